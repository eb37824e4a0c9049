// Stands for ExoPlayer's DefaultLoadErrorHandlingPolicy (obfuscated c.c.b.a.m1.t).
package c.c.b.a.m1;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class t extends DefaultLoadErrorHandlingPolicy {
}
