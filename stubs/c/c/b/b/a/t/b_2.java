// Stand-in for Google Mobile Ads' RewardedVideoAd (obfuscated c.c.b.b.a.t.b_2).
package c.c.b.b.a.t;

public interface b_2 {
}
