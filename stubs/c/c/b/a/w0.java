// Stands for ExoPlayer's SimpleExoPlayer (obfuscated c.c.b.a.w0), built on ExoPlayer 2.14.2's SimpleExoPlayer.
package c.c.b.a;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

import c.c.b.a.i1.d0;
import c.c.b.a.k1.c_2;
import c.c.b.a.m1.o;
import c.c.b.a.n1.f_2;
import c.c.b.a.z0.a_2;

public class w0 extends SimpleExoPlayer {
    /** videoFormat, as it is when an event is handed on */
    public f0 q;
    /** audioVolume */
    public float B = 1f;
    /** the inner ExoPlayerImpl, whose listeners h get the events */
    public final Impl c_4 = new Impl();

    public w0(Context context, y renderersFactory, c_2 trackSelector, w loadControl, o bandwidthMeter,
              a_2 analyticsCollector, f_2 clock, Looper looper) {
        super(new SimpleExoPlayer.Builder(context, renderersFactory, trackSelector, new DefaultMediaSourceFactory(context),
                loadControl, bandwidthMeter.meter, analyticsCollector).setClock(clock.clock).setLooper(looper));
        addListener(new Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Format format = getVideoFormat();
                q = format == null ? null : new f0(format);
                for (r.a_2 holder : c_4.h) {
                    holder.a.c(isPlaying);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                for (r.a_2 holder : c_4.h) {
                    holder.a.a(new z(error));
                }
            }
        });
    }

    /** setPlayWhenReady(boolean) */
    public void a(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }

    /** setVolume(float) */
    public void a(float volume) {
        setVolume(volume);
        B = getVolume();
    }

    /** setVideoSurfaceHolder(SurfaceHolder) */
    public void a(SurfaceHolder holder) {
        setVideoSurfaceHolder(holder);
    }

    /** prepare(MediaSource) */
    public void a(MediaSource source) {
        setMediaSource(source);
        prepare();
    }

    /** prepare(MediaSource) for the app's source types */
    public void a(d0 source) {
        a(source.source);
    }

    /** stop(boolean reset) */
    public void c(boolean reset) {
        stop(reset);
    }

    /** the no-arg call after pausing in the close sequence */
    public void F() {
        clearAuxEffectInfo();
    }

    /** clearVideoSurface() */
    public void f() {
        clearVideoSurface();
    }

    /** release() */
    public void g() {
        release();
    }

    /** verifyApplicationThread(): nothing to check here */
    public void j() {
    }

    /** ExoPlayerImpl, with its listeners field */
    public static class Impl {
        public final CopyOnWriteArrayList<r.a_2> h = new CopyOnWriteArrayList<>();
    }
}
