// Stand-in for Google Mobile Ads' AdListener (obfuscated c.c.b.b.a.b_2).
package c.c.b.b.a;

public abstract class b_2 {
    /** onAdClosed() */
    public void a() {
    }

    /** onAdLeftApplication() */
    public void c() {
    }

    /** onAdLoaded() */
    public void d() {
    }

    /** onAdFailedToLoad(int) */
    public void a(int errorCode) {
    }

    /** onAdOpened() */
    public void e() {
    }

    /** onAdClicked() */
    public void l() {
    }
}
