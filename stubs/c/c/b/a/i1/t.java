// Stands for ExoPlayer's ConcatenatingMediaSource (obfuscated c.c.b.a.i1.t).
package c.c.b.a.i1;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public class t extends d0 {

    public t() {
        super(new ConcatenatingMediaSource());
    }

    /** addMediaSource(MediaSource) */
    public void a(d0 mediaSource) {
        ((ConcatenatingMediaSource) source).addMediaSource(mediaSource.source);
    }
}
