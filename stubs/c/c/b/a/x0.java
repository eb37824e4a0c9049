// Stands for ExoPlayer's Timeline (obfuscated c.c.b.a.x0); only named as a listener parameter.
package c.c.b.a;

public abstract class x0 {
}
