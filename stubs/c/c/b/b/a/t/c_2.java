// Stand-in for Google Mobile Ads' RewardedVideoAdListener (obfuscated c.c.b.b.a.t.c_2).
package c.c.b.b.a.t;

import c.c.b.b.h.a.ye;

public interface c_2 {
    void K();

    /** onRewarded(RewardItem) */
    void a(ye reward);

    /** onRewardedVideoAdFailedToLoad(int) */
    void b(int errorCode);

    void J();

    /** onRewardedVideoAdClosed() */
    void H();

    void p();

    void q();

    /** onRewardedVideoAdLoaded() */
    void O();
}
