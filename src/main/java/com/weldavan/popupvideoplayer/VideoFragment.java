/*
 * Runs a floating video player as a started service. Each start command reads the "video" and
 * "audio" extras, adds an overlay window holding the inflated player layout, and picks how to play
 * from substrings of the video URL. Direct HLS and progressive links play in one ExoPlayer whose
 * listener fits the window to the screen on first playback; page links go to LinkFetchTask, and
 * the popup is torn down at once. The close, mute, minimize, maximize, drag and resize controls
 * all edit one shared WindowManager.LayoutParams and push it with updateViewLayout.
 */
package com.weldavan.popupvideoplayer;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import app.browser.ErrorToastTask;
import app.browser.LinkIndexErrorToast;
import app.browser.LinkIoErrorToast;
import app.browser.LinkNullErrorToast;
import app.browser.LinkStatusErrorToast;
import app.browser.PlaybackClickListener;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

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
    /**
     * The "video" extra of the latest start; it selects the playback branch and is the URL that
     * gets downloaded or fetched.
     */
    public String videoUrl;
    /**
     * The optional "audio" extra; when it is present in a progressive branch, it is merged with
     * the video into one source.
     */
    public String audioUrl;
    /**
     * Set by LinkFetchTask to an extracted stream URL containing "audio"; a later match overwrites
     * an earlier one.
     */
    public String audioStreamUrl;
    /**
     * The single-file source, built only when no audio URL is given; it is reset at each start and
     * checked before prepare to choose between it and concatSource.
     */
    public MediaSource mediaSource;
    /**
     * Holds the merged video-and-audio source, and is prepared only when mediaSource is null.
     */
    public ConcatenatingMediaSource concatSource;
    /**
     * Video width divided by height: 1.7777 until the first playback replaces it with the real
     * format's value. TouchResizeListener and the maximize button derive window heights from it.
     */
    public double ratio;
    /**
     * Set to the service itself at the start of each command; the helper classes use it for
     * toasts, dialogs and system services.
     */
    public Context context;
    /**
     * The player volume in force when mute was pressed, restored on unmute.
     */
    public float volume;
    /**
     * Holds the most recent timer started by TouchResizeListener.
     */
    public CountDownTimer hideControlsTimer;
    /**
     * Persisted count of start commands, used to open IntActivity on every seventh one.
     */
    public int counter;
    /**
     * Filled by LinkFetchTask from the fetched page and read by its onPostExecute; null when no
     * match was found.
     */
    public String[]urls;
    public String[]qualityLabels;
    /**
     * File name from the download dialog, as stripped and shortened by DownloadConfirmListener.
     */
    public String title;

    /**
     * Binding is refused by returning null, so the service is driven through start intents.
     */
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
        // Set first, because the helper listeners built below reach the service's context through
        // this field.
        context = this;
        final SharedPreferences sp = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The "video" extra is required: the branch checks below call contains on it without a
        // null check.
        videoUrl = intent.getStringExtra("video");
        audioUrl = intent.getStringExtra("audio");
        // A source from an earlier start must not be played again by this one.
        mediaSource = null;


        // A stored count of 6 becomes 7, and 7 % 7 == 0, so the activity opens; 14, 21 and so on
        // repeat this. The new count is saved with apply, which writes asynchronously.
        counter = sp.getInt("counter", 0);
        counter = counter + 1;
        sp.edit().putInt("counter", counter).apply();
        if (counter != 0 && counter % 7 == 0){
            Intent i = new Intent(this,IntActivity.class);
            // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

        ratio = 1.7777;

        final View video_view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        video_view.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        final PlayerView videoplayer = video_view.findViewById(R.id.videopopup3);

        // From API 26 (O), windows drawn over other apps must use TYPE_APPLICATION_OVERLAY; older
        // versions use TYPE_PHONE.
        final WindowManager.LayoutParams windowParams;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            windowParams = new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            windowParams = new WindowManager.LayoutParams(WRAP_CONTENT, WRAP_CONTENT,TYPE_APPLICATION_OVERLAY,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);
        }
        windowParams.gravity = Gravity.NO_GRAVITY;
        // This replaces the flags given to the constructor. FLAG_NOT_FOCUSABLE leaves key input to
        // the app behind, and FLAG_LAYOUT_NO_LIMITS lets the window be dragged partly off screen.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |WindowManager.LayoutParams.FLAG_FULLSCREEN;
        final  WindowManager windowManager =  (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The popup starts as a 640x360 pixel 16:9 box, before the video's own size is known.
        windowParams.height = 360;
        windowParams.width = 640;

        // Once added, the view stays on screen until removeView is called on it, as the close
        // button and the page-link branch do.
        windowManager.addView(video_view, windowParams);

        final RelativeLayout relv = video_view.findViewById(R.id.relvid);

        final ImageButton dBtn = video_view.findViewById(R.id.downloadBtn);

        final Button DragBtn = video_view.findViewById(R.id.DragBtn);
        final ImageButton btnClose = video_view.findViewById(R.id.btnClose);
        final ImageButton muteBtn = video_view.findViewById(R.id.muteBtn);
        final ImageButton minimizeBtn = video_view.findViewById(R.id.MinimizeBtn);
        final ImageButton maxBtn = video_view.findViewById(R.id.maxBtn);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // The bandwidth meter is a process-wide singleton, so every player built from this context
        // shares it.
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
        // The player is bound to this thread's looper, or to the main looper when the thread has
        // none, and its listener callbacks arrive on that looper.
        Looper looper = Looper.myLooper();
        if(looper == null)
            looper = Looper.getMainLooper();
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
        Clock clock = Clock.DEFAULT;
        // This one player instance is shared by the chosen branch, the buttons and the event
        // listener, so releasing it in one place ends playback for all of them.
        final SimpleExoPlayer defaultPlayer = new SimpleExoPlayer.Builder(context, renderersFactory, trackSelector, new DefaultMediaSourceFactory(context), loadControl, bandwidthMeter, analyticsCollector).setClock(clock).setLooper(looper).build();

        // Branches are tried in order. A URL containing "embed" is never treated as HLS or MP4,
        // and one containing "m3u8" never reaches the MP4 branch even if it also contains "mp4".
        // Anything unmatched falls to the last branch.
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
            // The teardown matches the close button: playback is stopped and the player released
            // before its window is removed and the service is asked to stop.
            defaultPlayer.setPlayWhenReady(false);
            defaultPlayer.clearAuxEffectInfo();
            defaultPlayer.stop(false);
            defaultPlayer.clearVideoSurface();
            defaultPlayer.setVideoSurfaceHolder(null);
            defaultPlayer.release();
            windowManager.removeView(video_view);
            stopService(intent);
        }
        else if(videoUrl.contains("m3u8")) {
            final c.c.b.a.d1.a.a_2 adsLoader = new c.c.b.a.d1.a.a_2(context,Uri.parse(""));
            Uri m3u8UrlUri = Uri.parse(videoUrl);
            // The view must be attached to the player so it renders the video and has the
            // controller that ControlsHideTimer shows and hides.
            videoplayer.setPlayer(defaultPlayer);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            extractorsFactory.setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            videoplayer.setLayoutParams(layoutParams);
            // HTTP loading for the playlist and segments uses a user agent built from "Mozilla",
            // 30000 ms connect and read timeouts, and allows redirects between http and https.
            DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "Mozilla"), null, 3 * 10000, 3 * 10000, true);
            DefaultHlsDataSourceFactory hlsDataSourceFactory = new DefaultHlsDataSourceFactory(defaultHttpDataSourceFactory);
            // The HLS source is built from the playlist URI and prepared directly, without an ads
            // wrapper.
            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(hlsDataSourceFactory)
                    .createMediaSource(m3u8UrlUri);

            Player.EventListener listener;
            // Each branch has its own listener of this form: it reports playback errors and, on
            // first playback, fits the window to the screen.
            listener = new Player.EventListener() {
                boolean infoAdded = false;


                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onLoadingChanged(isLoading);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(reason);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                    // This runs once, when playback first starts. infoAdded stops later playing
                    // changes from resizing the window again after the user has moved or resized
                    // it.
                    if (isPlaying && !infoAdded) {
                        defaultPlayer.setPlayWhenReady(true);
                        infoAdded = true;
                        // The real frame size replaces the default ratio, so later resizes by
                        // touch or maximize keep the video's shape; a 1280x720 frame gives about
                        // 1.7778.
                        Format f = defaultPlayer.getVideoFormat();
                        double w = f.width;
                        double h = f.height;
                        ratio = w / h;
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int width = displayMetrics.widthPixels;
                        DisplayMetrics metrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        // Pixels divided by dots per inch give each side in inches, and the square
                        // root of the sum of their squares gives the diagonal.
                        float heightinint = metrics.heightPixels / metrics.ydpi;
                        float widthinint = metrics.widthPixels / metrics.xdpi;
                        double diagonalinint = Math.sqrt((heightinint * heightinint) + (widthinint * widthinint));
                        double no;
                        // Screens of 6.5 inches diagonal or more get a window two thirds of their
                        // width; smaller screens get the full width.
                        if (diagonalinint >= 6.5) {
                            no = 1.5;
                        } else {
                            no = 1;
                        }
                        // For example, a 1080 px wide 6.1 inch phone with a 1920x1080 video gets a
                        // 1080x607 window, and a 1600 px wide 10 inch tablet gets one 1066 px
                        // wide.
                        double userwidth = width / no;
                        double userheight = userwidth / ratio;
                        windowParams.height = (int) userheight;
                        windowParams.width = (int) userwidth;
                        windowManager.updateViewLayout(video_view, windowParams);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.EventListener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                @Deprecated
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onSeekProcessed() {
                    Player.EventListener.super.onSeekProcessed();
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }
                // Only source, renderer and unexpected errors are shown, each with the message of
                // the matching wrapped exception; other types show nothing.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    switch (error.type) {
                        case ExoPlaybackException.TYPE_SOURCE:
                            Toast.makeText(context, error.getSourceException().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        case ExoPlaybackException.TYPE_RENDERER:
                            Toast.makeText(context, error.getRendererException().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        case ExoPlaybackException.TYPE_UNEXPECTED:
                            Toast.makeText(context, error.getUnexpectedException().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                    }
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
                }
            };
            defaultPlayer.addListener(listener);
            adsLoader.setPlayer(defaultPlayer);
            // prepare starts loading, and setPlayWhenReady(true) begins playback once enough is
            // buffered; that fires onIsPlayingChanged(true) and so the one-time sizing.
            defaultPlayer.prepare(hlsMediaSource);
            defaultPlayer.setPlayWhenReady(true);
        }
        else if(videoUrl.contains("mp4")) {
            final c.c.b.a.d1.a.a_2 adsLoader = new c.c.b.a.d1.a.a_2(context,Uri.parse(""));
            videoplayer.setPlayer(defaultPlayer);
                        // With a separate audio URL, the two progressive sources are merged so
                        // their tracks play in step, and the merge is the only item of
                        // concatSource; mediaSource stays null from the reset above.
                        if(audioUrl != null) {
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyApp"));

                concatSource = new ConcatenatingMediaSource();

                DefaultLoadErrorHandlingPolicy videoLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                Uri videoUri = Uri.parse(videoUrl);
                DefaultExtractorsFactory videoExtractorsFactory = new DefaultExtractorsFactory();
                MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, videoExtractorsFactory).setLoadErrorHandlingPolicy(videoLoadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(videoUri);

                DefaultLoadErrorHandlingPolicy audioLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                Uri audioUri = Uri.parse(audioUrl);
                DefaultExtractorsFactory audioExtractorsFactory = new DefaultExtractorsFactory();
                MediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory, audioExtractorsFactory).setLoadErrorHandlingPolicy(audioLoadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(audioUri);

                concatSource.addMediaSource(new MergingMediaSource(videoSource, audioSource));
                System.out.println("bubub");
            }
            else
            {
                // Without an audio URL, the single file is wrapped in an AdsMediaSource, with the
                // player view passed as its ad view provider.
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                extractorsFactory.setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                videoplayer.setLayoutParams(layoutParams);
                DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Mozilla"));

                ProgressiveMediaSource mp4VideoSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(videoUrl));

                mediaSource = new AdsMediaSource(mp4VideoSource, new DataSpec(Uri.EMPTY), Uri.EMPTY, new DefaultMediaSourceFactory(mediaDataSourceFactory), adsLoader, videoplayer);
            }

                    Player.EventListener listener;

                    // The same one-time sizing as in the HLS branch runs here with its own
                    // infoAdded flag, so each start command sizes its window once.
                    listener = new Player.EventListener() {
                        boolean infoAdded = false;


                        @Override
                        public void onTimelineChanged(Timeline timeline, int reason) {
                            Player.EventListener.super.onTimelineChanged(timeline, reason);
                        }

                        @Override
                        public void onLoadingChanged(boolean isLoading) {
                            Player.EventListener.super.onLoadingChanged(isLoading);
                        }

                        @Override
                        public void onPositionDiscontinuity(int reason) {
                            Player.EventListener.super.onPositionDiscontinuity(reason);
                        }

                        @Override
                        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                            Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                        }

                        @Override
                        public void onIsPlayingChanged(boolean isPlaying) {

                            // infoAdded limits this to the first time playback starts, so pausing
                            // and resuming do not undo a size the user set by dragging or
                            // maximizing.
                            if (isPlaying && !infoAdded) {
                                defaultPlayer.setPlayWhenReady(true);
                                infoAdded = true;
                                Format f = defaultPlayer.getVideoFormat();
                                double w = f.width;
                                double h = f.height;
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
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
                        }

                        @Override
                        public void onRepeatModeChanged(int repeatMode) {
                            Player.EventListener.super.onRepeatModeChanged(repeatMode);
                        }

                        @Override
                        @Deprecated
                        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                            Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                        }

                        @Override
                        public void onSeekProcessed() {
                            Player.EventListener.super.onSeekProcessed();
                        }

                        @Override
                        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                            Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                        }

                        @Override
                        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                            Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                        }
                        @Override
                        public void onPlayerError(ExoPlaybackException error) {

                            switch (error.type) {
                                case ExoPlaybackException.TYPE_SOURCE:
                                    Toast.makeText(context, error.getSourceException().getMessage(), Toast.LENGTH_LONG).show();
                                    break;
                                case ExoPlaybackException.TYPE_RENDERER:
                                    Toast.makeText(context, error.getRendererException().getMessage(), Toast.LENGTH_LONG).show();
                                    break;
                                case ExoPlaybackException.TYPE_UNEXPECTED:
                                    Toast.makeText(context, error.getUnexpectedException().getMessage(), Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }

                        @Override
                        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                            Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
                        }
                    };
                    defaultPlayer.addListener(listener);
                    adsLoader.setPlayer(defaultPlayer);

                    // mediaSource is built only in the no-audio path and cleared at the start of
                    // each command, so a non-null value means the single-file source; otherwise
                    // the merged concatSource is prepared.
                    if(mediaSource != null) {
                        defaultPlayer.prepare(mediaSource);
                    }
                    else
                    {
                        defaultPlayer.prepare(concatSource);
                    }
                    defaultPlayer.setPlayWhenReady(true);
                }
            else {
            final c.c.b.a.d1.a.a_2 adsLoader = new c.c.b.a.d1.a.a_2(context,Uri.parse(""));
            videoplayer.setPlayer(defaultPlayer);
            if(audioUrl != null) {
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyApp"));

                concatSource = new ConcatenatingMediaSource();

                DefaultLoadErrorHandlingPolicy videoLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                Uri videoUri = Uri.parse(videoUrl);
                DefaultExtractorsFactory videoExtractorsFactory = new DefaultExtractorsFactory();
                MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, videoExtractorsFactory).setLoadErrorHandlingPolicy(videoLoadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(videoUri);

                DefaultLoadErrorHandlingPolicy audioLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                Uri audioUri = Uri.parse(audioUrl);
                DefaultExtractorsFactory audioExtractorsFactory = new DefaultExtractorsFactory();
                MediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory, audioExtractorsFactory).setLoadErrorHandlingPolicy(audioLoadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(audioUri);

                concatSource.addMediaSource(new MergingMediaSource(videoSource, audioSource));
                System.out.println("bubub");
            }
            else
            {
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                extractorsFactory.setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                videoplayer.setLayoutParams(layoutParams);
                DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Mozilla"));

                ProgressiveMediaSource mp4VideoSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(videoUrl));

                mediaSource = new AdsMediaSource(mp4VideoSource, new DataSpec(Uri.EMPTY), Uri.EMPTY, new DefaultMediaSourceFactory(mediaDataSourceFactory), adsLoader, videoplayer);
            }

            // This listener is attached inline but does the same as the other two: it shows errors
            // and sizes the window once on first playback.
            defaultPlayer.addListener(new Player.EventListener() {
                boolean infoAdded = false;


                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onLoadingChanged(isLoading);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(reason);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                    if (isPlaying && !infoAdded) {
                        defaultPlayer.setPlayWhenReady(true);
                        infoAdded = true;
                        Format f = defaultPlayer.getVideoFormat();
                        double w = f.width;
                        double h = f.height;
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
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.EventListener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                @Deprecated
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onSeekProcessed() {
                    Player.EventListener.super.onSeekProcessed();
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }
                @Override
                public void onPlayerError(ExoPlaybackException error) {

                    switch (error.type) {
                        case ExoPlaybackException.TYPE_SOURCE:
                            Toast.makeText(context, error.getSourceException().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        case ExoPlaybackException.TYPE_RENDERER:
                            Toast.makeText(context, error.getRendererException().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                        case ExoPlaybackException.TYPE_UNEXPECTED:
                            Toast.makeText(context, error.getUnexpectedException().getMessage(), Toast.LENGTH_LONG).show();
                            break;
                    }
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
                }
            });
            adsLoader.setPlayer(defaultPlayer);
            // The same choice as in the MP4 branch: the single-file source when this start built
            // one, else the merged source.
            if(mediaSource != null) {
                defaultPlayer.prepare(mediaSource);
            }
            else
            {
                defaultPlayer.prepare(concatSource);
            }
        defaultPlayer.setPlayWhenReady(true);
        }
        // Releases the player, removes the popup and stops this service with the intent it was
        // started with; after this neither the player nor the view may be used.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if(defaultPlayer != null) {
                    defaultPlayer.setPlayWhenReady(false);
                    defaultPlayer.clearAuxEffectInfo();
                    defaultPlayer.stop(false);
                    defaultPlayer.clearVideoSurface();
                    defaultPlayer.setVideoSurfaceHolder(null);
                    defaultPlayer.release();
                    windowManager.removeView(video_view);
                    stopService(intent);
                }
            }
        });

        // Toggles mute, with clicked tracking the state for this window. The current volume is
        // saved before setting 0, so unmuting returns to that level rather than to full volume.
        muteBtn.setOnClickListener(new View.OnClickListener() {
            boolean clicked = false;
            public void onClick(View v) {
                if(!clicked)
                {
                    clicked = true;
                    muteBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.unmute));
                    volume = defaultPlayer.getVolume();
                    defaultPlayer.setVolume(0f);
                }
                else
                {
                    muteBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mute));
                    clicked = false;
                    defaultPlayer.setVolume(volume);
                }

            }
    });

    // Collapses the popup to an 80 px tall bar and back. The first tap hides the player and side
    // buttons, zeroes their margins so they take no room, and widens the drag bar with 100 px side
    // margins; the height before collapsing is kept in lastHeight.
    minimizeBtn.setOnClickListener(new View.OnClickListener() {
            boolean clicked = false;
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

                    setViewMargins(DragBtn, 100, 0, 100, 0);
                    videoplayer.setVisibility(View.GONE);
                    minimizeBtn.setVisibility(View.VISIBLE);

                    int c = Color.parseColor("#000000");
                    relv.setBackgroundColor(c);
                    int c2 = Color.parseColor("#3d3d3d");
                    DragBtn.setBackgroundColor(c2);
                    DragBtn.setAlpha(1f);
                    relv.setAlpha(0.5f);

                    // Only the height changes when collapsing; the width stays as it was.
                    windowParams.width = windowParams.width;
                    lastHeight = windowParams.height;
                    windowParams.gravity = Gravity.NO_GRAVITY;
                    windowParams.height = 80;
                    windowManager.updateViewLayout(video_view, windowParams);
                    clicked = true;
                }
                else
                {
                    // Restoring puts the margins back in dp so spacing follows the screen density
                    // (35 dp is 105 px at density 3), then returns the height saved when
                    // collapsing.
                    minimizeBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.min));
                    int c = Color.parseColor("#000000");
                    relv.setBackgroundColor(c);
                    DragBtn.setAlpha(0f);
                    relv.setAlpha(1f);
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
                    windowParams.height = lastHeight;
                    windowManager.updateViewLayout(video_view, windowParams);

                }
            }
        }

        );
        final   View.OnClickListener maxListener;
        // Switches between a window as wide as the screen and the popup size it had before. The
        // first tap saves the width and height, fades out the minimize button and asks for
        // full-screen system UI. The second tap restores the saved size and the popup's flags,
        // type and format.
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

                    lastWidth = windowParams.width;
                    lastHeight = windowParams.height;
                    // These flags hide the status and navigation bars behind the maximized layout.
                    relv.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                    relv.setLayoutParams(layoutParams);

                    windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                    windowParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

                    final Display display = windowManager.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    // These flags replace FLAG_NOT_FOCUSABLE. While maximized, the window can take
                    // focus.
                    windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_BLUR_BEHIND | WindowManager.LayoutParams.FLAG_DIM_BEHIND;

                    // The height follows the current ratio, so a 1080 px wide screen with ratio
                    // 1.7777 gets a 1080x607 window.
                    windowParams.width = metrics.widthPixels;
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
                        // These are the flags, type and format the popup started with, so it again
                        // leaves key input to the app behind.
                        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                        windowParams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        windowParams.format = PixelFormat.TRANSLUCENT;
                        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                        relv.setSystemUiVisibility( View.SYSTEM_UI_FLAG_VISIBLE);
                        // Both views go back to wrap-content, undoing the match-parent layout set
                        // when maximizing.
                        relv.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT));
                        videoplayer.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT));
                        windowParams.gravity = Gravity.NO_GRAVITY;
                        windowManager.updateViewLayout(video_view, windowParams);
                        clicked = false;
                    }
            }
        };

        maxBtn.setOnClickListener(maxListener);

            // The download and resize helpers read and write this service's fields, such as
            // videoUrl, ratio, title and hideControlsTimer, through the reference passed here.
            DownloadClickListener dListener = new DownloadClickListener(this);
            dBtn.setOnClickListener(dListener);
            // Touches on the player both bring back the controls and resize the window, with the
            // same windowParams and view the other buttons update.
            videoplayer.setOnTouchListener(new TouchResizeListener(this,minimizeBtn,btnClose,dBtn,muteBtn,maxBtn,videoplayer,windowParams,windowManager,video_view));

        // Drags the whole window; the instance block seeds the last position from the window's x
        // and y when the listener is created.
        DragBtn.setOnTouchListener(new View.OnTouchListener() {
            private int lastX;
            private int lastY;
            private float downX;
            private float downY;

            {
                lastX = windowParams.x;
                lastY = windowParams.y;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // On down, the offset from the finger to the window position is saved: window
                    // x 100 with the finger at 300 gives downX -200.
                    case MotionEvent.ACTION_DOWN:

                        downX = lastX - event.getRawX();
                        downY = lastY - event.getRawY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        // On move, the window goes to the finger plus that offset, so a finger at
                        // 350 puts the window at x 150; the result is also kept as the start of
                        // the next drag.
                        lastX = (int) (event.getRawX() + downX);
                        lastY = (int) (event.getRawY() + downY);
                        windowParams.x = lastX;
                        windowParams.y = lastY;
                        windowManager.updateViewLayout(video_view, windowParams);

                        break;
                    default:
                        break;
                }
                // Returning true claims the gesture, so move events keep coming to this listener.
                return true;
            }
        });

        // With START_NOT_STICKY, a killed process does not bring the service back until a new
        // start intent arrives.
        return START_NOT_STICKY;
    }

    /**
     * Fetches the page at videoUrl off the main thread and scrapes stream URLs and quality labels
     * from its HTML into the service's urls, qualityLabels and audioStreamUrl fields.
     * onPostExecute then runs on the main thread and offers the labels in a picker dialog.
     * Failures in the background step instead post a Runnable chosen by exception type to the main
     * looper.
     */
    public class LinkFetchTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Exposes the enclosing service to the helper classes that receive this task.
         */
        public final VideoFragment fragment = VideoFragment.this;

        @Override
        public Void doInBackground(Integer... integers) {
            try {
                // The request times out after 15000 ms, and Jsoup reports a non-success HTTP
                // status as HttpStatusException.
                Connection httpCon = Jsoup.connect(videoUrl);
                httpCon.timeout(15000);
                String html = httpCon.get().outerHtml();
                // Each URL is the text between a url key and the next mimeType key in the
                // backslash-escaped page text; substringsBetween returns null when no pair is
                // found.
                urls = StringUtils.substringsBetween(html, ",\\\"url\\\":\\\"", "\\\",\\\"mimeType\\\":\\\"");
                qualityLabels = StringUtils.substringsBetween(html, "qualityLabel\\\":\\\"", "\\\",\\\"");
                if (urls != null) {
                    for (int i = 0; i < urls.length; i++) {
                        urls[i] = urls[i].replace("\\", "");
                        urls[i] = urls[i].replace("u0026", "&");
                        if (urls[i].contains("audio")) {
                            audioStreamUrl = urls[i];
                        }
                    }
                    System.out.println("asdasd" + audioStreamUrl);

                } else {
                    // UI work must run on the main thread, so each outcome is posted as a Runnable
                    // to a Handler on the main looper rather than run here.
                    android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                    uiHandler.post(new CopyrightToast(this));
                }
            } catch (NullPointerException e) {
                System.out.println(e);
                e.printStackTrace();
                android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                uiHandler.post(new LinkNullErrorToast(this));
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println(e);
                e.printStackTrace();
                android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                uiHandler.post(new LinkIndexErrorToast(this));
            } catch (HttpStatusException e) {
                System.out.println(e);
                e.printStackTrace();
                android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                uiHandler.post(new LinkStatusErrorToast(this));
            } catch (IOException e) {
                System.out.println(e);
                e.printStackTrace();
                android.os.Handler uiHandler = new android.os.Handler(context.getMainLooper());
                uiHandler.post(new LinkIoErrorToast(this));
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

            // Nothing is shown here when either array is null.
            if (qualityLabels != null && urls != null) {
                if (t.length >= 1 && s.length >= 1) {
                    // The AppCompat dialog builder needs an AppCompat theme on the context it is
                    // given, so one is applied to the service first.
                    setTheme(R.style.Theme_AppCompat_Dialog);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setTitle("Pick a quality");

                    // The listener receives the index of the tapped label and is given this task,
                    // through which it can reach the service's fields.
                    builder.setItems(qualityLabels, new PlaybackClickListener(this));

                    Dialog dialog = builder.create();

                    // As with the download dialog, a dialog shown from a service needs the overlay
                    // window type for the running API level.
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
     * Sets margins only when the view's layout params support them and does nothing otherwise;
     * requestLayout makes the new margins apply on the next layout pass.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Converts dp to whole pixels, rounding to nearest by adding 0.5 before truncating: 35 dp at
     * density 2.625 is 91.875 + 0.5 = 92.375, giving 92.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5f);
    }
}
