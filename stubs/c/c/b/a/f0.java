// Stands for ExoPlayer's Format (obfuscated c.c.b.a.f0): n and o are its width and height.
package c.c.b.a;

import com.google.android.exoplayer2.Format;

public class f0 {
    public final Format format;
    /** width */
    public final int n;
    /** height */
    public final int o;

    public f0(Format format) {
        this.format = format;
        this.n = format.width;
        this.o = format.height;
    }
}
