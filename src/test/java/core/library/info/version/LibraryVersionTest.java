/*
 * Checks three library-version pieces. LibraryVersion is a value made of a name and a version.
 * LibraryInfoProvider turns a set of such values into one text line. LibraryVersionRegistry is a
 * shared singleton that exposes its set as a read-only view. The first test builds a provider
 * through the component, from a container that hands over the libraries.
 */
package core.library.info.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class LibraryVersionTest {

    /** J19: the README example, as a caller of the library writes it. */
    @Test
    public void readmeExamplePrintsLibraryInfo() {
        // The container returns the same two libraries, in insertion order, whatever type is asked
        // for, which is why the cast is unchecked.
        c.c.c.f.a_2 container = new c.c.c.f.a_2() {
            @SuppressWarnings("unchecked")
            public <T> Set<T> c(Class<T> type) {
                return (Set<T>) new LinkedHashSet<Library>(Arrays.asList(
                        new LibraryVersion("exoplayer", "2.14.2"), new LibraryVersion("glide", "4.12.0")));
            }
        };
        // Each library becomes name/version, and entries are joined by single spaces in set order;
        // the provider also holds the registry singleton.
        LibraryInfoProvider provider = (LibraryInfoProvider) LibraryVersionComponent.INSTANCE.a(container);
        System.out.println(provider.libraryInfo);
        assertEquals("exoplayer/2.14.2 glide/4.12.0", provider.libraryInfo);
        assertSame(LibraryVersionRegistry.getInstance(), provider.registry);
    }

    @Test
    public void serializeAndProviderTextRules() {
        assertEquals("", LibraryInfoProvider.serialize(Collections.<Library>emptySet()));
        Set<Library> libraries = new LinkedHashSet<>(Arrays.asList(new LibraryVersion("b", "2"), new LibraryVersion("a", "1")));
        LibraryInfoProvider provider = new LibraryInfoProvider(libraries, LibraryVersionRegistry.getInstance());
        // Added after construction, c/3 is missing from libraryInfo, which is fixed when the
        // provider is built, while serialize reads the set as it now is. The order b before a
        // shows there is no sorting.
        libraries.add(new LibraryVersion("c", "3"));
        assertEquals("b/2 a/1", provider.libraryInfo);
        assertEquals("b/2 a/1 c/3", LibraryInfoProvider.serialize(libraries));
    }

    @Test
    public void valuesAreEqualOnlyWhenNameAndVersionMatch() {
        LibraryVersion glide = new LibraryVersion("glide", "4.12.0");
        assertEquals(new LibraryVersion("glide", "4.12.0"), glide);
        assertEquals(new LibraryVersion("glide", "4.12.0").hashCode(), glide.hashCode());
        assertFalse(glide.equals(new LibraryVersion("glide", "4.13.0")));
        assertFalse(glide.equals(new LibraryVersion("jsoup", "4.12.0")));
        // Swapping name and version changes the hash.
        assertFalse(new LibraryVersion("1", "2").hashCode() == new LibraryVersion("2", "1").hashCode());
        try {
            new LibraryVersion("glide", null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Null version", e.getMessage());
        }
    }

    @Test
    public void registryGivesReadOnlyLiveView() {
        // The view is taken before the registry's own set gains jsoup, yet it shows the entry;
        // writes through the view throw.
        Set<Library> view = LibraryVersionRegistry.getInstance().getLibraries();
        LibraryVersionRegistry.getInstance().libraries.add(new LibraryVersion("jsoup", "1.18.3"));
        assertTrue(view.contains(new LibraryVersion("jsoup", "1.18.3")));
        try {
            view.add(new LibraryVersion("x", "1"));
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
