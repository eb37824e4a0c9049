// Stand-in for Firebase's ComponentFactory (obfuscated c.c.c.f.h).
package c.c.c.f;

public interface h<T> {
    /** create(ComponentContainer) */
    T a(a_2 container);
}
