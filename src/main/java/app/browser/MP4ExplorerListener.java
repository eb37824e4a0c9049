/*
 * Opens MP4Explorer with an "mp4" extra when storage write permission is granted; otherwise shows
 * a short toast and returns false.
 */
package app.browser;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.preference.Preference;

import com.weldavan.popupvideoplayer.MP4Explorer;

public class MP4ExplorerListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;

    public MP4ExplorerListener(SettingsFragment settings) {

        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {


        // Only write access is checked before launching.
        if (settings.activity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(settings.getContext(), MP4Explorer.class);
            // The extra is the string "true", not a boolean, so a reader must fetch it with
            // getStringExtra.
            intent.putExtra("mp4", "true");
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            settings.activity.startActivity(intent);
            // true only after the launch.
            return true;
        } else {
            Toast.makeText(settings.activity, "Please allow Storage permission", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
