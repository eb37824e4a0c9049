// Stands for org.jsoup.helper.HttpConnection (obfuscated f.b.f.c_2).
package f.b.f;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.HttpStatusException;

import f.b.a_2;
import f.b.b_2;
import f.b.h.i;

public class c_2 extends a_2 {
    public final Connection connection;

    public c_2(Connection connection) {
        this.connection = connection;
    }

    /** timeout(int) */
    public c_2 a(int millis) {
        connection.timeout(millis);
        return this;
    }

    /** userAgent(String) */
    public c_2 a(String userAgent) {
        connection.userAgent(userAgent);
        return this;
    }

    /** get() */
    public i a() throws IOException {
        try {
            return new i(connection.get());
        } catch (HttpStatusException e) {
            throw new b_2(e);
        }
    }
}
