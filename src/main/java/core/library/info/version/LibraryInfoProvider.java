/*
 * Turns a set of libraries into one "name/version" string at construction and keeps it beside a
 * version registry.
 */
package core.library.info.version;

import java.util.Iterator;
import java.util.Set;

public class LibraryInfoProvider implements LibraryInfo {
    /** Generates the library info for the libraries. */
    public static String serialize(Set<Library> libraries) {
        StringBuilder sb = new StringBuilder();
        Iterator<Library> iter = libraries.iterator();
        while (iter.hasNext()) {
            Library library = iter.next();
            // Each element is cast to LibraryVersion; {a 1.0, b 2.0} gives "a/1.0 b/2.0" in set
            // iteration order, and an empty set yields an empty result.
            sb.append(((LibraryVersion) library).libraryName)
                    .append('/')
                    .append(((LibraryVersion) library).version);
            if (iter.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Computed once; later changes to the set aren't reflected.
     */
    public final String libraryInfo;
    public final LibraryVersionRegistry registry;

    public LibraryInfoProvider(Set<Library> libraries, LibraryVersionRegistry registry) {
        this.libraryInfo = serialize(libraries);
        this.registry = registry;
    }
}
