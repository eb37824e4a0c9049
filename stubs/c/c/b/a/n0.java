// Stands for ExoPlayer's PlaybackParameters (obfuscated c.c.b.a.n0); only named as a listener parameter.
package c.c.b.a;

public final class n0 {
}
