/*
 * Runs an in-app WebView browser with an address bar, navigation buttons and a play button that
 * passes the current page's video to the VideoFragment service. onCreate finds the views,
 * configures the WebView and attaches every listener. On a first launch it loads the "linko"
 * intent extra if present, and a YouTube page otherwise. Pressing play records currentUrl and
 * injects a script that sends the page's HTML back through HtmlSourceBridge, which pulls out a
 * video or source src. YouTube URLs are instead saved under "link" and passed on directly, and
 * URLs matching the host GounlimitedVideoTask scrapes are resolved off the main thread. currentUrl
 * is state shared by the play handler, the bridge and the task, so play must set it before either
 * of the other two reads it.
 */
package com.weldavan.popupvideoplayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.browser.AdBlockWebViewClient;
import app.browser.AdBlocker;
import app.browser.ShowErrorToast;
import app.browser.core.ShowGeneralErrorToast;
import app.browser.core.ShowIndexErrorToast;
import app.browser.core.ShowIoErrorToast;
import app.browser.core.ShowStatusErrorToast;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Connection;
import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class InternetBrowser extends AppCompatActivity {
    public Context context;
    public ImageButton backButton, forwardButton, stopButton, refreshButton, homeButton, playButton;
    public Button goButton;
    public ProgressBar progressBar;
    public WebView webView;
    public EditText addressEditText;
    /**
     * videoUrl is written by HtmlSourceBridge on the WebView's JavaScript thread. currentUrl is
     * set by the play button and then read by the bridge and the scraping task.
     */
    public String videoUrl, currentUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser);
        setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        context = this;
        // Loads the host list used by AdBlockWebViewClient, which is attached to the WebView
        // further down.
        AdBlocker.loadHosts(this);
        addressEditText = findViewById(R.id.web_address_edit_text);
        backButton = findViewById(R.id.back_arrow);
        forwardButton = findViewById(R.id.forward_arrow);
        stopButton = findViewById(R.id.stop);
        goButton = findViewById(R.id.go_button);
        refreshButton = findViewById(R.id.refresh);
        playButton = findViewById(R.id.play);
        addressEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap-up counts as a tap on the clear icon when its raw X lies within the
                    // width of the right compound drawable (index 2). For example, with getRight()
                    // at 1080 and a 96 px drawable, any release at rawX 984 or more clears the
                    // text. The layout must give this field a right drawable, because index 2 is
                    // read without a null check.
                    if (event.getRawX() >= (addressEditText.getRight() - addressEditText.getCompoundDrawables()[2].getBounds().width())) {
                        addressEditText.setText("");
                        return true;
                    }
                }
                // Returning false leaves every other touch to the EditText, so focus and cursor
                // placement still work.
                return false;
            }
        });
        homeButton = findViewById(R.id.home);
        progressBar = findViewById(R.id.progress_bar);
        // WebChromeClient reports progress on a 0 to 100 scale, so 100 is used as the maximum.
        progressBar.setMax(100);
        progressBar.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.web_view);
        webView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // JavaScript must stay enabled for pages to run and for the javascript: URL the play
        // button injects to reach the HtmlViewer bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(Color.WHITE);
        // Settings and clients go on every new WebView; only the first start loads a page.
        if (savedInstanceState == null) {
            // StartActivity fills "linko" with shared text that comes with a subject.
            if(getIntent().getStringExtra("linko") != null){
                webView.loadUrl(getIntent().getStringExtra("linko"));
            } else webView.loadUrl("https://youtube.com");
        }
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                if (newProgress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                // At 100 the bar is hidden and the address field is overwritten with the URL
                // actually loaded, after any redirects. Below 100 the bar is kept visible.
                if (newProgress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                    String webUrl = webView.getUrl();
                    addressEditText.setText(webUrl);
                } else {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
            }
        });
        webView.setWebViewClient(new AdBlockWebViewClient());
        // Exposes HtmlSourceBridge to page scripts as window.HtmlViewer. The play button's
        // injected script calls its showHTML.
        webView.addJavascriptInterface(new HtmlSourceBridge(this), "HtmlViewer");

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A null active network counts as offline. In that case only the toast is
                    // shown and nothing is loaded.
                    boolean connected = cm.getActiveNetworkInfo() != null;
                    if (!connected) Toast.makeText(InternetBrowser.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    else {
                        InputMethodManager input = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        input.hideSoftInputFromWindow(addressEditText.getWindowToken(), 0);

                        if (addressEditText.getText().toString().contains("http://") || addressEditText.getText().toString().contains("https://")) {
                            webView.loadUrl(addressEditText.getText().toString());
                        } else if (addressEditText.getText().toString().contains(".")) {
                            webView.loadUrl("http://" + addressEditText.getText().toString());
                        } else {
                            webView.loadUrl("https://www.google.com/search?q=" + URLEncoder.encode(addressEditText.getText().toString(), "UTF-8"));
                        }
                    }
                } catch (Exception e) {
                    // URLEncoder.encode declares UnsupportedEncodingException. That and any other
                    // failure in this handler is only logged.
                    e.printStackTrace();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the canGoBack check, a tap with no back history would do nothing useful,
                // so the guard makes it a no-op.
                if (webView.canGoBack())
                    webView.goBack();
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward())
                    webView.goForward();
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.stopLoading();
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("http://google.com");
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // currentUrl is captured before the script is injected. showHTML runs later on
                // another thread and must compare against this page's URL.
                currentUrl = webView.getUrl();
                // The javascript: URL runs inside the page and passes the html element's markup,
                // rewrapped in html tags, to HtmlViewer.showHTML. It completes asynchronously, so
                // the checks below run without waiting for it.
                webView.loadUrl("javascript:window.HtmlViewer.showHTML" + "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                // For YouTube links the page URL itself goes to the service. showHTML skips URLs
                // containing "youtu", so for these pages only this branch starts playback.
                if ((currentUrl.contains("youtu.be") || currentUrl.contains("youtube.com"))) {
                    SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("link", currentUrl);
                    // commit writes synchronously, so "link" is stored before the service is
                    // started.
                    editor.commit();
                    try{
                        // The service starts only on API 23 or later, with overlay permission and
                        // external storage write permission both granted. Otherwise the link is
                        // only saved.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (!Settings.canDrawOverlays(context)) {
                            } else {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                                } else {
                                    Intent intent = new Intent(context, VideoFragment.class);
                                    intent.putExtra("video", currentUrl);
                                    startService(intent);
                                }
                            }
                        }
                    }catch (Exception e){
                        System.out.println(e);
                    }
                }
                // URLs for the scraped host are resolved in the background. Because they don't
                // contain "youtu", the bridge's showHTML also runs for them.
                if (currentUrl.contains("gounlimited")) {
                    new InternetBrowser.GounlimitedVideoTask().execute();
                }
            }
        });
    }

        /**
         * A new task is created per play press. doInBackground fetches and parses the embed page
         * off the UI thread, and onPostExecute, on the UI thread, starts the service only when
         * foundUrl was set.
         */
        public class GounlimitedVideoTask extends AsyncTask<Integer, Void, Void> {
            public final InternetBrowser outer = InternetBrowser.this;
            /** This lookup's own result: null unless it found the address, and not shared with the page bridge. */
            public String foundUrl;
            @Override
            public Void doInBackground(Integer... ints) {
                try {
                    // Only embed-page URLs are scraped. For other URLs of this host foundUrl stays
                    // null and nothing starts.
                    if(currentUrl.contains("gounlimited.to/embed")) {
                        // The request path is the text after the site's https base URL, cut at the
                        // first double quote. For example, a URL ending in embed-abc.html after
                        // the base is fetched as the base plus embed-abc.html. If the base isn't
                        // in currentUrl, index [1] throws ArrayIndexOutOfBoundsException, which is
                        // handled below.
                        Connection connection = Jsoup.connect("https://gounlimited.to/" + currentUrl.split("https://gounlimited.to/")[1].split("\"")[0]);
                        // The timeout is 25 seconds, given in milliseconds. Exceeding it throws an
                        // IOException, which the IOException catch handles.
                        connection.timeout(25 * 1000);
                        // Sends a desktop browser user agent in place of Jsoup's default.
                        connection.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3729.131 Safari/537.36");
                        // Takes the twelfth script element (index 11). A page with fewer scripts
                        // throws IndexOutOfBoundsException, which falls to the general catch.
                        String script = connection.get().getElementsByTag("script").get(11).outerHtml();
                        String videoId = StringUtils.substringBetween(script, "|mp4|", "|sources|");
                        String index = StringUtils.substringBetween(script, "|fs", "|player_ready_failed_msg|");
                        foundUrl = "https://fs" + index + ".gounlimited.to/" + videoId + "/v.mp4";
                    }
                } catch (NullPointerException ex){
                    ex.printStackTrace();
                    Handler handler = new Handler(context.getMainLooper());
                    handler.post(new ShowErrorToast(this));
                } catch (ArrayIndexOutOfBoundsException ex){
                    ex.printStackTrace();
                    Handler handler = new Handler(context.getMainLooper());
                    handler.post(new ShowIndexErrorToast(this));
                } catch (HttpStatusException ex){
                    ex.printStackTrace();
                    Handler handler = new Handler(context.getMainLooper());
                    handler.post(new ShowStatusErrorToast(this));
                } catch (IOException ex) {
                    ex.printStackTrace();
                    Handler handler = new Handler(context.getMainLooper());
                    handler.post(new ShowIoErrorToast(this));
                } catch (Exception e){
                    e.printStackTrace();
                    Handler handler = new Handler(context.getMainLooper());
                    handler.post(new ShowGeneralErrorToast(this));
                }
                return null;
            }

            public void onPostExecute(Void v) {
                if (foundUrl == null)
                    return;
                Intent intent = new Intent(context, VideoFragment.class);
                intent.putExtra("video", foundUrl);
                startService(intent);
            }
        }

    /**
     * Receives page HTML from the injected script. The WebView calls showHTML on a background
     * thread, not the UI thread. The constructor keeps nothing; the enclosing activity's context
     * field is used instead.
     */
    public class HtmlSourceBridge {

        public HtmlSourceBridge(Context context) {
        }

        @JavascriptInterface
        public void showHTML(String html) {
            // YouTube pages are skipped here because the play button hands those to the service by
            // URL.
            if (!currentUrl.contains("youtu")) {
                Document doc = Jsoup.parse(html);
                // Elements.attr returns the src of the first matching element that has one, or an
                // empty string, so the fallback checks isEmpty. After that the service is started
                // with whatever was found, the empty string included.
                videoUrl = doc.getElementsByTag("video").attr("src");
                if (videoUrl == null || videoUrl.isEmpty()){
                    videoUrl = doc.getElementsByTag("source").attr("src");
                }
                try{
                    Intent intent = new Intent(context, VideoFragment.class);
                    intent.putExtra("video", videoUrl);
                    startService(intent);
                }catch (Exception e){
                    System.out.println(e);
                }
            }
        }
    }
}
