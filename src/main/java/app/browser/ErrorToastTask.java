/*
 * Runnable that, when run, shows a long "Error occured" toast using the context of the fragment
 * reached through holder.
 */
package app.browser;

import android.widget.Toast;

import com.weldavan.popupvideoplayer.VideoFragment;

public class ErrorToastTask implements Runnable {
    public final VideoFragment.LinkFetchTask holder;

    public ErrorToastTask(VideoFragment.LinkFetchTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Toast.makeText(holder.fragment.context, "Error occured", Toast.LENGTH_LONG).show();
    }
}
