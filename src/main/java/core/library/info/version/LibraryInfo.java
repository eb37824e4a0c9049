package core.library.info.version;

/**
 * Marker for objects that carry library version information.
 */
public interface LibraryInfo {

}
