/*
 * Opens the FileExplorer activity from settings if storage write permission is granted; without
 * it, shows a short toast and reports the click unhandled.
 */
package app.browser;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.preference.Preference;

import com.weldavan.popupvideoplayer.FileExplorer;

public class FileExplorerListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;

    public FileExplorerListener(SettingsFragment settings) {

        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {


        // Outside an IPC call, checkCallingOrSelfPermission tests this app's own grant; read
        // permission isn't tested.
        if (settings.activity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(settings.getContext(), FileExplorer.class);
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
