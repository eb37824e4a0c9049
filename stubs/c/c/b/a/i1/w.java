// Stands for ExoPlayer's ExtractorMediaSource (obfuscated c.c.b.a.i1.w), built as a ProgressiveMediaSource.
package c.c.b.a.i1;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import c.c.b.a.e1.e_2;

public class w extends d0 {

    public w(Uri uri, DataSource.Factory dataSourceFactory, e_2 extractorsFactory, LoadErrorHandlingPolicy policy,
             String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        super(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(policy)
                .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes)
                .createMediaSource(MediaItem.fromUri(uri)));
    }
}
