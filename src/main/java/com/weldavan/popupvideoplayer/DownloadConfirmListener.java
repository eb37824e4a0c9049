/*
 * Runs when the user confirms the title dialog. It turns the typed text into a file name and
 * finishes the DownloadManager request prepared by DownloadClickListener with that title and a
 * path under Downloads/PopupVideoPlayer. It then enqueues the request and takes one token from the
 * shared "settings" preferences.
 */
package com.weldavan.popupvideoplayer;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

public class DownloadConfirmListener implements DialogInterface.OnClickListener
{
    public final EditText titleInput;
    public final DownloadManager.Request request;
    public final DownloadManager downloadManager;
    public final DownloadClickListener listener;

    public DownloadConfirmListener(DownloadClickListener listener, EditText edittext, DownloadManager.Request request, DownloadManager downloadManager){
        this.listener = listener;
        titleInput = edittext;
        this.request = request;
        this.downloadManager = downloadManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.enteredTitle = titleInput.getText().toString();
        // Every character outside A-Z, a-z and 0-9 is dropped and the result is capped at 50
        // characters, so "My clip #1!" becomes "Myclip1". Text made only of dropped characters
        // leaves an empty title, and the file name becomes ".mp4".
        listener.fragment.title = listener.enteredTitle.replaceAll("[^a-zA-Z0-9]", "");
        listener.fragment.title = listener.fragment.title.substring(0, Math.min(listener.fragment.title.length(), 50));
        request.setTitle(listener.fragment.title);
        request.setDescription("Downloading");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(false);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/PopupVideoPlayer");
        // The target folder is created before the request is pointed into it.
        if (!folder.exists())
        {
            folder.mkdir();
        }
        String destination = File.separator + "PopupVideoPlayer" + File.separator + listener.fragment.title +".mp4";
        Toast.makeText(listener.fragment.context, destination, Toast.LENGTH_LONG).show();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destination);
        // The token is spent only after enqueue returns; if enqueue throws, the catch shows a
        // failure toast and the stored count is left unchanged.
        try {
            downloadManager.enqueue(request);
            final SharedPreferences sp = listener.fragment.getSharedPreferences("settings", Context.MODE_PRIVATE);
            int possibleDownloads = sp.getInt("tokens", 2);
            SharedPreferences.Editor editor = sp.edit();
            possibleDownloads = possibleDownloads - 1;
            editor.putInt("tokens", possibleDownloads);
            editor.commit();
        } catch (Exception e) {
            System.out.println(e);
            Toast.makeText(listener.fragment.context, "Download failed", Toast.LENGTH_LONG).show();
        }
    }
}
