/*
 * Runnable showing a long generic "Error occured" toast; its context comes from the outer object
 * of the browser video task it holds.
 */
package app.browser.core;

import android.widget.Toast;

import com.weldavan.popupvideoplayer.InternetBrowser;

public class ShowGeneralErrorToast implements Runnable {

    public final InternetBrowser.GounlimitedVideoTask browser;

    public ShowGeneralErrorToast(InternetBrowser.GounlimitedVideoTask browser) {
        this.browser = browser;
    }

    @Override
    public void run() {
        Toast.makeText(browser.outer.context, "Error occured", Toast.LENGTH_LONG).show();
    }
}
