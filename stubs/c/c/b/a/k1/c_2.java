// Stands for ExoPlayer's DefaultTrackSelector (obfuscated c.c.b.a.k1.c_2).
package c.c.b.a.k1;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class c_2 extends DefaultTrackSelector {

    public c_2(Context context) {
        super(context);
    }
}
