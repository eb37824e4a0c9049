// Stands for ExoPlayer's DefaultRenderersFactory (obfuscated c.c.b.a.y).
package c.c.b.a;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

public class y extends DefaultRenderersFactory {

    public y(Context context) {
        super(context);
    }
}
