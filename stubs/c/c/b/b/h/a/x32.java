// Stand-in for Google Mobile Ads' internal MobileAds singleton (obfuscated c.c.b.b.h.a.x32).
package c.c.b.b.h.a;

import android.content.Context;

public class x32 {
    public static final x32 instance = new x32();

    /** getInstance() */
    public static x32 a() {
        return instance;
    }

    /** MobileAds.getRewardedVideoAdInstance(Context) */
    public bf a(Context context) {
        return new bf();
    }

    /** MobileAds.initialize(Context, String): nothing to start without an ad network */
    public void a(Context context, String applicationCode, Object listener) {
    }
}
