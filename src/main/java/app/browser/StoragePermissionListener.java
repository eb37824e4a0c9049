/*
 * Requests both external storage permissions on click, or marks the preference with a done icon
 * once both are already granted.
 */
package app.browser;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.weldavan.popupvideoplayer.R;

public class StoragePermissionListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;
    /**
     * The preference whose icon is changed; the click parameter of the same name is not used.
     */
    public final Preference preference;

    public StoragePermissionListener(SettingsFragment settings, Preference preference) {
        this.settings = settings;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Both write and read must be granted for the icon; if either is missing, both are
        // requested.
        if (ContextCompat.checkSelfPermission(settings.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(settings.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            this.preference.setIcon(R.drawable.done_icon);
        } else {
            // Both permissions go in one request, as a second request while one is pending is dropped.
            ActivityCompat.requestPermissions(settings.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }

        // Returns true in both branches.
        return true;
    }
}
