// Stands for the merged static holder of Jsoup.connect and commons-lang3 StringUtils (obfuscated c.c.b.b.h.a.o52).
package c.c.b.b.h.a;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;

import f.b.a_2;
import f.b.f.c_2;

public final class o52 {

    /** Jsoup.connect(String) */
    public static a_2 b(String url) {
        return new c_2(Jsoup.connect(url));
    }

    /** StringUtils.substringsBetween(String, String, String) */
    public static String[] b(String str, String open, String close) {
        return StringUtils.substringsBetween(str, open, close);
    }

    /** StringUtils.substringBetween(String, String, String) */
    public static String a(String str, String open, String close) {
        return StringUtils.substringBetween(str, open, close);
    }
}
