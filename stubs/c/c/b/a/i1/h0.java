// Stands for ExoPlayer's MergingMediaSource (obfuscated c.c.b.a.i1.h0).
package c.c.b.a.i1;

import com.google.android.exoplayer2.source.MergingMediaSource;

public class h0 extends d0 {

    public h0(d0 first, d0 second) {
        super(new MergingMediaSource(first.source, second.source));
    }
}
