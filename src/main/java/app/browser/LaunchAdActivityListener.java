/*
 * Starts AdActivity from the settings fragment's activity when its preference is clicked.
 */
package app.browser;

import android.content.Intent;

import androidx.preference.Preference;

import com.weldavan.popupvideoplayer.AdActivity;

public class LaunchAdActivityListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;

    public LaunchAdActivityListener(SettingsFragment settings) {

        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // A failing start, such as an unregistered activity, is printed to stdout rather than
        // thrown.
        try {
            Intent intent = new Intent(settings.activity, AdActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            settings.activity.startActivity(intent);

        } catch (Exception e) {
            System.out.println(e);
        }
        // Always returns false, so the click counts as unhandled.
        return false;
    }
}
