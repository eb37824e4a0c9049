// Stands for com.bumptech.glide.load.engine.DiskCacheStrategy (obfuscated c.b.a.o.n.k).
package c.b.a.o.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k {
    /** DiskCacheStrategy.NONE */
    public static final DiskCacheStrategy a = DiskCacheStrategy.NONE;
}
