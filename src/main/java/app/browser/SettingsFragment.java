/*
 * Settings screen built from the R.xml.settings preferences, with a click listener wired to each
 * known key. The listeners reach back through the public activity and videoUrl fields. Because
 * activity is set in onAttach, they work only while the fragment is attached. Overlay permission
 * is requested with code 2006, and each activity result swaps in a fresh copy of this fragment.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.weldavan.popupvideoplayer.R;

public class SettingsFragment extends PreferenceFragmentCompat {

    public String videoUrl;
    /**
     * Null until onAttach, and stays null if attached to a non-Activity context.
     */
    public Activity activity;
    public int mode;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // findPreference returns null for a missing key, so each key below must exist in this XML
        // or the wiring throws a NullPointerException.
        setPreferencesFromResource(R.xml.settings, rootKey);
        findPreference("browser").setOnPreferenceClickListener(new BrowserLauncherListener(this));
        findPreference("link").setOnPreferenceClickListener(new LinkDialogListener(this));
        findPreference("explorer").setOnPreferenceClickListener(new FileExplorerListener(this));
        findPreference("mp4").setOnPreferenceClickListener(new MP4ExplorerListener(this));
        findPreference("downloads").setOnPreferenceClickListener(new DownloadExplorerListener(this));
        findPreference("columns").setOnPreferenceClickListener(new ColumnsDialogListener(this));
        findPreference("tokens").setOnPreferenceClickListener(new LaunchAdActivityListener(this));
        findPreference("overlay").setOnPreferenceClickListener(new OverlayPermissionListener(this));
        Preference storage = findPreference("storage");
        // The storage preference is passed too so its icon can change once both storage
        // permissions are held.
        storage.setOnPreferenceClickListener(new StoragePermissionListener(this, storage));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Warns on every resume while the overlay permission is missing on API 23+.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
            Toast.makeText(activity, "Draw over other app permission not available. Can't start the application without the permission.", Toast.LENGTH_LONG).show();
        }
    }

    public final void requestOverlayPermission() {
        // No-op below API 23 or when the permission is already granted.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
            // The package URI opens the permission page for this app.
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
            // the result comes back with request code 2006
            startActivityForResult(intent, 2006, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2006) {
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
                // If permission is still denied after returning from the settings page, the whole
                // activity is closed.
                activity.finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // After every result a new settings screen replaces the ones in linlay, under the tag
        // "settings_screen".
        SettingsFragment set2 = new SettingsFragment();
        // The replacement also runs for results other than 2006 and after finish().
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.linlay, set2, "settings_screen");
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println(requestCode + "," + permissions.toString() + "," + grantResults);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check keeps a non-Activity context from being cast.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        System.out.println("on");
    }
}
