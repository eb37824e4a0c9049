// Stands for androidx.core.app.ActivityCompat (obfuscated b.h.d.a_2).
package b.h.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a_2 {

    /** requestPermissions(Activity, String[], int) */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
