/*
 * Handles a tap on the download button by checking three things in order: that the service's
 * current video URL is valid, that at least one download token is left in the "settings"
 * preferences (2 when none is stored), and that storage write permission is held. Each failed
 * check shows its own toast. When all three pass, it builds a DownloadManager request for the URL
 * and opens a title dialog over other apps. That dialog's YES button hands the request to
 * DownloadConfirmListener, which fills in the title and destination and enqueues it.
 */
package com.weldavan.popupvideoplayer;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public class DownloadClickListener implements View.OnClickListener {
    /**
     * The service whose videoUrl, context and preferences are read here; DownloadConfirmListener
     * also writes its title through this reference.
     */
    public final VideoFragment fragment;
    /**
     * Raw text typed into the dialog, stored by DownloadConfirmListener before it is stripped into
     * the service's title.
     */
    public String enteredTitle;

    public DownloadClickListener(VideoFragment videoFragment){
        this.fragment = videoFragment;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = fragment.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The count is only read here; DownloadConfirmListener lowers it after a download is
        // enqueued.
        int possibleDownloads = sp.getInt("tokens", 2);
        Vibrator v2 = (Vibrator) fragment.context.getSystemService(Context.VIBRATOR_SERVICE);
        int permissionCheck = fragment.context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(URLUtil.isValidUrl(fragment.videoUrl)) {
            if(possibleDownloads > 0) {
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(fragment.context, "Download is starting", Toast.LENGTH_SHORT).show();
                            DownloadManager downloadManager = (DownloadManager) fragment.context.getSystemService(Context.DOWNLOAD_SERVICE);
                            // At this point the request carries only the source URL; title,
                            // description and destination are added once the user confirms.
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fragment.videoUrl));
                            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(fragment.context, R.style.Theme_AppCompat_Light_Dialog_Alert));

                            // dialog title and message
                            builder.setTitle("Set a Title");
                            builder.setMessage("Please enter a title for this video");

                            final EditText edittext = new EditText(fragment.context);

                            edittext.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            // the text field is the dialog's custom view
                            builder.setView(edittext);
                            // The request and the manager are passed along so the confirm step
                            // works on this same request without looking them up again.
                            builder.setPositiveButton("YES", new DownloadConfirmListener(this, edittext, request, downloadManager));
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                            Dialog alert = builder.create();

                            // The dialog is built from a service rather than an activity, so it
                            // needs an overlay window type, the same one the popup window uses for
                            // the running API level.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                alert.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                            } else {
                                alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                            }
                            alert.show();
                } else {
                        Toast.makeText(fragment.context, "Please go to Settings and allow permission to download" , Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(fragment.context, "Not enough download tokens! Please open the app and watch a video ad!" , Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(fragment.context, "Link is not a valid URL", Toast.LENGTH_LONG).show();
        }
    }
}
