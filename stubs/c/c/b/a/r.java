// Stands for ExoPlayer's BasePlayer (obfuscated c.c.b.a.r), of which only the ListenerHolder is used.
package c.c.b.a;

public class r {

    /** BasePlayer.ListenerHolder */
    public static final class a_2 {
        public final p0.b_2 a;

        public a_2(p0.b_2 listener) {
            this.a = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a_2 && ((a_2) other).a.equals(a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
