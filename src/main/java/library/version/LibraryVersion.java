/*
 * Immutable pair of a library name and its version string, whose equality, hashing and text form
 * all use both fields.
 */
package library.version;

import java.util.Objects;

import text.TextJoiner;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the 1000003 multiply-and-xor pattern, so pairs that are equal
        // under equals always hash alike.
        return ((1000003 ^ this.libraryName.hashCode()) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        // TextJoiner.join finishes the text using the version and the closing brace.
        return TextJoiner.join(sb, this.version, "}");
    }
}
