/*
 * Runnable that shows a long "Error occured" toast using the context of the InternetBrowser video
 * task's outer object.
 */
package app.browser;

import android.widget.Toast;

import com.weldavan.popupvideoplayer.InternetBrowser;

public class ShowErrorToast implements Runnable {

    public final InternetBrowser.GounlimitedVideoTask browser;

    public ShowErrorToast(InternetBrowser.GounlimitedVideoTask browser) {
        this.browser = browser;
    }

    @Override
    public void run() {
        Toast.makeText(browser.outer.context, "Error occured", Toast.LENGTH_LONG).show();
    }
}
