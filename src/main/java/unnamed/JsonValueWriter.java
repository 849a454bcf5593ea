/*
 * Writes JSON text into a shared character buffer, one composite kind per writer, and the kind's
 * open and close chars frame each value. forChild opens a nested value and returns a writer for
 * the element's kind, keeping one writer per kind in the shared children array. Before each
 * element, writeElementSeparator emits a comma, a colon or a quoted field name, and endValue
 * closes the value. encodeObject may record a type discriminator, which the next forChild writes
 * as the first member. The call order is forChild, then a separator and a value for each element,
 * then endValue.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Iterator;

public final class JsonValueWriter{
    public final CacheStore context;
    public final EventSink writer;
    public final ElementKind kind;
    public final BindingContext descriptor;
    /**
     * Shared by every writer that forChild builds from this one and indexed by kind ordinal,
     * holding at most one cached writer per kind.
     */
    public final JsonValueWriter[] children;

    /**
     * Set while writing a map key, so writeInt and writeLong quote their digits, since JSON keys
     * must be strings.
     */
    public boolean inMapKey;
    /**
     * Discriminator key and type name stored by encodeObject, then written and cleared by the next
     * forChild.
     */
    public String pendingDiscriminator;
    public String pendingName;

    public JsonValueWriter(final EventSink writer, final BindingContext descriptor, final ElementKind kind, final JsonValueWriter[] children) {
        this.writer = writer;
        this.descriptor = descriptor;
        this.kind = kind;
        this.children = children;
        this.context = descriptor.cache;
        final int ordinal = kind.ordinal();
        // Registers this writer in the shared array at its kind's ordinal, so later forChild calls
        // for that kind reuse it.
        if (children != null) {
            final JsonValueWriter existing = children[ordinal];
            if (existing != null || existing != this) {
                children[ordinal] = this;
            }
        }
    }

    public final JsonValueWriter forChild(final TypeDescriptor typeDescriptor) {

        final BindingContext descriptor = this.descriptor;
        ElementKind kindResolverRef;
        final ElementKind resolveKind = ViewUtils.resolveKind(descriptor, typeDescriptor);
        // The opening char goes out first, and closed marks the new value as having no elements
        // yet, so the first separator skips its comma.
        final char openChar = resolveKind.openChar;
        EventSink writer = this.writer;
        writer.appendChar(openChar);
        writer.closed = true;
        // The discriminator becomes the first member, written as "key":"name", and the name falls
        // back to the element's own description.
        if (this.pendingDiscriminator != null) {
            String describe = this.pendingName;
            if (describe == null) {
                describe = typeDescriptor.describe();
            }
            writer.reset();
            this.writeEscapedString(this.pendingDiscriminator);
            writer.appendChar(':');
            this.writeEscapedString(describe);
            this.pendingDiscriminator = null;
            this.pendingName = null;
        }
        // A matching kind reuses this writer; otherwise the cached writer for that kind is used,
        // or a fresh one sharing the sink, descriptor and children.
        if (this.kind == resolveKind) {
            JsonValueWriter jsonValueWriter = this;
            return jsonValueWriter;
        } else if (this.children == null || this.children[resolveKind.ordinal()] == null) {
            kindResolverRef = resolveKind;
            return new JsonValueWriter(writer, descriptor, kindResolverRef, this.children);
        } else {
            final JsonValueWriter jsonValueWriter = this.children[resolveKind.ordinal()];
            return jsonValueWriter;
        }
    }

    /**
     * Writes value as a quoted JSON string at the buffer's count and moves count past the closing
     * quote. Example with no flagged chars: count 10 and value ab put a quote at 10, a and b at 11
     * and 12, a quote at 13, and leave count at 14.
     */
    public final void writeEscapedString(final String value) {
        final TaskHandler taskHandler = (TaskHandler)this.writer.target;
        final int required = value.length() + 2;
        taskHandler.ensureCapacity(taskHandler.count, required);
        final char[] payload = (char[])taskHandler.payload;
        final int quoteIndex = taskHandler.count;
        final int contentStart = quoteIndex + 1;
        payload[quoteIndex] = '\"';
        final int length = value.length();
        value.getChars(0, length, payload, contentStart);
        final int contentEnd = length + contentStart;
        // Fast scan: a char beyond the flag table or with flag 0 stays as copied.
        int i = contentStart;
        while (i < contentEnd) {
            final char c = payload[i];
            final byte[] flags = EscapeTable.flags;
            if (c >= flags.length || flags[c] == 0) {
                i++;
                continue;
            }
            // a character needs escaping: rewrite the rest of the value from here on
            final int valueLength = value.length();
            // j starts at the value index of the first flagged char, while i stays at its buffer
            // position. Earlier chars were already copied unescaped, and every char from here on
            // is rewritten, which shifts the rest of the text.
            for (int j = i - contentStart; j < valueLength; ++j) {
                taskHandler.ensureCapacity(i, 2);
                final char char1 = value.charAt(j);
                final byte[] escapeFlags = EscapeTable.flags;
                if (char1 < escapeFlags.length) {
                    final byte b = escapeFlags[char1];
                    if (b != 0) {
                        // Flag 1 writes a whole replacement string from EscapeTable; any other
                        // nonzero flag b writes a backslash followed by the char with code b.
                        if (b == 1) {
                            final String s = EscapeTable.replacements[char1];
                            taskHandler.ensureCapacity(i, s.length());
                            s.getChars(0, s.length(), (char[])taskHandler.payload, i);
                            i = s.length() + i;
                            taskHandler.count = i;
                            continue;
                        }
                        final char[] array2 = (char[])taskHandler.payload;
                        array2[i] = '\\';
                        array2[i + 1] = (char)b;
                        i += 2;
                        taskHandler.count = i;
                        continue;
                    }
                }
                final char[] array3 = (char[])taskHandler.payload;
                final int n3 = i + 1;
                array3[i] = char1;
                i = n3;
            }
            taskHandler.ensureCapacity(i, 1);
            ((char[])taskHandler.payload)[i] = '\"';
            taskHandler.count = i + 1;
            return;
        }
        // No char needed escaping, so the slot reserved by the first ensureCapacity takes the
        // closing quote.
        payload[contentEnd] = '\"';
        taskHandler.count = contentEnd + 1;
    }

    public final void writeLong(final long a1) {
        if (this.inMapKey) {
            this.writeEscapedString(String.valueOf(a1));
        }
        else {
            ((TaskHandler)this.writer.target).append(String.valueOf(a1));
        }
    }

    /**
     * Emits what must come before element index, chosen by kind ordinal. Ordinal 1 writes a comma
     * between items, and 2 alternates keys and values, setting inMapKey for keys. Ordinal 3 is a
     * two-slot entry where index 0 is a key and index 1 follows a comma. Any other ordinal writes
     * a comma, the element's quoted name and a colon. The comma is skipped while writer.closed
     * still holds from forChild.
     */
    public final void writeElementSeparator(final TypeDescriptor elDesc, final int index) {
        final int ordinal = this.kind.ordinal();
        boolean inMapKey = true;
        final EventSink writer = this.writer;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (!writer.closed) {
                        writer.appendChar(',');
                    }
                    writer.reset();
                    // Checks the element against the binding before its name is written as the
                    // field key.
                    JsonNameLookup.checkBinding(this.descriptor, elDesc);
                    this.writeEscapedString(elDesc.nameAt(index));
                    writer.appendChar(':');
                    writer.onAttach();
                }
                else {
                    if (index == 0) {
                        this.inMapKey = true;
                    }
                    if (index == 1) {
                        writer.appendChar(',');
                        writer.onAttach();
                        inMapKey = false;
                        this.inMapKey = inMapKey;
                    }
                }
            }
            else if (!writer.closed) {
                // Even indexes are keys and odd ones are values: index 1 gets ':' and index 2 gets
                // ','.
                if (index % 2 == 0) {
                    writer.appendChar(',');
                    writer.reset();
                }
                else {
                    writer.appendChar(':');
                    writer.onAttach();
                    inMapKey = false;
                }
                this.inMapKey = inMapKey;
            }
            else {
                this.inMapKey = true;
                writer.reset();
            }
        }
        else {
            if (!writer.closed) {
                writer.appendChar(',');
            }
            writer.reset();
        }
    }

    /**
     * How the output setting is classified picks the discriminator. 0 and 2 give none, 1 gives one
     * only for DEFAULT or OBJECT type refs, and any other value throws. For 1, the first
     * Discriminator annotation on the scope wins, falling back to the cache's discriminatorKey.
     */
    public final void encodeObject(final Dispatcher2 dispatcher, final Object obj) {
        final CacheStore cache = this.descriptor.cache;
        final int classify = PathBuilder.classify(cache.output);
        String discriminator;
        resolve: {
            if (classify != 0) {
                if (classify != 1) {
                    if (classify != 2) {
                        ThrowHelpers.throwCustomRuntime();
                        return;
                    }
                    discriminator = null;
                }
                else {
                    final AndroidUtils typeRef = dispatcher.getScope().getTypeRef();
                    if (ObjectUtils.isSameAs(typeRef, TypeRefKinds.DEFAULT) || ObjectUtils.isSameAs(typeRef, TypeRefKinds.OBJECT)) {
                        final Iterator<Annotation> iterator = dispatcher.getScope().getAnnotations().iterator();
                        Annotation next;
                        do {
                            if (!iterator.hasNext()) {
                                discriminator = (String)cache.discriminatorKey;
                                break resolve;
                            }
                            next = iterator.next();
                        } while (!(next instanceof Discriminator));
                        discriminator = ((Discriminator)next).discriminator();
                    }
                    else {
                        discriminator = null;
                    }
                }
            }
            else {
                discriminator = null;
            }
        }
        // Only stored here; a later forChild on this writer writes it after the opening char.
        if (discriminator != null) {
            final String describe = dispatcher.getScope().describe();
            this.pendingDiscriminator = discriminator;
            this.pendingName = describe;
        }
        dispatcher.onResult(this, obj);
    }

    public final void encodeElement(final TypeDescriptor typeDescriptor, final int n, final Dispatcher2 dispatcher, final Object o) {
        this.writeElementSeparator(typeDescriptor, n);
        this.encodeObject(dispatcher, o);
    }

    public final void encodeNullableElement(final TypeDescriptor typeDescriptor, final int n, final Dispatcher2 dispatcher, final Object o) {
        this.writeElementSeparator(typeDescriptor, n);
        // If the scope does not report nullable, a null is written directly as the null literal; a
        // nullable scope gets any value, null included, through encodeObject.
        if (!dispatcher.getScope().isNullable()) {
            if (o == null) {
                this.writeNull();
            }
            else {
                this.encodeObject(dispatcher, o);
            }
        }
        else {
            this.encodeObject(dispatcher, o);
        }
    }

    public final void writeNull() {
        ((TaskHandler)this.writer.target).append("null");
    }

    public final void writeInt(final int a1) {
        if (this.inMapKey) {
            this.writeEscapedString(String.valueOf(a1));
        }
        else {
            ((TaskHandler)this.writer.target).append(String.valueOf((long)a1));
        }
    }

    /**
     * Clearing closed before the closing char makes the parent's next separator on the shared sink
     * write its comma.
     */
    public final void endValue() {
        final EventSink writer = this.writer;
        writer.closed = false;
        writer.appendChar(this.kind.closeChar);
    }

    public final boolean isNullable() {
        return false;
    }
}
