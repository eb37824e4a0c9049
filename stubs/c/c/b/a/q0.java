// Stands for Player$EventListener$-CC (obfuscated c.c.b.a.q0): the empty default bodies of the listener methods.
package c.c.b.a;

import c.c.b.a.i1.r0;
import c.c.b.a.k1.h;

public final class q0 {
    public static void a(p0.b_2 l, x0 timeline, int reason) {
    }

    public static void b(p0.b_2 l) {
    }

    public static void a(p0.b_2 l) {
    }

    public static void b(p0.b_2 l, boolean isLoading) {
    }

    public static void c(p0.b_2 l, boolean shuffleModeEnabled) {
    }

    public static void a(p0.b_2 l, boolean playWhenReady, int playbackState) {
    }

    public static void a(p0.b_2 l, int reason) {
    }

    public static void b(p0.b_2 l, int reason) {
    }

    public static void c(p0.b_2 l, int repeatMode) {
    }

    public static void a(p0.b_2 l, r0 trackGroups, h trackSelections) {
    }

    public static void a(p0.b_2 l, n0 parameters) {
    }
}
