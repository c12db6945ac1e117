/*
 * Produces a space-separated list of name/version entries. The versions given at construction are
 * formatted once, and describe appends whatever the shared holder set contains at call time.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
    public final ComponentHolder store;
    public final String versionString;

    public LibraryVersions(Set<LibraryVersion> initialVersions, ComponentHolder synchronizedVersionStore) {
        this.versionString = formatVersions(initialVersions);
        this.store = synchronizedVersionStore;
    }

    /**
     * Writes each entry as name/version, separated by single spaces, in the set's iteration order.
     * For example, entries a 1 and b 2 give a/1 b/2. An empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion versionInfo = (LibraryVersion) it.next();
            sb.append(versionInfo.libraryName);
            sb.append('/');
            sb.append(versionInfo.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Returns the fixed text alone when the holder set is empty. Otherwise it returns the fixed
     * text, a space, and the holder's current entries.
     */
    public final String describe() {
        ComponentHolder holder = this.store;
        Set<LibraryVersion> storedVersions;
        // Emptiness is checked on a view taken under the set's monitor, and the entries are read
        // through a second view from getUnmodifiableSet.
        synchronized ((HashSet) holder.value) {
            storedVersions = Collections.unmodifiableSet((HashSet) holder.value);
        }
        if (storedVersions.isEmpty()) {
            return this.versionString;
        }
        return this.versionString + " " + formatVersions(holder.getUnmodifiableSet());
    }
}
