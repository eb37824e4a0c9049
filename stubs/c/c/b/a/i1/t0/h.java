// Stands for ExoPlayer's AdsMediaSource (obfuscated c.c.b.a.i1.t0.h): plays the content source it is given, since
// the IMA ads loader is a stand-in with no ads.
package c.c.b.a.i1.t0;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;

import c.c.b.a.d1.a.a_2;
import c.c.b.a.i1.d0;

public class h extends d0 {

    public h(d0 contentMediaSource, DataSource.Factory dataSourceFactory, a_2 adsLoader, PlayerView adViewProvider) {
        super(contentMediaSource.source);
    }
}
