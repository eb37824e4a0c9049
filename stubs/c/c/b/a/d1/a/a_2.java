// Stand-in for the IMA extension's ImaAdsLoader (obfuscated c.c.b.a.d1.a.a_2), an ad service with no package here:
// it loads no ads.
package c.c.b.a.d1.a;

import android.content.Context;
import android.net.Uri;

import c.c.b.a.w0;

public class a_2 {

    public a_2(Context context, Uri adTagUri) {
    }

    /** setPlayer(Player): there are no ads to play */
    public void a(w0 player) {
    }
}
