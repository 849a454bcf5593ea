/*
 * Equality and hash use only the name and value bytes, and hpackSize is computed once in the
 * constructor. The String constructor encodes both as UTF-8 first. For example, name ":path" and
 * value "/" give 32 + 5 + 1 = 38.
 */
package unnamed;

import okio.ByteString;

/**
 * One HTTP/2 header field; hpackSize is its size in the HPACK dynamic table (32 plus the name and
 * value lengths).
 */
public final class HeaderEntry {
    public final ByteString name;
    public final ByteString value;
    public final int hpackSize;

    public HeaderEntry(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
        this.hpackSize = 32 + name.size() + value.size();
    }

    public HeaderEntry(String name, String value) {
        this(ByteString.encodeUtf8(name), ByteString.encodeUtf8(value));
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof HeaderEntry && ((HeaderEntry) other).name.equals(this.name) && ((HeaderEntry) other).value.equals(this.value);
    }

    @Override
    public final int hashCode() {
        // Combines the two fields that equals compares, so equal entries always hash alike.
        return this.name.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        // Decodes both as UTF-8 for display, for example ":path: /".
        return this.name.utf8() + ": " + this.value.utf8();
    }
}
