/*
 * Stores SAX attributes in one flat string array, five slots per attribute in the order URI, local
 * name, qualified name, type, value. The index-based getters check the index against length and
 * return null when it is out of range. The name-based lookups scan records from the first one and
 * return the first match, or -1 or null when none matches. removeAttribute keeps the records
 * packed by shifting later ones down.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class AttributeBuffer implements Attributes {
    /**
     * Count of attributes in use; only the first length*5 slots of data hold live records, and
     * every loop stops there.
     */
    public int length;
    /**
     * Attribute k sits at data[k*5] to data[k*5+4]; both constructors leave this null, which the
     * lookups never touch while length is 0.
     */
    public String[] data;

    public AttributeBuffer() {
        this.length = 0;
        this.data = null;
    }

    /**
     * Unlike the getters, an out-of-range index here throws ArrayIndexOutOfBoundsException, with
     * the index in the message.
     */
    public final void removeAttribute(int i) {
        if (i < 0 || i >= this.length) {
            StringBuilder r = new StringBuilder();
            r.append("Attempt to modify attribute at illegal index: ");
            r.append(i);
            throw new ArrayIndexOutOfBoundsException(r.toString());
        }
        // Removing the last record needs no shift; e.g. with length 3, removing index 0 copies 10
        // slots from offset 5 down to offset 0.
        if (i < this.length - 1) {
            System.arraycopy(this.data, (i + 1) * 5, this.data, i * 5, (this.length - i - 1) * 5);
        }
        int i2 = this.length - 1;
        this.length = i2;
        // After the shift the old last record is still duplicated at this offset, so its five
        // slots are cleared and the array keeps no references to them.
        int i3 = i2 * 5;
        this.data[i3] = null;
        this.data[i3 + 1] = null;
        this.data[i3 + 2] = null;
        this.data[i3 + 3] = null;
        this.data[i3 + 4] = null;
    }

    @Override // org.xml.sax.Attributes
    public final int getIndex(String str, String str2) {
        int length = this.length * 5;
        for (int i = 0; i < length; i += 5) {
            if (this.data[i].equals(str) && this.data[i + 1].equals(str2)) {
                // Turns the slot offset back into an attribute index, e.g. offset 10 gives index
                // 2.
                return i / 5;
            }
        }
        return -1;
    }

    @Override // org.xml.sax.Attributes
    public final int getLength() {
        return this.length;
    }

    @Override // org.xml.sax.Attributes
    public final String getLocalName(int i) {
        if (i < 0 || i >= this.length) {
            return null;
        }
        return this.data[(i * 5) + 1];
    }

    @Override // org.xml.sax.Attributes
    public final String getQName(int i) {
        if (i < 0 || i >= this.length) {
            return null;
        }
        return this.data[(i * 5) + 2];
    }

    @Override // org.xml.sax.Attributes
    public final String getType(String str, String str2) {
        int length = this.length * 5;
        for (int i = 0; i < length; i += 5) {
            if (this.data[i].equals(str) && this.data[i + 1].equals(str2)) {
                return this.data[i + 3];
            }
        }
        return null;
    }

    @Override // org.xml.sax.Attributes
    public final String getURI(int i) {
        if (i < 0 || i >= this.length) {
            return null;
        }
        return this.data[i * 5];
    }

    @Override // org.xml.sax.Attributes
    public final String getValue(String str, String str2) {
        int length = this.length * 5;
        for (int i = 0; i < length; i += 5) {
            if (this.data[i].equals(str) && this.data[i + 1].equals(str2)) {
                return this.data[i + 4];
            }
        }
        return null;
    }

    @Override // org.xml.sax.Attributes
    public final int getIndex(String str) {
        int length = this.length * 5;
        for (int i = 0; i < length; i += 5) {
            if (this.data[i + 2].equals(str)) {
                return i / 5;
            }
        }
        return -1;
    }

    @Override // org.xml.sax.Attributes
    public final String getType(int i) {
        if (i < 0 || i >= this.length) {
            return null;
        }
        return this.data[(i * 5) + 3];
    }

    @Override // org.xml.sax.Attributes
    public final String getValue(int i) {
        if (i < 0 || i >= this.length) {
            return null;
        }
        return this.data[(i * 5) + 4];
    }

    @Override // org.xml.sax.Attributes
    public final String getType(String str) {
        int length = this.length * 5;
        for (int i = 0; i < length; i += 5) {
            if (this.data[i + 2].equals(str)) {
                return this.data[i + 3];
            }
        }
        return null;
    }

    @Override // org.xml.sax.Attributes
    public final String getValue(String str) {
        int length = this.length * 5;
        for (int i = 0; i < length; i += 5) {
            if (this.data[i + 2].equals(str)) {
                return this.data[i + 4];
            }
        }
        return null;
    }

    /**
     * The int argument is ignored, so this leaves length at 0 and data at null, the same state as
     * the no-argument constructor.
     */
    public AttributeBuffer(int i) {
    }
}
