// Stands for com.bumptech.glide.RequestBuilder (obfuscated c.b.a.j); F/L are its model and isModelSet fields.
package c.b.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import c.b.a.s.f_2;

public class j<T> {
    /** model */
    public Object F;
    /** isModelSet */
    public boolean L;
    public RequestBuilder<T> builder;

    public j(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** thumbnail(float) */
    public j<T> b(float sizeMultiplier) {
        builder = builder.thumbnail(sizeMultiplier);
        return this;
    }

    /** apply(RequestOptions) */
    public j<T> a(f_2 options) {
        builder = builder.apply(options);
        return this;
    }

    /** skipMemoryCache(boolean) */
    public j<T> a(boolean skip) {
        builder = builder.skipMemoryCache(skip);
        return this;
    }

    /** diskCacheStrategy(DiskCacheStrategy) */
    public j<T> a(DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    /** error(int) */
    public j<T> a(int resourceId) {
        builder = builder.error(resourceId);
        return this;
    }

    /** load(Integer) */
    public j<T> a(Integer resourceId) {
        builder = builder.load(resourceId);
        return this;
    }

    /** into(ImageView), loading the model set through F/L */
    public void a(ImageView view) {
        if (L) {
            builder = builder.load(F);
        }
        builder.into(view);
    }
}
