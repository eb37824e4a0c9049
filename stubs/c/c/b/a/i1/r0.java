// Stands for ExoPlayer's TrackGroupArray (obfuscated c.c.b.a.i1.r0); only named as a listener parameter.
package c.c.b.a.i1;

public final class r0 {
}
