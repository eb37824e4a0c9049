// Stands for ExoPlayer's Assertions (obfuscated c.c.b.a.n1.e_2).
package c.c.b.a.n1;

import com.google.android.exoplayer2.util.Assertions;

public final class e_2 {

    /** checkState(boolean) */
    public static void d(boolean expression) {
        Assertions.checkState(expression);
    }
}
