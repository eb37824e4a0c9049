// Stands for ExoPlayer's DefaultHttpDataSourceFactory (obfuscated c.c.b.a.m1.s), on DefaultHttpDataSource.Factory.
package c.c.b.a.m1;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class s implements DataSource.Factory {
    public final DefaultHttpDataSource.Factory factory;

    public s(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis,
             boolean allowCrossProtocolRedirects) {
        this.factory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(listener)
                .setConnectTimeoutMs(connectTimeoutMillis).setReadTimeoutMs(readTimeoutMillis)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
