// Stands for ExoPlayer's ExoPlaybackException (obfuscated c.c.b.a.z).
package c.c.b.a;

import com.google.android.exoplayer2.ExoPlaybackException;

public class z {
    public final ExoPlaybackException exception;
    /** type */
    public final int a;

    public z(ExoPlaybackException exception) {
        this.exception = exception;
        this.a = exception.type;
    }

    /** getRendererException() */
    public Exception a() {
        return exception.getRendererException();
    }

    /** getSourceException() */
    public Exception b() {
        return exception.getSourceException();
    }

    /** getUnexpectedException() */
    public RuntimeException c() {
        return exception.getUnexpectedException();
    }
}
