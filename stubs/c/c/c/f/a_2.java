// Stand-in for Firebase's ComponentContainer (obfuscated c.c.c.f.a_2); the library's caller hands one in.
package c.c.c.f;

import java.util.Set;

public interface a_2 {
    /** setOf(Class) */
    <T> Set<T> c(Class<T> type);
}
