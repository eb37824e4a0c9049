// Stands for org.jsoup.HttpStatusException (obfuscated f.b.b_2).
package f.b;

import org.jsoup.HttpStatusException;

public class b_2 extends HttpStatusException {

    public b_2(HttpStatusException e) {
        super(e.getMessage(), e.getStatusCode(), e.getUrl());
    }
}
