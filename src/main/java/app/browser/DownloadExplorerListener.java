/*
 * Opens the DownloadExplorer activity when storage write permission is held; otherwise it only
 * shows a short toast asking for it.
 */
package app.browser;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.preference.Preference;

import com.weldavan.popupvideoplayer.DownloadExplorer;

public class DownloadExplorerListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;

    public DownloadExplorerListener(SettingsFragment settings) {

        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {


        // Only WRITE_EXTERNAL_STORAGE is checked; read permission isn't.
        if (settings.activity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(settings.getContext(), DownloadExplorer.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // Started through the fragment's activity field, which onAttach sets.
            settings.activity.startActivity(intent);
            return true;
        } else {
            Toast.makeText(settings.activity, "Please allow Storage permission", Toast.LENGTH_SHORT).show();
        }
        // Reached only when permission is missing, marking the click unhandled.
        return false;
    }
}
