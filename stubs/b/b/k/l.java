// Stands for androidx.appcompat.app.AppCompatActivity (obfuscated b.b.k.l).
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

import b.l.a.r;

public class l extends AppCompatActivity {

    /** getSupportFragmentManager() */
    public r.Manager g() {
        return new r.Manager(getSupportFragmentManager());
    }
}
