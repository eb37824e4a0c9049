// Stands for androidx.preference.PreferenceFragmentCompat (obfuscated b.s.f_2): the real callbacks call the obfuscated ones.
package b.s;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import b.b.k.l;

public abstract class f_2 extends PreferenceFragmentCompat {

    @Override
    public void onResume() {
        super.onResume();
        C();
    }

    /** onResume() */
    public void C() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    /** onActivityResult(int, int, Intent) */
    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    /** onRequestPermissionsResult(int, String[], int[]) */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAttach(Context context) {
        a(context);
    }

    /** onAttach(Context) */
    public void a(Context context) {
        super.onAttach(context);
    }

    /** startActivityForResult(Intent, int, Bundle) */
    public void a(Intent intent, int requestCode, Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    /** getContext() */
    public Context k() {
        return getContext();
    }

    /** getActivity() */
    public l g() {
        return (l) getActivity();
    }
}
