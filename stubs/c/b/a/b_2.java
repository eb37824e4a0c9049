// Stands for com.bumptech.glide.Glide (obfuscated c.b.a.b_2): b(Context) is Glide.with, b() the RequestManager's asBitmap().
package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class b_2 {
    public final RequestManager manager;

    public b_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Glide.with(Context) */
    public static b_2 b(Context context) {
        return new b_2(Glide.with(context));
    }

    /** RequestManager.asBitmap() */
    public j<Bitmap> b() {
        return new j<>(manager.asBitmap());
    }
}
