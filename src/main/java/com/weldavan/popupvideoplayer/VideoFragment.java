package com.weldavan.popupvideoplayer;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.browser.CopyrightToast;
import app.browser.ErrorToastE;
import app.browser.ErrorToastF;
import app.browser.ErrorToastG;
import app.browser.ErrorToastH;
import app.browser.ErrorToastTask;
import app.browser.PlaybackClickListener;

import c.c.b.a.f0;
import c.c.b.a.i1.d0;
import c.c.b.a.i1.h0;
import c.c.b.a.i1.j0;
import c.c.b.a.i1.r0;
import c.c.b.a.i1.t;
import c.c.b.a.k1.c_2;
import c.c.b.a.k1.h;
import c.c.b.a.m1.o;
import c.c.b.a.m1.q;
import c.c.b.a.m1.s;
import c.c.b.a.n0;
import c.c.b.a.n1.e_2;
import c.c.b.a.n1.f_2;
import c.c.b.a.p0;
import c.c.b.a.q0;
import c.c.b.a.r;
import c.c.b.a.w;
import c.c.b.a.w0;
import c.c.b.a.x0;
import c.c.b.a.y;
import c.c.b.a.z;
import c.c.b.a.z0.a_2;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Connection;
import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
import static android.view.WindowManager.LayoutParams.TYPE_PHONE;

public class VideoFragment extends Service
{
    public String videoUrl;
    public String audioUrl;
    public String audioStreamUrl;
    public d0 mediaSource;
    public t concatSource;
    public double ratio;
    public Context context;
    public float volume;
    public CountDownTimer hideControlsTimer;
    public int counter;
    public String[]urls;
    public String[]qualityLabels;
    public String title;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId)
    {
        super.onStartCommand(intent, flags, startId);
        context = this;
        final SharedPreferences sp = getSharedPreferences("settings", Context.MODE_PRIVATE);
        videoUrl = intent.getStringExtra("video");
        audioUrl = intent.getStringExtra("audio");
        // A source from an earlier start must not be played again by this one.
        mediaSource = null;


        counter = sp.getInt("counter", 0);
        counter = counter + 1;
        sp.edit().putInt("counter", counter).apply();
        // Every seventh start of the service opens IntActivity. The count is saved before the
        // check, so it carries across restarts. The != 0 test only guards the first run, where the
        // count is already at least 1.
        if (counter != 0 && counter % 7 == 0){
            Intent i = new Intent(this,IntActivity.class);
            // A Service has no activity task of its own, so starting an activity from here needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

        // The default aspect ratio is about 16:9. It stays in use until a listener reads the real
        // video size, and the maximize and resize code divide by it.
        ratio = 1.7777;

        final View video_view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        video_view.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        final PlayerView videoplayer = video_view.findViewById(R.id.videopopup3);

        final WindowManager.LayoutParams windowParams;
        // Below API 26 the overlay uses TYPE_PHONE. From API 26 on, TYPE_APPLICATION_OVERLAY is
        // the type a non-system app can use for a window drawn over other apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            windowParams = new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            windowParams = new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT,TYPE_APPLICATION_OVERLAY,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);
        }
        windowParams.gravity = Gravity.NO_GRAVITY;
        // This replaces the flags passed to the constructor, so FLAG_NOT_FOCUSABLE has to be
        // repeated here. Without it the popup would take key focus from the app underneath.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |WindowManager.LayoutParams.FLAG_FULLSCREEN;
        final  WindowManager windowManager =  (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The starting size is 640x360 pixels, which is 16:9. It holds until the first load event
        // resizes the window to the screen.
        windowParams.height = 360;
        windowParams.width = 640;

        // The view must be attached before any updateViewLayout call. The listeners and buttons
        // below all update this same view.
        windowManager.addView(video_view, windowParams);

        final RelativeLayout relv = video_view.findViewById(R.id.relvid);

        final ImageButton dBtn = video_view.findViewById(R.id.downloadBtn);

        final Button DragBtn = video_view.findViewById(R.id.DragBtn);
        final ImageButton btnClose = video_view.findViewById(R.id.btnClose);
        final ImageButton muteBtn = video_view.findViewById(R.id.muteBtn);
        final ImageButton minimizeBtn = video_view.findViewById(R.id.MinimizeBtn);
        final ImageButton maxBtn = video_view.findViewById(R.id.maxBtn);

        y trackSelector = new y(context);
        c_2 loadControl = new c_2(context);
        w bandwidthMeter = new w();
        o mDrmSessionManager = o.a(context);
        // onStartCommand normally runs on the main thread. The fallback makes sure the player
        // always gets a looper.
        Looper looper = Looper.myLooper();
        if(looper == null)
            looper = Looper.getMainLooper();
        a_2 analyticsCollector = new a_2(f_2.a);
        f_2 clock = f_2.a;
        e_2.d(true);
        final w0 defaultPlayer = new w0(context,trackSelector,loadControl,bandwidthMeter,mDrmSessionManager,analyticsCollector,clock,looper);

        // Embed links get no media source, so the popup opens with an empty player.
        if(videoUrl.contains("embed")){
            // embed links get no media source
        } else if(videoUrl.contains("youtu.be") || videoUrl.contains("youtube.com")){
            try {
                // The page is fetched in the background. The player is released and the popup
                // removed at once, and the quality dialog shown by onPostExecute carries on from
                // there.
                new LinkFetchTask().execute();
            }
            catch (Exception e){

            }
            // This teardown order matches the close button: pause, then the calls the close button
            // also makes, then detach the surface, then release, then remove the window and stop
            // the service.
            defaultPlayer.a(false);
            defaultPlayer.F();
            defaultPlayer.c(false);
            defaultPlayer.f();
            defaultPlayer.a((SurfaceHolder) null);
            defaultPlayer.g();
            windowManager.removeView(video_view);
            stopService(intent);
        }
        else if(videoUrl.contains("m3u8")) {
            final c.c.b.a.d1.a.a_2 mediaSession = new c.c.b.a.d1.a.a_2(context,Uri.parse(""));
            Uri m3u8UrlUri = Uri.parse(videoUrl);
            videoplayer.setPlayer(defaultPlayer);
            c.c.b.a.e1.e_2 extractorsFactory = new c.c.b.a.e1.e_2();
            extractorsFactory.a(1);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            videoplayer.setLayoutParams(layoutParams);
            // Both timeouts are 3 * 10000 = 30000 ms.
            s defaultHttpDataSourceFactory = new s(c.c.b.a.n1.d0.a(context, "Mozilla"), null, 3 * 10000, 3 * 10000, true);
            c.c.b.a.i1.w0.e_2 defaultDataSourceFactory = new c.c.b.a.i1.w0.e_2(defaultHttpDataSourceFactory);
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory)
                    .createMediaSource(m3u8UrlUri);

            p0.b_2 listener;
            listener = new p0.b_2() {
                boolean infoAdded = false;


                @Override
                public void a(x0 timeline, int reason) {
                    q0.a(this, timeline, reason);
                }

                @Override
                public void a(boolean loading) {
                    q0.b(this, loading);
                }

                @Override
                public void b(int repeatMode) {
                    q0.b(this, repeatMode);
                }

                @Override // c.c.b.a.p0.b_2
                public void b(boolean shuffleModeEnabled) {
                    q0.c(this, shuffleModeEnabled);
                }

                @Override
                public void c(boolean isLoading) {

                    // This runs once, on the first loading event. infoAdded stops later loading
                    // changes from resizing the window again after the user has moved or resized
                    // it.
                    if (isLoading && !infoAdded) {
                        defaultPlayer.a(true);
                        infoAdded = true;
                        f0 f = defaultPlayer.q;
                        double w = f.n;
                        double h = f.o;
                        // ratio is the video's width over its height. The maximize button and the
                        // drag-resize listener read it later.
                        ratio = w / h;
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int width = displayMetrics.widthPixels;
                        DisplayMetrics metrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        float heightinint = metrics.heightPixels / metrics.ydpi;
                        float widthinint = metrics.widthPixels / metrics.xdpi;
                        double diagonalinint = Math.sqrt((heightinint * heightinint) + (widthinint * widthinint));
                        double no;
                        // A screen with a diagonal of at least 6.5 inches gets a popup two thirds
                        // of the screen width; a smaller screen gets the full width.
                        if (diagonalinint >= 6.5) {
                            no = 1.5;
                        } else {
                            no = 1;
                        }
                        // For example, a 1080 px wide screen on a 7-inch device gives 1080 / 1.5 =
                        // 720 wide; with ratio 16/9 the height is 720 / 1.7777 = 405.
                        double userwidth = width / no;
                        double userheight = userwidth / ratio;
                        windowParams.height = (int) userheight;
                        windowParams.width = (int) userwidth;
                        windowManager.updateViewLayout(video_view, windowParams);
                    }
                }

                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    q0.a(this, playWhenReady, playbackState);
                }

                @Override
                public void c(int state) {
                    q0.c(this, state);
                }

                @Override
                @Deprecated
                public void k() {
                    q0.b(this);
                }

                @Override
                public void j() {
                    q0.a(this);
                }

                @Override
                public void a(int reason) {
                    q0.a(this, reason);
                }

                @Override
                public void a(r0 trackGroups, h trackSelections) {

                    q0.a(this, trackGroups, trackSelections);
                }
                @Override
                public void a(z error) {
                    // The error type chooses which cause getter is read; each case reads only the
                    // getter that matches it. Any other type is ignored.
                    int type = error.a;
                    switch (type) {
                        case 0:
                            Toast.makeText(context, error.b().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        case 1:
                            Toast.makeText(context, error.a().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        case 2:
                            Toast.makeText(context, error.c().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                    }
                }

                @Override
                public void a(n0 error) {
                    q0.a(this, error);
                }
            };
            defaultPlayer.j();
            // addIfAbsent means adding the same wrapped listener twice has no effect.
            defaultPlayer.c_4.h.addIfAbsent(new r.a_2(listener));
            mediaSession.a(defaultPlayer);
            // The source is set before playback starts, so playWhenReady begins play as soon as
            // data is buffered.
            defaultPlayer.a(hlsMediaSource);
            defaultPlayer.a(true);
        }
        else if(videoUrl.contains("mp4")) {
            final c.c.b.a.d1.a.a_2 mediaSession = new c.c.b.a.d1.a.a_2(context,Uri.parse(""));
            Uri m3u8UrlUri = Uri.parse(videoUrl);
            videoplayer.setPlayer(defaultPlayer);
                        // When a separate audio URL is given, the video and audio sources are
                        // combined into one source inside concatSource, and mediaSource stays
                        // null.
                        if(audioUrl != null) {
                q audioDataSourceFactory = new q(this, c.c.b.a.n1.d0.a(this, "MyApp"));

                concatSource = new t();

                c.c.b.a.m1.t damPlaylistExtractorsFactory = new c.c.b.a.m1.t();
                Uri damPlaylistUri = Uri.parse(videoUrl);
                c.c.b.a.e1.e_2 thDataExtractorsFactory = new c.c.b.a.e1.e_2();
                // 1048576 is 1 MiB.
                c.c.b.a.i1.w dataSourceFactory = new c.c.b.a.i1.w(damPlaylistUri, audioDataSourceFactory, thDataExtractorsFactory, damPlaylistExtractorsFactory, null, 1048576, null);

                c.c.b.a.m1.t audioPlaylistExtractorsFactory = new c.c.b.a.m1.t();
                Uri damAudioPlaylistUri = Uri.parse(audioUrl);
                c.c.b.a.e1.e_2 audioExtractorsFactory = new c.c.b.a.e1.e_2();
                c.c.b.a.i1.w audioDataSourceFactory2 = new c.c.b.a.i1.w(damAudioPlaylistUri, audioDataSourceFactory, audioExtractorsFactory, audioPlaylistExtractorsFactory, null, 1048576, null);

                concatSource.a(new h0(dataSourceFactory, audioDataSourceFactory2));
                System.out.println("bubub");
            }
            else
            {
                c.c.b.a.e1.e_2 extractorsFactory = new c.c.b.a.e1.e_2();
                extractorsFactory.a(1);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                videoplayer.setLayoutParams(layoutParams);
                q mediaDataSourceFactory = new q(context, c.c.b.a.n1.d0.a(context, "Mozilla"));

                j0 mp4VideoUri = new j0.a_2(mediaDataSourceFactory, extractorsFactory).a(Uri.parse(videoUrl));

                // Without an audio URL a single source is built and stored in mediaSource, and
                // concatSource is never created.
                mediaSource = new c.c.b.a.i1.t0.h(mp4VideoUri, mediaDataSourceFactory, mediaSession, videoplayer);
            }

                    // This is the same player instance as defaultPlayer, kept under a second final
                    // name for use inside the listener.
                    final w0 mp4Player = defaultPlayer;
                    p0.b_2 listener;

                    listener = new p0.b_2() {
                        boolean infoAdded = false;


                        @Override
                        public void a(x0 timeline, int reason) {
                            q0.a(this, timeline, reason);
                        }

                        @Override
                        public void a(boolean loading) {
                            q0.b(this, loading);
                        }

                        @Override
                        public void b(int repeatMode) {
                            q0.b(this, repeatMode);
                        }

                        @Override // c.c.b.a.p0.b_2
                        public void b(boolean shuffleModeEnabled) {
                            q0.c(this, shuffleModeEnabled);
                        }

                        @Override
                        public void c(boolean isLoading) {

                            // This is the same one-time window sizing as in the HLS branch, with
                            // the same 1.5 factor for screens of 6.5 inches or more.
                            if (isLoading && !infoAdded) {
                                mp4Player.a(true);
                                infoAdded = true;
                                f0 f = mp4Player.q;
                                double w = f.n;
                                double h = f.o;
                                ratio = w / h;
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                                int height = displayMetrics.heightPixels;
                                int width = displayMetrics.widthPixels;
                                DisplayMetrics metrics = new DisplayMetrics();
                                windowManager.getDefaultDisplay().getMetrics(metrics);
                                float heightinint = metrics.heightPixels / metrics.ydpi;
                                float widthinint = metrics.widthPixels / metrics.xdpi;
                                double diagonalinint = Math.sqrt((heightinint * heightinint) + (widthinint * widthinint));
                                double no;
                                if (diagonalinint >= 6.5) {
                                    no = 1.5;
                                } else {
                                    no = 1;
                                }
                                double userwidth = width / no;
                                double userheight = userwidth / ratio;
                                windowParams.height = (int) userheight;
                                windowParams.width = (int) userwidth;
                                windowManager.updateViewLayout(video_view, windowParams);
                            }
                        }

                        @Override
                        public void a(boolean playWhenReady, int playbackState) {
                            q0.a(this, playWhenReady, playbackState);
                        }

                        @Override
                        public void c(int state) {
                            q0.c(this, state);
                        }

                        @Override
                        @Deprecated
                        public void k() {
                            q0.b(this);
                        }

                        @Override
                        public void j() {
                            q0.a(this);
                        }

                        @Override
                        public void a(int reason) {
                            q0.a(this, reason);
                        }

                        @Override
                        public void a(r0 trackGroups, h trackSelections) {

                            q0.a(this, trackGroups, trackSelections);
                        }
                        @Override
                        public void a(z error) {

                            int type = error.a;
                            switch (type) {
                                case 0:
                                    Toast.makeText(context, error.b().getMessage(), Toast.LENGTH_LONG).show();
                                    break;
                                case 1:
                                    Toast.makeText(context, error.a().getMessage(), Toast.LENGTH_LONG).show();
                                    break;
                                case 2:
                                    Toast.makeText(context, error.c().getMessage(), Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }

                        @Override
                        public void a(n0 error) {
                            q0.a(this, error);
                        }
                    };
                    mp4Player.j();
                    mp4Player.c_4.h.addIfAbsent(new r.a_2(listener));
                    mediaSession.a(mp4Player);

                    // Exactly one of the two sources is built above. A non-null mediaSource means
                    // no audio URL was given.
                    if(mediaSource != null) {
                        mp4Player.a(mediaSource);
                    }
                    else
                    {
                        mp4Player.a(concatSource);
                    }
                    mp4Player.a(true);
                }
            else {
            // URLs matching none of the checks above are handled like the mp4 case.
            final c.c.b.a.d1.a.a_2 mediaSession = new c.c.b.a.d1.a.a_2(context,Uri.parse(""));
            Uri m3u8UrlUri = Uri.parse(videoUrl);
            videoplayer.setPlayer(defaultPlayer);
            if(audioUrl != null) {
                q audioDataSourceFactory = new q(this, c.c.b.a.n1.d0.a(this, "MyApp"));

                concatSource = new t();

                c.c.b.a.m1.t damPlaylistExtractorsFactory = new c.c.b.a.m1.t();
                Uri damPlaylistUri = Uri.parse(videoUrl);
                c.c.b.a.e1.e_2 thDataExtractorsFactory = new c.c.b.a.e1.e_2();
                c.c.b.a.i1.w dataSourceFactory = new c.c.b.a.i1.w(damPlaylistUri, audioDataSourceFactory, thDataExtractorsFactory, damPlaylistExtractorsFactory, null, 1048576, null);

                c.c.b.a.m1.t audioPlaylistExtractorsFactory = new c.c.b.a.m1.t();
                Uri damAudioPlaylistUri = Uri.parse(audioUrl);
                c.c.b.a.e1.e_2 audioExtractorsFactory = new c.c.b.a.e1.e_2();
                c.c.b.a.i1.w audioDataSourceFactory2 = new c.c.b.a.i1.w(damAudioPlaylistUri, audioDataSourceFactory, audioExtractorsFactory, audioPlaylistExtractorsFactory, null, 1048576, null);

                concatSource.a(new h0(dataSourceFactory, audioDataSourceFactory2));
                System.out.println("bubub");
            }
            else
            {
                c.c.b.a.e1.e_2 extractorsFactory = new c.c.b.a.e1.e_2();
                extractorsFactory.a(1);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                videoplayer.setLayoutParams(layoutParams);
                q mediaDataSourceFactory = new q(context, c.c.b.a.n1.d0.a(context, "Mozilla"));

                j0 mp4VideoUri = new j0.a_2(mediaDataSourceFactory, extractorsFactory).a(Uri.parse(videoUrl));

                mediaSource = new c.c.b.a.i1.t0.h(mp4VideoUri, mediaDataSourceFactory, mediaSession, videoplayer);
            }

        defaultPlayer.j();
            defaultPlayer.c_4.h.addIfAbsent(new r.a_2(new p0.b_2() {
                boolean infoAdded = false;


                @Override
                public void a(x0 timeline, int reason) {
                    q0.a(this, timeline, reason);
                }

                @Override
                public void a(boolean loading) {
                    q0.b(this, loading);
                }

                @Override
                public void b(int repeatMode) {
                    q0.b(this, repeatMode);
                }

                @Override // c.c.b.a.p0.b_2
                public void b(boolean shuffleModeEnabled) {
                    q0.c(this, shuffleModeEnabled);
                }

                @Override
                public void c(boolean isLoading) {

                    // This is the same one-time sizing by screen width and video aspect as in the
                    // other branches.
                    if (isLoading && !infoAdded) {
                        defaultPlayer.a(true);
                        infoAdded = true;
                        f0 f = defaultPlayer.q;
                        double w = f.n;
                        double h = f.o;
                        ratio = w / h;
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int width = displayMetrics.widthPixels;
                        DisplayMetrics metrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        float heightinint = metrics.heightPixels / metrics.ydpi;
                        float widthinint = metrics.widthPixels / metrics.xdpi;
                        double diagonalinint = Math.sqrt((heightinint * heightinint) + (widthinint * widthinint));
                        double no;
                        if (diagonalinint >= 6.5) {
                            no = 1.5;
                        } else {
                            no = 1;
                        }
                        double userwidth = width / no;
                        double userheight = userwidth / ratio;
                        windowParams.height = (int) userheight;
                        windowParams.width = (int) userwidth;
                        windowManager.updateViewLayout(video_view, windowParams);
                    }
                }

                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    q0.a(this, playWhenReady, playbackState);
                }

                @Override
                public void c(int state) {
                    q0.c(this, state);
                }

                @Override
                @Deprecated
                public void k() {
                    q0.b(this);
                }

                @Override
                public void j() {
                    q0.a(this);
                }

                @Override
                public void a(int reason) {
                    q0.a(this, reason);
                }

                @Override
                public void a(r0 trackGroups, h trackSelections) {

                    q0.a(this, trackGroups, trackSelections);
                }
                @Override
                public void a(z error) {

                    int type = error.a;
                    switch (type) {
                        case 0:
                            Toast.makeText(context, error.b().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        case 1:
                            Toast.makeText(context, error.a().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        case 2:
                            Toast.makeText(context, error.c().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                    }
                }

                @Override
                public void a(n0 error) {
                    q0.a(this, error);
                }
            }));
            mediaSession.a(defaultPlayer);
            // A non-null mediaSource means a single source was built; otherwise the combined audio
            // and video source is used.
            if(mediaSource != null) {
                defaultPlayer.a(mediaSource);
            }
            else
            {
                defaultPlayer.a(concatSource);
            }
        defaultPlayer.a(true);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Closing releases the player before the window is removed and the service is
                // stopped.
                if(defaultPlayer != null) {
                    defaultPlayer.a(false);
                    defaultPlayer.F();
                    defaultPlayer.c(false);
                    defaultPlayer.f();
                    defaultPlayer.a((SurfaceHolder) null);
                    defaultPlayer.g();
                    windowManager.removeView(video_view);
                    stopService(intent);
                }
            }
        });

        muteBtn.setOnClickListener(new View.OnClickListener() {
            // clicked tracks the mute state for this button only.
            boolean clicked = false;
            public void onClick(View v) {
                if(!clicked)
                {
                    clicked = true;
                    muteBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.unmute));
                    // The current volume is saved before it is set to 0, so unmuting restores the
                    // level the player had, not full volume.
                    volume = defaultPlayer.B;
                    defaultPlayer.a(0f);
                }
                else
                {
                    muteBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mute));
                    clicked = false;
                    defaultPlayer.a(volume);
                }

            }
    });

    minimizeBtn.setOnClickListener(new View.OnClickListener() {
            boolean clicked = false;
            // lastHeight holds the height from before the collapse, so expanding returns the
            // window to that height.
            int lastHeight;

            @Override
            public void onClick(View v) {
                if(!clicked)
                {
                    minimizeBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.max));
                    dBtn.setVisibility(View.GONE);
                    setViewMargins(dBtn, 0, 0, 0, 0);

                    muteBtn.setVisibility(View.GONE);
                    setViewMargins(muteBtn, 0, 0, 0, 0);

                    maxBtn.setVisibility(View.GONE);
                    setViewMargins(maxBtn, 0, 0, 0, 0);

                    // In the collapsed bar every control except the drag bar and this button is
                    // hidden and its margins are cleared, leaving room for the drag bar.
                    setViewMargins(DragBtn, 100, 0, 100, 0);
                    videoplayer.setVisibility(View.GONE);
                    minimizeBtn.setVisibility(View.VISIBLE);

                    int c = Color.parseColor("#000000");
                    relv.setBackgroundColor(c);
                    int c2 = Color.parseColor("#3d3d3d");
                    DragBtn.setBackgroundColor(c2);
                    DragBtn.setAlpha(1f);
                    relv.setAlpha(0.5f);

                    windowParams.width = windowParams.width;
                    lastHeight = windowParams.height;
                    windowParams.gravity = Gravity.NO_GRAVITY;
                    // Collapsing keeps the width and shrinks the window to an 80 px bar.
                    windowParams.height = 80;
                    windowManager.updateViewLayout(video_view, windowParams);
                    clicked = true;
                }
                else
                {
                    minimizeBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.min));
                    int c = Color.parseColor("#000000");
                    relv.setBackgroundColor(c);
                    DragBtn.setAlpha(0f);
                    relv.setAlpha(1f);
                    // The margins are set in dp, so the button positions scale with screen
                    // density.
                    setViewMargins(dBtn, 0, 0, dpToPx(35), 0);

                    setViewMargins(muteBtn, 0, 0, dpToPx(65), 0);

                    setViewMargins(maxBtn, 0, 0, dpToPx(100), 0);
                    setViewMargins(DragBtn, dpToPx(50), 0, dpToPx(150), 0);

                    videoplayer.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.VISIBLE);
                    minimizeBtn.setVisibility(View.VISIBLE);
                    windowParams.gravity = Gravity.NO_GRAVITY;
                    clicked = false;
                    windowParams.width = windowParams.width;
                    // If the user drag-resized the window while it was collapsed, that new height
                    // is lost here, because the height saved at collapse time is restored.
                    windowParams.height = lastHeight;
                    windowManager.updateViewLayout(video_view, windowParams);

                }
            }
        }

        );
        final   View.OnClickListener maxListener;
        maxListener = new View.OnClickListener() {

            boolean clicked = false;
            int lastHeight;
            int lastWidth;

            public void onClick(View v) {

                if(!clicked) {
                    clicked = true;
                    maxBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.min));
                    final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

                    minimizeBtn.setAlpha(0f);

                    // The size from before maximizing is saved so the second click can restore it.
                    lastWidth = windowParams.width;
                    lastHeight = windowParams.height;
                    relv.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                    relv.setLayoutParams(layoutParams);

                    windowParams.screenOrientation = 4;
                    // The flags assigned at the next step replace this value.
                    windowParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

                    final Display display = windowManager.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    WindowManager.LayoutParams lparams = windowParams;
                    // lparams is the same object as windowParams, so these flags replace
                    // FLAG_NOT_FOCUSABLE. While maximized, the window can take focus.
                    lparams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_BLUR_BEHIND | WindowManager.LayoutParams.FLAG_DIM_BEHIND;

                    windowParams.width = metrics.widthPixels;
                    // The window fills the screen width and keeps the video aspect. For example,
                    // 1080 / 1.7777 gives a height of 607.
                    windowParams.height = (int) ((metrics.widthPixels) / ratio);
                    windowParams.gravity = Gravity.NO_GRAVITY;
                    System.out.println(metrics.widthPixels + "x" + (metrics.widthPixels) / ratio);
                    windowManager.updateViewLayout(video_view, windowParams);
                    videoplayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
                else
                {

                        minimizeBtn.setAlpha(1f);
                        maxBtn.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.max));
                        windowParams.width = lastWidth;
                        windowParams.height = lastHeight;
                        // Restoring puts back the original overlay flags, window type and format
                        // that the maximized state replaced.
                        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        windowParams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        windowParams.format = PixelFormat.TRANSLUCENT;
                        windowParams.screenOrientation = 4;
                        relv.setSystemUiVisibility( View.SYSTEM_UI_FLAG_VISIBLE);
                        relv.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT));
                        videoplayer.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT));
                        windowParams.gravity = Gravity.NO_GRAVITY;
                        windowManager.updateViewLayout(video_view, windowParams);
                        clicked = false;
                    }
            }
        };

        maxBtn.setOnClickListener(maxListener);

            DownloadClickListener dListener = new DownloadClickListener(this);
            dBtn.setOnClickListener(dListener);
            videoplayer.setOnTouchListener(new TouchResizeListener(this,minimizeBtn,btnClose,dBtn,muteBtn,maxBtn,videoplayer,windowParams,windowManager,video_view));

        DragBtn.setOnTouchListener(new View.OnTouchListener() {
            private int lastX;
            private int lastY;
            private float downX;
            private float downY;

            {
                // The drag starts from the window's current position when this listener is
                // created.
                lastX = windowParams.x;
                lastY = windowParams.y;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // downX and downY are the offsets between the window origin and the
                        // finger. Adding them to later raw positions moves the window with the
                        // finger without a jump.
                        downX = lastX - event.getRawX();
                        downY = lastY - event.getRawY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        lastX = (int) (event.getRawX() + downX);
                        lastY = (int) (event.getRawY() + downY);
                        windowParams.x = lastX;
                        windowParams.y = lastY;
                        windowManager.updateViewLayout(video_view, windowParams);

                        break;
                    default:
                        break;
                }
                // Returning true consumes the whole gesture, so the drag bar gets no clicks.
                return true;
            }
        });

        return START_NOT_STICKY;
    }

    /**
     * This task reads the page at videoUrl and collects the stream URLs and quality labels from
     * its HTML.
     */
    public class LinkFetchTask extends AsyncTask<Integer, Void, Void> {
        public final VideoFragment outer = VideoFragment.this;
        public final VideoFragment fragment = VideoFragment.this;

        @Override
        public Void doInBackground(Integer... integers) {
            try {
                Connection httpCon = Jsoup.connect(videoUrl);
                // 15000 ms is the connection timeout.
                httpCon.timeout(15000);
                String html = httpCon.get().outerHtml();
                // Each URL is the text found between the first marker and the second marker, taken
                // as escaped JSON inside the page.
                urls = StringUtils.substringsBetween(html, ",\\\"url\\\":\\\"", "\\\",\\\"mimeType\\\":\\\"");
                qualityLabels = StringUtils.substringsBetween(html, "qualityLabel\\\":\\\"", "\\\",\\\"");
                if (urls != null) {
                    for (int i = 0; i < urls.length; i++) {
                        // Escape backslashes are removed and u0026 is turned back into "&", which
                        // together undo the escaped ampersand.
                        urls[i] = urls[i].replace("\\", "");
                        urls[i] = urls[i].replace("u0026", "&");
                        // If more than one URL contains "audio", the last one wins.
                        if (urls[i].contains("audio")) {
                            audioStreamUrl = urls[i];
                        }
                    }
                    System.out.println("asdasd" + audioStreamUrl);

                } else {
                    // This method runs on a worker thread, so toasts are posted to the main
                    // looper.
                    android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                    uiHandler.post(new CopyrightToast(this));
                }
            } catch (NullPointerException e) {
                System.out.println(e);
                e.printStackTrace();
                android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                uiHandler.post(new ErrorToastE(this));
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println(e);
                e.printStackTrace();
                android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                uiHandler.post(new ErrorToastF(this));
            } catch (HttpStatusException e) {
                System.out.println(e);
                e.printStackTrace();
                android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                uiHandler.post(new ErrorToastG(this));
            } catch (IOException e) {
                System.out.println(e);
                e.printStackTrace();
                android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                uiHandler.post(new ErrorToastH(this));
            } catch (Exception e) {
                System.out.println(e);
                e.printStackTrace();
                android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                uiHandler.post(new ErrorToastTask(this));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            final String[] s = new String[2];
            final String[] t = new String[2];

            // Nothing is shown when either list is missing. Both arrays here always have a length
            // of 2, so the inner check always passes.
            if (qualityLabels != null && urls != null) {
                if (t.length >= 1 && s.length >= 1) {
                    setTheme(R.style.Theme_AppCompat_Dialog);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setTitle("Pick a quality");

                    builder.setItems(qualityLabels, new PlaybackClickListener(this));

                    Dialog dialog = builder.create();

                    // The dialog is opened from a Service, with no activity window, so it needs an
                    // overlay window type to be displayed.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                    } else {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    }
                    dialog.show();
                } else {
                    Toast.makeText(context, "No Links found :/", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



    /**
     * This does nothing when the view's layout params do not support margins.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 35 dp at density 2.75 gives 96.25 +
        // 0.5 = 96.75, which becomes 96.
        return (int) ((float) dp * density + 0.5f);
    }
}
