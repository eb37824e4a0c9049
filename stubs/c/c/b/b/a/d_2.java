// Stand-in for Google Mobile Ads' AdRequest (obfuscated c.c.b.b.a.d_2): an ad service with no package here.
package c.c.b.b.a;

public class d_2 {
    /** the request handed to the ad loaders */
    public final d_2 a = this;

    /** AdRequest.Builder */
    public static class a_2 {
        /** build() */
        public d_2 a() {
            return new d_2();
        }
    }
}
