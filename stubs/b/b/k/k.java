// Stands for androidx.appcompat.app.AlertDialog (obfuscated b.b.k.k); only its Builder is used.
package b.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class k {

    /** AlertDialog.Builder */
    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        /** create() */
        public AlertDialog a() {
            return create();
        }

        /** setItems(CharSequence[], OnClickListener) */
        public a_2 a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            setItems(items, listener);
            return this;
        }
    }
}
