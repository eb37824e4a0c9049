// Stands for ExoPlayer's AnalyticsCollector (obfuscated c.c.b.a.z0.a_2).
package c.c.b.a.z0;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import c.c.b.a.n1.f_2;

public class a_2 extends AnalyticsCollector {

    public a_2(f_2 clock) {
        super(clock.clock);
    }
}
