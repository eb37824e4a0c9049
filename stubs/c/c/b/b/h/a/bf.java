// Stand-in for Google Mobile Ads' RewardedVideoAd implementation (obfuscated c.c.b.b.h.a.bf): there is no ad network
// here, so a load reports a failure to the listener, posted on the main looper; nothing ever rewards by itself.
package c.c.b.b.h.a;

import android.os.Handler;
import android.os.Looper;

import c.c.b.b.a.d_2;
import c.c.b.b.a.h;
import c.c.b.b.a.t.b_2;
import c.c.b.b.a.t.c_2;

public class bf implements b_2 {
    public c_2 listener;

    /** setRewardedVideoAdListener(RewardedVideoAdListener) */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd(String, AdRequest): fails, with no network */
    public void a(String adUnitId, d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b(h.NETWORK_ERROR);
                }
            }
        });
    }

    /** isLoaded() */
    public boolean a() {
        // Always false, unlike Google Mobile Ads after a successful load.
        return false;
    }

    /** show(): nothing is ever loaded to show */
    public void b() {
    }
}
