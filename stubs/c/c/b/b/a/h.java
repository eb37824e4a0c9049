// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated c.c.b.b.a.h): there is no ad network here, so a load
// reports a failure to the listener, posted on the main looper.
package c.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    /** error code AdRequest.ERROR_CODE_NETWORK_ERROR */
    public static final int NETWORK_ERROR = 2;
    public final Delegate a = new Delegate();
    public b_2 listener;

    public h(Context context) {
    }

    /** setAdUnitId(String): there is no ad network to use it */
    public void a(String adUnitId) {
    }

    /** setAdListener(AdListener) */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** the internal delegate: loadAd, isLoaded and show */
    public class Delegate {

        /** loadAd(AdRequest): fails, with no network */
        public void a(d_2 request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(NETWORK_ERROR);
                    }
                }
            });
        }

        /** isLoaded() */
        public boolean b() {
            // Always false in this stub, unlike Google Mobile Ads after a successful load.
            return false;
        }

        /** show(): nothing is ever loaded to show */
        public void c() {
        }
    }
}
