// Stands for androidx.fragment.app.FragmentTransaction (obfuscated b.l.a.r), with the FragmentManager that begins it.
package b.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class r {
    /** mAddToBackStack */
    public boolean h;
    /** mAllowAddToBackStack */
    public boolean i = true;
    /** mName */
    public String j;
    public final FragmentTransaction transaction;

    public r(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** doAddOp: add(containerViewId, fragment, tag) for opcmd 1 (OP_ADD), replace(...) for 2 (OP_REPLACE) */
    public void a(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    /** commit(), after the inlined addToBackStack(j) when h is set */
    public int a() {
        if (h) {
            transaction.addToBackStack(j);
        }
        return transaction.commit();
    }

    /** FragmentManager, whose a() is beginTransaction() */
    public static class Manager {
        public final FragmentManager manager;

        public Manager(FragmentManager manager) {
            this.manager = manager;
        }

        public r a() {
            return new r(manager.beginTransaction());
        }
    }
}
