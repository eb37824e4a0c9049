// Stands for ExoPlayer's DefaultLoadControl (obfuscated c.c.b.a.w).
package c.c.b.a;

import com.google.android.exoplayer2.DefaultLoadControl;

public class w extends DefaultLoadControl {
}
