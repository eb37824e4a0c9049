/*
 * Preference click handler that opens the InternetBrowser activity from the settings screen.
 */
package app.browser;

import android.content.Intent;

import androidx.preference.Preference;

import com.weldavan.popupvideoplayer.InternetBrowser;

public class BrowserLauncherListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;

    public BrowserLauncherListener(SettingsFragment settings) {

        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(settings.getContext(), InternetBrowser.class);
        // If the browser is already in the task, the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        settings.activity.startActivity(intent);
        // Returning true marks the click as handled.
        return true;
    }
}
