// Stands for ExoPlayer's MediaSource (obfuscated c.c.b.a.i1.d0): holds the real source.
package c.c.b.a.i1;

import com.google.android.exoplayer2.source.MediaSource;

public class d0 {
    public final MediaSource source;

    public d0(MediaSource source) {
        this.source = source;
    }
}
