package app.browser;

import android.widget.Toast;

import com.weldavan.popupvideoplayer.VideoFragment;

public class ErrorToastF implements Runnable {

    public final VideoFragment.LinkFetchTask owner;

    public ErrorToastF(VideoFragment.LinkFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Generic error toast for a failure path of the link-fetch task.
        Toast.makeText(owner.outer.context, "Error occured", Toast.LENGTH_LONG).show();
    }
}
