/*
 * Decides whether a request URL belongs to a listed host or to a subdomain of one. The check runs
 * against a static host set that is filled once from a raw resource. The class also builds the
 * substitute plain-text response that callers return for a blocked request.
 */
package app.browser;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.weldavan.popupvideoplayer.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class AdBlocker {

    public static final Set<String> blockedHosts = new HashSet<>();

    /** Reads the shipped host list (res/raw/blocked_hosts.txt, one host a line) into blockedHosts. */
    public static void loadHosts(Context context) {
        // Lines go into the set verbatim, without trimming; an IOException stops the read and
        // keeps the hosts added so far.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.blocked_hosts)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                blockedHosts.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isBlockedUrl(final String url) {
        try {
            return isBlockedHost(new URL(url).getHost());

        } catch (MalformedURLException e) {

            // A URL that the URL class can't parse counts as not blocked.
            return false;
        }

    }

    public static WebResourceResponse blockedResponse() {
        final ByteArrayInputStream EMPTY = new ByteArrayInputStream("".getBytes());
        return new WebResourceResponse("text/plain", "utf-8", EMPTY);
    }

    public static boolean isBlockedHost(final String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        int index = host.indexOf(".");
        if (index >= 0) {
            // Checks the host, then retries without its first label: with example.com listed,
            // ads.example.com matches on the second call; a dotless name such as com is never
            // looked up.
            return blockedHosts.contains(host) || (index + 1 < host.length() && isBlockedHost(host.substring(index + 1)));
        } else {
            return false;
        }
    }
}
