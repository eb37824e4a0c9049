package com.weldavan.popupvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.PreferenceScreen;

import app.browser.SettingsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        System.out.println("Settings entries: " + titles);
        assertEquals(Arrays.asList("Open browser", "Play a link", "File explorer", "All MP4 videos", "Downloads", "Columns",
                "Watch an ad for download tokens", "Overlay permission", "Storage permission"), titles);

        settings.findPreference("browser").performClick();
        assertEquals(InternetBrowser.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
