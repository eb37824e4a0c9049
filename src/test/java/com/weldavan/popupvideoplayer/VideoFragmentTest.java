/*
 * Drives the popup video service under Robolectric. Each test starts it through start(), then
 * reads the newest window from the shadow window manager and checks its layout params, its views,
 * the service's public fields, toasts, dialogs and started intents. Playback runs on a fake AVC
 * decoder that is registered before every test. Tests that need network content bring up a local
 * HttpServer, which the after-hook stops. The player and the server work on other threads, so
 * await() alternates fake main-looper time with real sleeps until a condition holds.
 */
package com.weldavan.popupvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    /**
     * A fresh folder for each test, deleted afterwards; tinyVideo and the player-error test write
     * their files here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Context context = RuntimeEnvironment.getApplication();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    /**
     * Set only by tests that serve content. JUnit makes a new instance per test, so the field is
     * null elsewhere and stopServer skips it.
     */
    HttpServer server;
    /**
     * The server's handler thread writes this list while the test thread polls it, hence a
     * copy-on-write list.
     */
    List<String> userAgents = new CopyOnWriteArrayList<>();
    /**
     * Holds /watch requests in servePages until a test counts it down, so the service's state
     * before the page arrives can be checked; one count releases every waiting request.
     */
    CountDownLatch pageRelease = new CountDownLatch(1);

    @Before
    public void fakeAvcDecoder() {
        // ExoPlayer caches decoder queries; clearing first keeps a list cached by an earlier test
        // from hiding the codec added below.
        MediaCodecUtil.clearDecoderInfoCache();
        // The codec claims AVC Baseline profile at level 3.1, a 64x64 video format and the
        // flexible YUV 4:2:0 colour format, enough for the player to select it for an AVC track.
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("fake.avc.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64)).setIsEncoder(false)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        // Input buffers hold 64 KiB. Output buffers hold one 64x64 YUV 4:2:0 frame: 4096 luma plus
        // 2048 chroma bytes, 64*64*3/2 = 6144. Each decode writes that many zero bytes, or fewer
        // if the buffer has less room, so frames come out without real decoding.
        ShadowMediaCodec.addDecoder("fake.avc.decoder", new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 64 * 3 / 2,
                (in, out) -> out.put(new byte[Math.min(out.remaining(), 64 * 64 * 3 / 2)])));
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once, without waiting for exchanges still in progress.
        if (server != null) server.stop(0);
    }

    File tinyVideo(String name) throws Exception {
        File file = folder.newFile(name);
        // The resource is copied under the given name so tests can vary the extension, as
        // otherUrlsPlayLikeMp4 does with clip.video.
        try (InputStream in = getClass().getResourceAsStream("/tiny.mp4")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    VideoFragment start(String video, String audio) {
        Intent intent = new Intent(context, VideoFragment.class).putExtra("video", video).putExtra("audio", audio);
        // create() runs onCreate. Building the service does not deliver the intent, so
        // onStartCommand is called by hand with start id 1.
        VideoFragment service = Robolectric.buildService(VideoFragment.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    View popup() {
        // Windows are listed in the order they were added, so the last one is the newest. The
        // result is null when none are left, as after close.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    WindowManager.LayoutParams params() {
        // Throws NullPointerException when no window is open.
        return (WindowManager.LayoutParams) popup().getLayoutParams();
    }

    PlayerView playerView() {
        return popup().findViewById(R.id.videopopup3);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // The 15 s deadline is real wall time, while idleFor advances the main looper's fake clock
        // by 10 ms each round. The 5 ms sleep lets the player's and the server's own threads make
        // progress between checks.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with no meta state. The event goes straight to
        // the view rather than through the window.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** J13: an mp4 plays; on the first playing event the window is sized once to the screen width and the video's aspect. */
    @Test
    public void mp4PlaysAndSizesWindow() throws Exception {
        // Before playback starts the window has its default 640x360 size, and the wait ends when
        // the first playing event resizes it. The clip is square, so ratio is 1.0 and the height
        // equals the width: the default 320-pixel screen gives 320x320. With no audio, the service
        // holds a plain media source and no concatenation.
        VideoFragment service = start(tinyVideo("tiny.mp4").getPath(), null);
        assertEquals(640, params().width);
        assertEquals(360, params().height);
        await(() -> params().height != 360);
        assertEquals(1.0, service.ratio, 0.0001);
        assertEquals(320, params().width);
        assertEquals(320, params().height);
        assertNotNull(service.mediaSource);
        assertNull(service.concatSource);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void largeScreenGetsTwoThirdsOfItsWidth() throws Exception {
        start(tinyVideo("tiny.mp4").getPath(), null);
        await(() -> params().height != 360);
        assertEquals(853, params().width);
        assertEquals(853, params().height);
    }

    @Test
    public void separateAudioIsMergedWithTheVideo() throws Exception {
        String path = tinyVideo("tiny.mp4").getPath();
        VideoFragment service = start(path, null);
        // A second start, with id 2, adds an audio path. The service swaps the single source for a
        // combined one, and the window still sizes from the video's square aspect.
        service.onStartCommand(new Intent(context, VideoFragment.class).putExtra("video", path).putExtra("audio", path), 0, 2);
        assertNull(service.mediaSource);
        assertNotNull(service.concatSource);
        await(() -> params().height != 360);
        assertEquals(320, params().height);
    }

    @Test
    public void otherUrlsPlayLikeMp4() throws Exception {
        // The .video extension matches no known type, yet the file still plays and reports its
        // square ratio.
        VideoFragment service = start(tinyVideo("clip.video").getPath(), null);
        await(() -> params().height != 360);
        assertEquals(1.0, service.ratio, 0.0001);
    }

    @Test
    public void embedLinkOpensAnEmptyPlayer() {
        VideoFragment service = start("http://127.0.0.1/embed/1", null);
        assertNotNull(popup());
        assertNull(playerView().getPlayer());
        assertNull(service.mediaSource);
    }

    @Test
    public void m3u8RequestsThePlaylist() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress() below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            // A minimal HLS media playlist: one one-second segment and an end marker. Every
            // request, the segment request included, gets this same body; only the first
            // User-Agent is checked.
            byte[] body = "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1,\nseg.ts\n#EXT-X-ENDLIST\n".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        start("http://127.0.0.1:" + server.getAddress().getPort() + "/live.m3u8", null);
        await(() -> !userAgents.isEmpty());
        // On failure, the assertion message is the agent that was actually sent.
        assertTrue(userAgents.get(0), userAgents.get(0).startsWith("Mozilla/"));
        assertNotNull(playerView().getPlayer());
    }

    @Test
    public void playerErrorShowsItsMessage() throws Exception {
        File bad = folder.newFile("bad.mp4");
        // A fixed seed makes the 4096 bytes the same on every run. No extractor recognises them,
        // and the toast shows the player error's message.
        byte[] noise = new byte[4096];
        new Random(1).nextBytes(noise);
        Files.write(bad.toPath(), noise);
        start(bad.getPath(), null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("None of the available extractors"));
    }

    /** J14: close pauses, stops and releases the player, removes the window and stops the service. */
    @Test
    public void closeReleasesAndRemovesPopup() throws Exception {
        start(tinyVideo("tiny.mp4").getPath(), null);
        // Taken before the click, because the close removes the window and its views.
        Player player = playerView().getPlayer();
        popup().findViewById(R.id.btnClose).performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertNull(popup());
        assertEquals(VideoFragment.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void muteKeepsVolumeAndUnmuteRestoresIt() throws Exception {
        VideoFragment service = start(tinyVideo("tiny.mp4").getPath(), null);
        SimpleExoPlayer player = (SimpleExoPlayer) playerView().getPlayer();
        // Set directly on the player so the mute has a non-default level to save in service.volume
        // and give back.
        player.setVolume(0.4f);
        View mute = popup().findViewById(R.id.muteBtn);
        mute.performClick();
        assertEquals(0f, player.getVolume(), 0f);
        assertEquals(0.4f, service.volume, 0f);
        mute.performClick();
        assertEquals(0.4f, player.getVolume(), 0f);
    }

    @Test
    public void collapseShrinksToBarAndExpandRestores() {
        start("http://127.0.0.1/embed/1", null);
        View collapse = popup().findViewById(R.id.MinimizeBtn);
        // One button both collapses and expands. Collapsed, the player and mute views are gone and
        // the window is an 80-pixel bar; expanding puts back 640x360.
        collapse.performClick();
        assertEquals(View.GONE, playerView().getVisibility());
        assertEquals(View.GONE, popup().findViewById(R.id.muteBtn).getVisibility());
        assertEquals(80, params().height);
        collapse.performClick();
        assertEquals(View.VISIBLE, playerView().getVisibility());
        assertEquals(360, params().height);
        assertEquals(640, params().width);
    }

    @Test
    public void maximiseFillsWidthAndRestorePutsBackSizeAndFlags() {
        start("http://127.0.0.1/embed/1", null);
        View max = popup().findViewById(R.id.maxBtn);
        // Maximised, the width is the 320-pixel screen width and the height is 320/1.7777 =
        // 180.006, truncated to 180. FLAG_NOT_FOCUSABLE is cleared so the window can take focus. A
        // second click restores the size, the flags and the overlay type.
        max.performClick();
        assertEquals(320, params().width);
        assertEquals((int) (320 / 1.7777), params().height);
        assertEquals(0, params().flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        max.performClick();
        assertEquals(640, params().width);
        assertEquals(360, params().height);
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN, params().flags);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params().type);
    }

    @Test
    public void dragBarMovesWindowWithFinger() {
        start("http://127.0.0.1/embed/1", null);
        View drag = popup().findViewById(R.id.DragBtn);
        // The asserted position equals the finger's offset from the down point: (150-100, 130-100)
        // = (50, 30).
        touch(drag, MotionEvent.ACTION_DOWN, 100, 100);
        touch(drag, MotionEvent.ACTION_MOVE, 150, 130);
        assertEquals(50, params().x);
        assertEquals(30, params().y);
    }

    @Test
    public void horizontalDragOnPlayerResizesKeepingRatio() {
        VideoFragment service = start("http://127.0.0.1/embed/1", null);
        int startWidth = playerView().getMeasuredWidth();
        // The move is 160 across and 200 down, but only the horizontal part resizes. The width
        // grows by 160 from the player's measured width, and the height is that width divided by
        // the service's ratio, truncated.
        touch(playerView(), MotionEvent.ACTION_DOWN, 100, 100);
        touch(playerView(), MotionEvent.ACTION_MOVE, 260, 300);
        assertEquals(startWidth + 160, params().width);
        assertEquals((int) ((startWidth + 160) / service.ratio), params().height);
    }

    @Test
    public void touchShowsControlsThatHideAfterFiveSeconds() {
        VideoFragment service = start("http://127.0.0.1/embed/1", null);
        View close = popup().findViewById(R.id.btnClose);
        // A touch starts the hide timer. 200 ms of looper time lets the controls show fully, and 6
        // more seconds passes the hide delay: the close button fades to 0, the download button
        // goes and the controller hides.
        touch(playerView(), MotionEvent.ACTION_DOWN, 10, 10);
        assertNotNull(service.hideControlsTimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1f, close.getAlpha(), 0f);
        assertTrue(playerView().isControllerVisible());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0f, close.getAlpha(), 0f);
        assertEquals(View.GONE, popup().findViewById(R.id.downloadBtn).getVisibility());
        assertFalse(playerView().isControllerVisible());
    }

    /** J18: every 7th start opens the interstitial in a new task; other starts do not. */
    @Test
    public void seventhStartShowsInterstitial() {
        // Each start adds one to the stored counter. So 5 becomes 6 with no activity, then 7,
        // which launches the interstitial. NEW_TASK is needed because the activity is started from
        // a service context.
        context.getSharedPreferences("settings", 0).edit().putInt("counter", 5).commit();
        start("http://127.0.0.1/embed/1", null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        start("http://127.0.0.1/embed/2", null);
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue((ad.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(7, context.getSharedPreferences("settings", 0).getInt("counter", 0));
    }

    @Test
    public void interstitialFailsToLoadAndFinishes() {
        IntActivity activity = Robolectric.buildActivity(IntActivity.class).setup().get();
        // Idling the main looper delivers the ad-load outcome posted there; a failure shows the
        // error toast and finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error occurred", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    static final String PAGE = "<html><body><script>var player = {\\\"formats\\\":["
            + "{\\\"itag\\\":1,\\\"url\\\":\\\"http:\\/\\/127.0.0.1\\/v720?a=1\\u0026b=2\\\",\\\"mimeType\\\":\\\"video\\/mp4\\\",\\\"qualityLabel\\\":\\\"720p\\\",\\\"fps\\\":30},"
            + "{\\\"itag\\\":2,\\\"url\\\":\\\"http:\\/\\/127.0.0.1\\/v360\\\",\\\"mimeType\\\":\\\"video\\/mp4\\\",\\\"qualityLabel\\\":\\\"360p\\\",\\\"fps\\\":30},"
            + "{\\\"itag\\\":3,\\\"url\\\":\\\"http:\\/\\/127.0.0.1\\/audio1\\\",\\\"mimeType\\\":\\\"audio\\/mp4\\\"}]};</script></body></html>";

    /** Serves PAGE under /watch, a page without streams under /empty, and 404 elsewhere; returns the base URL. */
    String servePages() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try {
                // A /watch request blocks for up to 20 s, letting the test inspect the service
                // before the page lands. An interrupt fails the exchange as an IOException.
                if (path.startsWith("/watch")) pageRelease.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            byte[] body = (path.startsWith("/watch") ? PAGE : "<html><body>no streams</body></html>").getBytes();
            exchange.sendResponseHeaders(path.startsWith("/watch") || path.startsWith("/empty") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** J15: a YouTube page's qualities are offered; the chosen one plays with the page's audio stream. */
    @Test
    public void youTubeLinkOffersQualitiesAndPlaysChoice() throws Exception {
        // The path carries youtube.com while the request still reaches the local server. urls
        // stays null while the page is held back.
        VideoFragment service = start(servePages() + "/watch/youtube.com?v=1", null);
        assertNull(service.urls);
        pageRelease.countDown();
        // Once the page is released, parsing ends in a quality dialog. The newest window then
        // holds no player view, and the first stored URL is the 720p one with its escape undone.
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(popup().findViewById(R.id.videopopup3));
        assertEquals("http://127.0.0.1/audio1", service.audioStreamUrl);
        assertEquals("http://127.0.0.1/v720?a=1&b=2", service.urls[0]);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.getListView();
        assertEquals("360p", list.getAdapter().getItem(1));
        // Picking index 1, the 360p entry, starts a service with that format's URL and the page's
        // audio URL.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent chosen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("http://127.0.0.1/v360", chosen.getStringExtra("video"));
        assertEquals("http://127.0.0.1/audio1", chosen.getStringExtra("audio"));
    }

    @Test
    public void youTubePageWithoutStreamsOrFetchErrorShowsToast() throws Exception {
        String base = servePages();
        start(base + "/empty/youtube.com?v=1", null);
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("This video may be copyrighted, therefore its not possible to stream it outside Youtube!",
                ShadowToast.getTextOfLatestToast());
        start(base + "/missing/youtube.com?v=1", null);
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Error occured", ShadowToast.getTextOfLatestToast());
    }

    void download(String video) {
        start(video, null);
        // The click either opens the title dialog or shows a refusal toast; idling runs whatever
        // it posted.
        popup().findViewById(R.id.downloadBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void confirmTitle(String title) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The title box is found with a helper from another test class, then OK is pressed.
        app.browser.SettingsFragmentTest.findEditText(dialog.getWindow().getDecorView()).setText(title);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int tokens() {
        // Two tokens are assumed when none are stored.
        return context.getSharedPreferences("settings", 0).getInt("tokens", 2);
    }

    /** J16: with a valid URL, a token and storage permission, the titled video is enqueued and a token spent. */
    @Test
    public void downloadEnqueuesTitledVideoAndSpendsToken() {
        // Robolectric grants no permissions by default, so this one is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download("http://127.0.0.1/embed/clip");
        assertEquals("Download is starting", ShadowToast.getTextOfLatestToast());
        // Spaces, the colon, # and ! are dropped from the title, so "My Video: part #2!" becomes
        // MyVideopart2. That is both the request title and the file name under /PopupVideoPlayer,
        // and one token is spent, 2 to 1.
        confirmTitle("My Video: part #2!");
        assertEquals("/PopupVideoPlayer/MyVideopart2.mp4", ShadowToast.getTextOfLatestToast());
        android.app.DownloadManager manager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(0));
        assertEquals("MyVideopart2", request.getTitle().toString());
        assertEquals("http://127.0.0.1/embed/clip", request.getUri().toString());
        assertEquals(1, tokens());
    }

    @Test
    public void downloadRefusalsAndTitleRules() {
        // An invalid link is refused even without the permission; a valid link then fails on the
        // missing permission.
        download("embed-clip");
        assertEquals("Link is not a valid URL", ShadowToast.getTextOfLatestToast());
        download("http://127.0.0.1/embed/clip");
        assertEquals("Please go to Settings and allow permission to download", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download("http://127.0.0.1/embed/clip");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and keeps both tokens.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, tokens());

        String sixty = "abcdefghij0123456789abcdefghij0123456789abcdefghij0123456789";
        // A 60-character title is cut to its first 50 characters and spends one token. "second"
        // spends the last one, so the next download is refused for lack of tokens.
        download("http://127.0.0.1/embed/clip");
        confirmTitle(sixty);
        assertEquals("/PopupVideoPlayer/" + sixty.substring(0, 50) + ".mp4", ShadowToast.getTextOfLatestToast());
        download("http://127.0.0.1/embed/clip");
        confirmTitle("second");
        assertEquals(0, tokens());
        download("http://127.0.0.1/embed/clip");
        assertEquals("Not enough download tokens! Please open the app and watch a video ad!", ShadowToast.getTextOfLatestToast());
    }
}
