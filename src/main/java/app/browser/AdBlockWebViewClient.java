package app.browser;

import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdBlockWebViewClient extends WebViewClient {

    /**
     * Caches the verdict per exact URL; it is never cleared and grows with every distinct URL.
     * WebView asks for requests on several background threads at once, so the map is concurrent.
     */
    public Map<String, Boolean> blockCache = new ConcurrentHashMap<String, Boolean>();

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        boolean ad;
        // containsKey is checked first because a cached false must still count as a hit.
        if (!blockCache.containsKey(url)) {
            ad = AdBlocker.isBlockedUrl(url);
            blockCache.put(url, ad);
        } else {
            ad = blockCache.get(url);
        }
        return ad ? AdBlocker.blockedResponse() : super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads every URL in this same view.
        view.loadUrl(url);
        CookieManager.getInstance().setAcceptCookie(true);
        // Exact whole-string comparisons; a full URL never equals these bare names.
        if (url.equals("syndicate") || url.equals("o333o.com") || url.equals("rekovers.ru") || url.equals("assampant") || url.equals("serconmp") || url.equals("fadspms") || url.equals("fadskis")) {
            return false;
        } else {
            return true;
        }
    }
}
