// Stand-in for Google Mobile Ads' RewardItem (obfuscated c.c.b.b.h.a.ye).
package c.c.b.b.h.a;

public class ye {
}
