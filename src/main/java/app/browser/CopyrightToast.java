package app.browser;

import android.widget.Toast;

import com.weldavan.popupvideoplayer.VideoFragment;

public class CopyrightToast implements Runnable {

    public final VideoFragment.LinkFetchTask owner;

    public CopyrightToast(VideoFragment.LinkFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shown on the owner task's context when a video cannot be streamed.
        Toast.makeText(owner.fragment.context, "This video may be copyrighted, therefore its not possible to stream it outside Youtube!", Toast.LENGTH_LONG).show();
    }
}
