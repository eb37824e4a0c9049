/*
 * Same link dialog as the other link listener: a text field, with YES saving the text to the
 * fragment's videoUrl and starting an Intent with a "video" extra as a service aimed at
 * VideoFragment, and NO cancelling.
 */
package app.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.preference.Preference;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.weldavan.popupvideoplayer.R;
import com.weldavan.popupvideoplayer.VideoFragment;

public class LinkDialogListenerCopy implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;

    public LinkDialogListenerCopy(SettingsFragment settings) {

        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this.settings.activity, R.style.Theme_AppCompat_Light_Dialog_Alert));
        alertDialogBuilder.setTitle("Link");
        alertDialogBuilder.setMessage("Enter your link");
        // Created per click, so every opening starts with an empty field.
        final EditText input = new EditText(settings.activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        alertDialogBuilder.setView(input);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Text is taken at the moment YES is tapped; an empty entry still goes through.
                settings.videoUrl = input.getText().toString();
                try {
                    Intent intent = new Intent(settings.activity, VideoFragment.class);
                    // The extra comes from settings.videoUrl, just assigned, so both hold the same
                    // text.
                    intent.putExtra("video", settings.videoUrl);
                    settings.activity.startService(intent);
                } catch (Exception e) {
                    // Exceptions are only printed; the user sees no message.
                    System.out.println(e);
                }
            }
        };
        alertDialogBuilder.setPositiveButton("YES", listener);
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel dismisses the dialog and fires any cancel listener; none is set here.
                dialog.cancel();
            }
        };
        alertDialogBuilder.setNegativeButton("NO", listener2);
        alertDialogBuilder.create().show();
        // Returns true so the preference click is handled.
        return true;
    }
}
