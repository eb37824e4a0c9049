/*
 * Lets the user pick a grid column count from a list dialog and saves it as the int "columns" in
 * the private "settings" preferences. The editor is created when the preference is clicked and
 * committed from the dialog's item callback, so nothing is written until an option is tapped.
 */
package app.browser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.weldavan.popupvideoplayer.R;

public class ColumnsDialogListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment settings;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SharedPreferences pref1 = settings.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref1.edit();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(settings.activity, R.style.Theme_AppCompat_Light_Dialog_Alert));
        alertDialogBuilder.setTitle("Select your option");
        // Item index maps to count plus one: tapping "3 Columns" gives which 2 and stores 3.
        final CharSequence[] options = new CharSequence[]{"1 Column", "2 Columns", "3 Columns", "4 Columns", "5 Columns"};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        editor.putInt("columns", 1);
                        break;
                    case 1:
                        editor.putInt("columns", 2);
                        break;
                    case 2:
                        editor.putInt("columns", 3);
                        break;
                    case 3:
                        editor.putInt("columns", 4);
                        break;
                    case 4:
                        editor.putInt("columns", 5);
                        break;
                    // Any other index returns before commit, leaving the stored value unchanged.
                    default:
                        return;
                }
                // commit writes synchronously on the UI thread; its boolean result is not checked.
                editor.commit();
            }
        };
        alertDialogBuilder.setItems(options, listener);
        alertDialogBuilder.create().show();
        // Returns false, so the click is reported as not handled even though the dialog is shown.
        return false;
    }

    public ColumnsDialogListener(SettingsFragment settings) {

        this.settings = settings;
    }
}
