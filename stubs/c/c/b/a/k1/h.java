// Stands for ExoPlayer's TrackSelectionArray (obfuscated c.c.b.a.k1.h); only named as a listener parameter.
package c.c.b.a.k1;

public final class h {
}
