/*
 * Runnable for a long "Error occured" toast; the context comes from the fragment of the link fetch
 * task it was built with.
 */
package app.browser;

import android.widget.Toast;

import com.weldavan.popupvideoplayer.VideoFragment;

public class LinkStatusErrorToast implements Runnable {

    public final VideoFragment.LinkFetchTask owner;

    public LinkStatusErrorToast(VideoFragment.LinkFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.fragment.context, "Error occured", Toast.LENGTH_LONG).show();
    }
}
