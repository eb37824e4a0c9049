/*
 * Lazily created process-wide singleton holding a set of libraries, handed out as an unmodifiable
 * view.
 */
package core.library.info.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
  public static volatile LibraryVersionRegistry instance;
  public final Set<Library> libraries = new HashSet<>();

  public static LibraryVersionRegistry getInstance() {
    LibraryVersionRegistry registry = instance;
    if(registry == null) {
      synchronized(LibraryVersionRegistry.class) {
        // Re-read under the lock so two threads racing past the first check create only one
        // instance; volatile makes the published object visible.
        registry = instance;
        if(registry == null) {
          registry = new LibraryVersionRegistry();
          instance = registry;
        }
      }
    }
    return registry;
  }

  public Set<Library> getLibraries() {
    synchronized(this.libraries) {
      // The view is live, not a copy; later changes to the set show through it.
      return Collections.unmodifiableSet(this.libraries);
    }
  }
}
