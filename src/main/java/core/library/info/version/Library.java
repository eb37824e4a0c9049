package core.library.info.version;

/**
 * A library's version information; LibraryVersion is the one kind.
 */
public abstract class Library {
}
