// Stands for androidx.appcompat.view.ContextThemeWrapper (obfuscated b.b.p.c_2).
package b.b.p;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class c_2 extends ContextThemeWrapper {

    public c_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
