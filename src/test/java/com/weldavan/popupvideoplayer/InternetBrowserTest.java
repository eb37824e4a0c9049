/*
 * Tests the in-app browser activity. It covers loading the starting link, turning typed text into
 * a URL or a search, the navigation buttons, progress, the address bar's clear area, and how the
 * play button finds a video to hand to the popup service. open() and go() start the activity and
 * drive the address bar. Each test then reads the WebView shadow's last loaded URL or call counts,
 * the recorded toasts or the started services.
 */
package com.weldavan.popupvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.browser.AdBlockWebViewClient;
import app.browser.core.ShowGeneralErrorToast;
import app.browser.core.ShowIoErrorToast;
import app.browser.core.ShowStatusErrorToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InternetBrowserTest {
    InternetBrowser browser;

    ShadowWebView open(String link) {
        // The starting link is passed in the "linko" extra.
        Intent intent = new Intent().putExtra("linko", link);
        browser = Robolectric.buildActivity(InternetBrowser.class, intent).setup().get();
        return shadowOf(browser.webView);
    }

    ShadowWebView go(String typed) {
        browser.addressEditText.setText(typed);
        browser.goButton.performClick();
        return shadowOf(browser.webView);
    }

    String startedVideo() {
        return shadowOf(browser).getNextStartedService().getStringExtra("video");
    }

    /** J9: the browser loads its link with ad blocking; the address bar takes URLs, bare domains and search words. */
    @Test
    public void addressBarLoadsUrlsDomainsAndSearches() {
        ShadowWebView web = open("http://127.0.0.1/start");
        assertEquals("http://127.0.0.1/start", web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient() instanceof AdBlockWebViewClient);
        assertTrue(browser.webView.getSettings().getJavaScriptEnabled());
        assertEquals("http://127.0.0.1/typed", go("http://127.0.0.1/typed").getLastLoadedUrl());
        assertEquals("http://example.org", go("example.org").getLastLoadedUrl());
        assertEquals("https://127.0.0.1/secure", go("https://127.0.0.1/secure").getLastLoadedUrl());
        assertEquals("https://www.google.com/search?q=popup+video+player", go("popup video player").getLastLoadedUrl());

        // A null active network stands for being offline: the typed domain is not loaded, a toast
        // shows, and the last URL stays the earlier search.
        shadowOf((ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        go("other.org");
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.google.com/search?q=popup+video+player", shadowOf(browser.webView).getLastLoadedUrl());

        // recreate() destroys and rebuilds the activity, checking that JavaScript and the chrome
        // client are set up again afterward.
        browser = Robolectric.buildActivity(InternetBrowser.class, new Intent()).setup().recreate().get();
        assertTrue(browser.webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(browser.webView).getWebChromeClient());
    }

    @Test
    public void defaultPageNavigationAndProgress() {
        // Without a link extra, the browser opens its default page.
        browser = Robolectric.buildActivity(InternetBrowser.class).setup().get();
        ShadowWebView web = shadowOf(browser.webView);
        assertEquals("https://youtube.com", web.getLastLoadedUrl());
        browser.homeButton.performClick();
        assertEquals("http://google.com", web.getLastLoadedUrl());
        browser.refreshButton.performClick();
        assertEquals(1, web.getReloadInvocations());
        // With no history, the back button doesn't call goBack; after two entries are pushed, it
        // calls it once.
        browser.backButton.performClick();
        assertEquals(0, web.getGoBackInvocations());
        web.pushEntryToHistory("http://127.0.0.1/one");
        web.pushEntryToHistory("http://127.0.0.1/two");
        browser.backButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        // Going back leaves a page ahead, so forward calls goForward.
        browser.forwardButton.performClick();
        assertEquals(1, web.getGoForwardInvocations());

        // Progress below 100 shows the bar with that value; 100 hides the bar and copies the page
        // URL into the address bar.
        web.getWebChromeClient().onProgressChanged(browser.webView, 40);
        assertEquals(View.VISIBLE, browser.progressBar.getVisibility());
        assertEquals(40, browser.progressBar.getProgress());
        web.getWebChromeClient().onProgressChanged(browser.webView, 100);
        assertEquals(View.GONE, browser.progressBar.getVisibility());
        assertEquals(browser.webView.getUrl(), browser.addressEditText.getText().toString());
    }

    @Test
    public void tapOnAddressBarEndDrawableClearsText() {
        open("http://127.0.0.1/start");
        browser.addressEditText.setText("typed");
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at x = 0 lies outside the end drawable and leaves the text alone.
        browser.addressEditText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 5, 0));
        assertEquals("typed", browser.addressEditText.getText().toString());
        // One pixel inside the right edge falls on the end drawable, so the same event clears the
        // text.
        float x = browser.addressEditText.getRight() - 1;
        browser.addressEditText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("", browser.addressEditText.getText().toString());
    }

    /** J10: the page's video src, or its source src when the video has none, plays in the popup. */
    @Test
    public void pageVideoSourcePlays() {
        open("http://127.0.0.1/page");
        browser.playButton.performClick();
        // Play records the current page URL; the test then builds the bridge and calls showHTML
        // itself.
        assertEquals("http://127.0.0.1/page", browser.currentUrl);
        // HtmlSourceBridge is an inner class, so it is created through the browser instance.
        InternetBrowser.HtmlSourceBridge bridge = browser.new HtmlSourceBridge(browser);
        bridge.showHTML("<html><body><video src=\"http://127.0.0.1/a.mp4\"></video></body></html>");
        assertEquals("http://127.0.0.1/a.mp4", startedVideo());
        // A video tag with no src falls back to the src of its source child.
        bridge.showHTML("<html><body><video><source src=\"http://127.0.0.1/b.mp4\"></video></body></html>");
        assertEquals("http://127.0.0.1/b.mp4", startedVideo());
    }

    @Test
    public void youTubePagePlaysWithPermissions() {
        // With overlay and write storage granted, a YouTube page URL plays unchanged and is saved
        // under "link".
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open("https://www.youtube.com/watch?v=1");
        browser.playButton.performClick();
        assertEquals("https://www.youtube.com/watch?v=1", startedVideo());
        assertEquals("https://www.youtube.com/watch?v=1", browser.getSharedPreferences("settings", 0).getString("link", ""));
    }

    @Test
    public void gounlimitedFailuresShowErrorToasts() throws Exception {
        // A URL carrying this marker starts a background fetch, which can't succeed here and ends
        // in an error toast.
        open("http://127.0.0.1/gounlimited.to/embed-1");
        browser.playButton.performClick();
        // The toast comes from background work, so this polls up to 200 times, 10 ms apart,
        // draining the main looper between tries.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Error occured", ShadowToast.getTextOfLatestToast());
        CountDownLatch taskDone = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so the latch opens only after tasks
        // queued earlier have finished; the wait is capped at 20 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(taskDone::countDown);
        taskDone.await(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed fetch started no popup.
        assertNull(shadowOf(browser).getNextStartedService());
        InternetBrowser.GounlimitedVideoTask task = browser.new GounlimitedVideoTask();
        // Each error Runnable built around a fresh task shows the same toast text.
        for (Runnable toast : new Runnable[] {new ShowStatusErrorToast(task), new ShowIoErrorToast(task), new ShowGeneralErrorToast(task)}) {
            toast.run();
            assertEquals("Error occured", ShadowToast.getTextOfLatestToast());
        }
        // The count is one toast from the failed fetch plus one from each of the three Runnables.
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
