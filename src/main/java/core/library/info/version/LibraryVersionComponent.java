package core.library.info.version;

import c.c.c.f.h;

/**
 * Factory that builds a LibraryInfoProvider from the registered libraries.
 */
public final class LibraryVersionComponent implements h {

  /**
   * Shared stateless instance; each call to a builds a fresh provider.
   */
  public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent();

  @Override
  public Object a(c.c.c.f.a_2 container) {
    // Builds the provider from every Library held by the container together with the process-wide
    // registry.
    return new LibraryInfoProvider(container.c(Library.class), LibraryVersionRegistry.getInstance());
  }

}
