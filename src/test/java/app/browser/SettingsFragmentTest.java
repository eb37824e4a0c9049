/*
 * Drives the start activity's settings screen through its preference entries and checks what each
 * entry causes: permission requests and their results, choices stored in the "settings"
 * preferences, dialogs, started services and started activities. Each test builds a fresh activity
 * with start(), finds the fragment by its tag and clicks a preference by key. It then reads
 * Robolectric's shadow records of started activities, services, permission requests and toasts.
 */
package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import c.c.b.b.h.a.ye;

import com.weldavan.popupvideoplayer.AdActivity;
import com.weldavan.popupvideoplayer.StartActivity;
import com.weldavan.popupvideoplayer.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Toast text the start activity shows when it may not draw over other apps; tests compare it
     * right after start.
     */
    static final String WARNING = "Draw over other app permission not available. Can't start the application without the permission.";

    StartActivity activity;

    /**
     * Launches with ACTION_MAIN, as from the launcher, and keeps the activity in a field so tests
     * can read its shadow afterward.
     */
    SettingsFragment start() {
        activity = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("settings_screen");
    }

    /**
     * Walks the view tree depth-first and returns the first EditText it meets, or null when the
     * tree has none; tests use it to reach the text field inside a dialog's decor view.
     */
    public static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** J2: the overlay entry asks for the permission (2006); a refusal finishes; on resume the warning shows. */
    @Test
    public void overlayPermissionRequestedAndRefusalFinishes() {
        SettingsFragment settings = start();
        // No overlay permission is granted in this test, so starting already shows the warning.
        assertEquals(WARNING, ShadowToast.getTextOfLatestToast());

        settings.findPreference("overlay").performClick();
        // Reading the request removes it from the shadow's queue of started-for-result activities.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), request.intent.getDataString());

        // Feeding back a cancelled result stands for the user refusing on the system screen.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayEntryDoesNothingWithPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingsFragment settings = start();
        // With the permission granted before start, no warning toast appears, and clicking the
        // entry starts nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        settings.findPreference("overlay").performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** J2: storage asks for both permissions until they are granted; then the entry is marked done. */
    @Test
    public void storagePermissionRequestedThenMarkedDone() {
        SettingsFragment settings = start();
        settings.findPreference("storage").performClick();
        ShadowActivity.PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        // The storage request uses request code 1 and asks for write and read together, in that
        // order.
        assertEquals(1, last.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                last.requestedPermissions);
        // The entry has no icon before the grant; the icon set on a later click is what marks it
        // done.
        assertNull(settings.findPreference("storage").getIcon());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        settings.findPreference("storage").performClick();
        assertNotNull(settings.findPreference("storage").getIcon());
    }

    /** J3: choosing item i of the columns dialog stores i + 1. */
    @Test
    public void columnsDialogStoresChoice() {
        SettingsFragment settings = start();
        settings.findPreference("columns").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // There are five choices labelled from "1 Column"; clicking position 2 must store 3,
        // because positions start at 0 and column counts start at 1.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("1 Column", list.getAdapter().getItem(0));
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // The default of 2 differs from the expected 3, so this check fails if nothing was
        // written.
        assertEquals(3, activity.getSharedPreferences("settings", 0).getInt("columns", 2));
    }

    /** J4: YES stores the typed link and starts the popup with it; NO cancels. */
    @Test
    public void linkDialogStartsPopup() {
        SettingsFragment settings = start();
        settings.findPreference("link").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The text field is found by walking the dialog's views because the test holds no id for
        // it.
        findEditText(dialog.getWindow().getDecorView()).setText("http://127.0.0.1/clip.mp4");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Button handlers may post work to the main looper; idling runs that work before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1/clip.mp4", settings.videoUrl);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(VideoFragment.class.getName(), service.getComponent().getClassName());
        assertEquals("http://127.0.0.1/clip.mp4", service.getStringExtra("video"));

        // The service started by YES was already taken from the queue, so null at the end shows
        // that NO started no new one.
        settings.findPreference("link").performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    /** J17: the tokens entry opens the rewarded ad; its load fails here, and only a reward adds 5 tokens. */
    @Test
    public void rewardedAdAddsFiveTokens() {
        start().findPreference("tokens").performClick();
        // Robolectric only records the started activity, so the ad activity is built by hand below
        // to run it.
        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error occurred", ShadowToast.getTextOfLatestToast());
        assertTrue(ad.isFinishing());
        // The default of 2 in getInt makes this check hold whether or not a count was stored; the
        // checks after each call on the ad activity expect 7 and then 12.
        assertEquals(2, ad.getSharedPreferences("settings", 0).getInt("tokens", 2));
        ad.a(new ye());
        assertEquals(7, ad.getSharedPreferences("settings", 0).getInt("tokens", 2));
        ad.a(new ye());
        assertEquals(12, ad.getSharedPreferences("settings", 0).getInt("tokens", 2));
    }
}
