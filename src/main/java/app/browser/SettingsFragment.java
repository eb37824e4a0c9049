package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.preference.Preference;

import b.l.a.r;
import b.s.f_2;

import com.weldavan.popupvideoplayer.R;

public class SettingsFragment extends f_2 {

    public String videoUrl;
    public Activity activity;
    public int mode;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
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
        storage.setOnPreferenceClickListener(new StoragePermissionListener(this, storage));
    }

    @Override
    public void C() {
        super.C();
        // Warns on every call from C() while the overlay permission is missing on API 23+.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
            Toast.makeText(activity, "Draw over other app permission not available. Can't start the application without the permission.", Toast.LENGTH_LONG).show();
        }
    }

    public final void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
            // the result comes back with request code 2006
            this.a((Intent) intent, 2006, (Bundle) null);
        }
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2006) {
            // Declining the overlay permission closes the whole activity.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
                activity.finish();
            }
        } else {
            super.a(requestCode, resultCode, data);
        }
        // After every result a new settings screen replaces the ones in linlay, under the tag
        // "settings_screen" (opcmd 2 is a replace).
        SettingsFragment set2 = new SettingsFragment();
        r transaction = g().g().a();
        transaction.a(R.id.linlay, set2, "settings_screen", 2);
        transaction.a();
    }

    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.a(requestCode, permissions, grantResults);
        System.out.println(requestCode + "," + permissions.toString() + "," + grantResults);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        if (context instanceof Activity) {
            // activity stays null if the context is not an Activity, and later listener calls use
            // it.
            this.activity = (Activity) context;
        }
        System.out.println("on");
    }
}
