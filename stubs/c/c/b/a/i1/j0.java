// Stands for ExoPlayer's ProgressiveMediaSource (obfuscated c.c.b.a.i1.j0) and its Factory.
package c.c.b.a.i1;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import c.c.b.a.e1.e_2;

public class j0 extends d0 {

    public j0(MediaSource source) {
        super(source);
    }

    /** ProgressiveMediaSource.Factory */
    public static class a_2 {
        public final ProgressiveMediaSource.Factory factory;

        public a_2(DataSource.Factory dataSourceFactory, e_2 extractorsFactory) {
            this.factory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
        }

        /** createMediaSource(Uri) */
        public j0 a(Uri uri) {
            return new j0(factory.createMediaSource(MediaItem.fromUri(uri)));
        }
    }
}
