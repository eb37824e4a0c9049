/*
 * Dialog click handler where the clicked position indexes the fragment's urls. That URL becomes
 * videoUrl, and VideoFragment is started as a service with it and audioStreamUrl as extras.
 */
package app.browser;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldavan.popupvideoplayer.VideoFragment;

public class PlaybackClickListener implements DialogInterface.OnClickListener {
    public final VideoFragment.LinkFetchTask holder;

    public PlaybackClickListener(VideoFragment.LinkFetchTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        // position must be a valid index into urls.
        holder.fragment.videoUrl = holder.fragment.urls[position];
        try {
            Intent intent = new Intent(holder.fragment.context, VideoFragment.class);
            intent.putExtra("video", holder.fragment.videoUrl);
            intent.putExtra("audio",holder.fragment.audioStreamUrl);
            System.out.println("asdasdasadsasd" + holder.fragment.audioStreamUrl);

            holder.fragment.context.startService(intent);
        } catch (Exception e) {
            // Failures while building or starting the service are only printed.
            System.out.println(e);
        }
    }
}
