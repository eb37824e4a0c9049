/*
 * Tests how the start activity responds to the intent it is launched with. A launcher start shows
 * the settings entries. Shared text, shared streams and view intents lead to the popup service, a
 * permission request, the settings screen or the browser, depending on the overlay and storage
 * permissions that grant() has set. Each test builds the activity with share() and reads
 * Robolectric's records of started services, activities, permission requests and toasts.
 */
package com.weldavan.popupvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.preference.PreferenceScreen;

import app.browser.SettingsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** J1: the launcher start shows the settings screen with its entries; the browser entry opens the browser. */
    @Test
    public void mainStartShowsSettingsEntries() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("settings_screen");
        PreferenceScreen screen = settings.getPreferenceScreen();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            titles.add(screen.getPreference(i).getTitle().toString());
        }
        // Prints the titles so that a failed order check can be compared with what was found.
        System.out.println("Settings entries: " + titles);
        // Nine entries are expected, in screen order.
        assertEquals(Arrays.asList("Open browser", "Play a link", "File explorer", "All MP4 videos", "Downloads", "Columns",
                "Watch an ad for download tokens", "Overlay permission", "Storage permission"), titles);

        settings.findPreference("browser").performClick();
        assertEquals(InternetBrowser.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    StartActivity share(Intent intent) {
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /**
     * Builds an ACTION_SEND intent carrying the text as EXTRA_TEXT, as another app sharing a link
     * would.
     */
    static Intent send(String text) {
        return new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text);
    }

    /**
     * Overlay is set either way; storage adds the write grant only when true, so passing false
     * leaves any earlier grant in place.
     */
    static void grant(boolean overlay, boolean storage) {
        ShadowSettings.setCanDrawOverlays(overlay);
        if (storage) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** J12: a shared YouTube link plays in the popup and the activity finishes. */
    @Test
    public void sharedYouTubeLinkPlays() {
        grant(true, true);
        // With both permissions, a youtu.be link goes straight to the popup and the activity
        // finishes.
        StartActivity activity = share(send("https://youtu.be/abc"));
        assertEquals("https://youtu.be/abc", shadowOf(activity).getNextStartedService().getStringExtra("video"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedLinkWithoutOverlayAsksForIt() {
        // With nothing granted, the activity shows a toast, opens the overlay settings with
        // request code 2006 and starts no service.
        StartActivity activity = share(send("https://youtu.be/abc"));
        assertEquals("Please allow this app to draw over other apps!", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2006, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void sharedStreamIsSavedAndPlayed() {
        grant(true, true);
        Uri stream = Uri.parse("content://media/external/video/1");
        StartActivity activity = share(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, stream));
        // A shared content URI is saved under "link" as a string and passed to the service as the
        // video.
        assertEquals(stream.toString(), activity.getSharedPreferences("settings", 0).getString("link", ""));
        assertEquals(stream.toString(), shadowOf(activity).getNextStartedService().getStringExtra("video"));
    }

    @Test
    public void sharedStreamWithoutStorageRequestsItAndShowsSettings() {
        grant(true, false);
        // With overlay but no storage, the activity asks for write storage and shows the settings
        // screen instead of playing.
        StartActivity activity = share(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/1")));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("settings_screen"));
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void sharedTextWithSubjectOpensBrowser() {
        // Text with a subject opens the browser with the text in the "linko" extra, even though no
        // permission was granted.
        StartActivity activity = share(send("http://127.0.0.1/article").putExtra(Intent.EXTRA_SUBJECT, "Article"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(InternetBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://127.0.0.1/article", browser.getStringExtra("linko"));
    }

    @Test
    public void viewWithDataPlays() {
        grant(true, false);
        // Without storage, the view intent leaves the settings screen up and plays nothing; a new
        // activity built after the grant plays the data URI.
        StartActivity waiting = share(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/v.mp4")));
        assertNotNull(waiting.getSupportFragmentManager().findFragmentByTag("settings_screen"));
        assertNull(shadowOf(waiting).getNextStartedService());
        grant(true, true);
        StartActivity activity = share(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/v.mp4")));
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(activity).getNextStartedService().getStringExtra("video"));
    }
}
