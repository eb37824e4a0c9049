// Stands for ExoPlayer's Util (obfuscated c.c.b.a.n1.d0).
package c.c.b.a.n1;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

public final class d0 {

    /** getUserAgent(Context, String) */
    public static String a(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}
