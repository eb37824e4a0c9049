/*
 * Immutable name and version pair of a library. Both fields are required non-null and are used for
 * equality, hashing and text form.
 */
package core.library.info.version;

public final class LibraryVersion extends Library {
  public final String libraryName;

  public final String version;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Library)) {
      return false;
    }
    Library other = (Library) obj;
    return this.libraryName.equals(((LibraryVersion) other).libraryName) && this.version.equals(((LibraryVersion) other).version);
  }

  /**
   * The name is checked first, so with both null the message is "Null libraryName".
   */
  public LibraryVersion(String libraryName, String version) {
    if (libraryName != null) {
      this.libraryName = libraryName;
      if (version != null) {
        this.version = version;
      } else {
        throw new NullPointerException("Null version");
      }
    } else {
      throw new NullPointerException("Null libraryName");
    }
  }

  @Override
  public int hashCode() {
    // Combines both field hashes, so objects equal under equals get the same hash.
    return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
  }

  @Override
  public String toString() {
    // For example, "LibraryVersion{libraryName=a, version=1.0}".
    return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
  }
}
