// Stands for ExoPlayer's Clock (obfuscated c.c.b.a.n1.f_2); a is Clock.DEFAULT.
package c.c.b.a.n1;

import com.google.android.exoplayer2.util.Clock;

public final class f_2 {
    public static final f_2 a = new f_2(Clock.DEFAULT);
    public final Clock clock;

    public f_2(Clock clock) {
        this.clock = clock;
    }
}
