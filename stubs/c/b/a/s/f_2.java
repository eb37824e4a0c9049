// Stands for com.bumptech.glide.request.RequestOptions (obfuscated c.b.a.s.f_2).
package c.b.a.s;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {

    /** centerCrop() */
    public f_2 a() {
        centerCrop();
        return this;
    }

    /** override(int, int) */
    public f_2 a(int width, int height) {
        override(width, height);
        return this;
    }
}
