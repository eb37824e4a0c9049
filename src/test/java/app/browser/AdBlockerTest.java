/*
 * Checks the ad-blocking web client and the host-matching rules under Robolectric. It takes the
 * client a real browser activity installed and calls it directly with URLs. It edits the static
 * blocked-host set, which is cleared after each test, and counts the per-client verdict cache
 * after concurrent lookups.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.weldavan.popupvideoplayer.InternetBrowser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBlockerTest {

    @After
    public void clearHosts() {
        // blockedHosts is static, so without this clear, hosts added by one test would still be
        // listed in the next.
        AdBlocker.blockedHosts.clear();
    }

    /** J11: the browser's client blocks the shipped ad hosts with an empty text/plain response; others go through; verdicts are cached. */
    @Test
    public void blockedRequestsGetEmptyResponse() throws Exception {
        InternetBrowser browser = Robolectric.buildActivity(InternetBrowser.class).setup().get();
        AdBlockWebViewClient client = (AdBlockWebViewClient) shadowOf(browser.webView).getWebViewClient();
        WebResourceResponse blocked = client.shouldInterceptRequest(browser.webView, "http://ad.doubleclick.net/x.js");
        assertEquals("text/plain", blocked.getMimeType());
        assertEquals(-1, blocked.getData().read());
        assertEquals("text/plain", client.shouldInterceptRequest(browser.webView, "https://cdn.o333o.com/a.js").getMimeType());
        assertNull(client.shouldInterceptRequest(browser.webView, "http://example.com/page"));

        // Clearing the hosts after the first lookups shows that a URL already judged is answered
        // from blockCache rather than by matching hosts again.
        AdBlocker.blockedHosts.clear();
        assertEquals("text/plain", client.shouldInterceptRequest(browser.webView, "http://ad.doubleclick.net/x.js").getMimeType());
        assertEquals(Boolean.TRUE, client.blockCache.get("http://ad.doubleclick.net/x.js"));

        // WebView asks on several threads at once; no verdict may be lost.
        Thread[] threads = new Thread[8];
        for (int t = 0; t < threads.length; t++) {
            // Each thread gets its own prefix, so all 8 × 5000 URLs are distinct and each one
            // should add exactly one cache entry.
            String page = "http://example.com/" + t + "/";
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 5000; i++) client.shouldInterceptRequest(browser.webView, page + i);
            });
            threads[t].start();
        }
        for (Thread thread : threads) thread.join();
        // The 3 distinct URLs checked earlier plus 8 × 5000 make 40003, and any shortfall is a
        // missing entry.
        assertEquals(3 + 8 * 5000, client.blockCache.size());
    }

    @Test
    public void hostRules() {
        AdBlocker.blockedHosts.add("ads.com");
        // A bare top-level label is listed so the test can show that isBlockedHost still refuses a
        // single-label host such as "com".
        AdBlocker.blockedHosts.add("com");
        assertTrue(AdBlocker.isBlockedUrl("https://ads.com/x"));
        // Subdomains of a listed host are blocked, but a host that only ends with the same
        // letters, such as notads.com, is not.
        assertTrue(AdBlocker.isBlockedUrl("https://a.b.ads.com/x"));
        assertFalse(AdBlocker.isBlockedUrl("https://notads.com/x"));
        assertFalse(AdBlocker.isBlockedHost("com"));
        assertFalse(AdBlocker.isBlockedHost("x."));
        assertFalse(AdBlocker.isBlockedUrl("not a url"));
        assertFalse(AdBlocker.isBlockedUrl("file:///sdcard/a.mp4"));
    }

    @Test
    public void overriddenUrlsLoadInSameView() {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        assertTrue(new AdBlockWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/next"));
        assertEquals("http://127.0.0.1/next", shadowOf(view).getLastLoadedUrl());
    }
}
