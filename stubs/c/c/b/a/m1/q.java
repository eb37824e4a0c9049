// Stands for ExoPlayer's DefaultDataSourceFactory (obfuscated c.c.b.a.m1.q).
package c.c.b.a.m1;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class q implements DataSource.Factory {
    public final DefaultDataSourceFactory factory;

    public q(Context context, String userAgent) {
        this.factory = new DefaultDataSourceFactory(context, userAgent);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
