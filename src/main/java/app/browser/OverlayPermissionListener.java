/*
 * Preference click handler that asks the settings fragment to request the draw-over-other-apps
 * permission and reports the click as handled.
 */
package app.browser;

import androidx.preference.Preference;

public class OverlayPermissionListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;

    public OverlayPermissionListener(SettingsFragment settings) {

        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        settings.requestOverlayPermission();
        return true;
    }
}
