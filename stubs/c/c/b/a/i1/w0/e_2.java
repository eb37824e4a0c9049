// Stands for ExoPlayer's DefaultHlsDataSourceFactory (obfuscated c.c.b.a.i1.w0.e_2).
package c.c.b.a.i1.w0;

import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public class e_2 implements HlsDataSourceFactory {
    public final DefaultHlsDataSourceFactory factory;

    public e_2(DataSource.Factory dataSourceFactory) {
        this.factory = new DefaultHlsDataSourceFactory(dataSourceFactory);
    }

    @Override
    public DataSource createDataSource(int dataType) {
        return factory.createDataSource(dataType);
    }
}
