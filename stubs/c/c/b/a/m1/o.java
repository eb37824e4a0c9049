// Stands for ExoPlayer's DefaultBandwidthMeter (obfuscated c.c.b.a.m1.o).
package c.c.b.a.m1;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class o {
    public final DefaultBandwidthMeter meter;

    public o(DefaultBandwidthMeter meter) {
        this.meter = meter;
    }

    /** getSingletonInstance(Context) */
    public static o a(Context context) {
        return new o(DefaultBandwidthMeter.getSingletonInstance(context));
    }
}
