/*
 * Base for a streaming JSON reader. Subclasses supply the token methods. This class keeps the
 * nesting stack together with matching path names and indices, and turns them into a path string
 * for error messages. escapeChars maps ASCII characters to their JSON escape text.
 */
package unnamed;

import java.io.Closeable;
import java.util.Arrays;

public abstract class JsonReader2 implements Closeable {
    /**
     * The nesting stack. It grows itself up to 256 levels of nesting; deeper nesting is rejected.
     */
    public int[] stack;
    /**
     * Number of stack slots in use. stack, pathNames and pathIndices are indexed by the same
     * depth.
     */
    public int stackSize;
    public String[] pathNames;
    public int[] pathIndices;

    public static final String[] escapeChars;

    static {
        // Entries stay null for characters written as they are. Characters 0 to 31 get a
        // six-character hex escape, and named escapes then replace it for tab, backspace, newline,
        // carriage return and form feed.
        escapeChars = new String[0x80];
        for (int escapeCharIndex = 0x00; escapeCharIndex <= 0x1f; escapeCharIndex++) {
            escapeChars[escapeCharIndex] = String.format("\\u%04x", escapeCharIndex);
        }
        escapeChars['"'] = "\\\"";
        escapeChars['\\'] = "\\\\";
        escapeChars['\t'] = "\\t";
        escapeChars['\b'] = "\\b";
        escapeChars['\n'] = "\\n";
        escapeChars['\r'] = "\\r";
        escapeChars['\f'] = "\\f";
    }

    public final void push(int newTop) {
        if (stackSize == stack.length) {
            if (stackSize == 256) {
                throw new CodedException("Nesting too deep at " + getPath(), 0);
            }
            // All three arrays are doubled together, so their lengths stay equal and any valid
            // depth exists in each.
            stack = Arrays.copyOf(stack, stack.length * 2);
            pathNames = Arrays.copyOf(pathNames, pathNames.length * 2);
            pathIndices = Arrays.copyOf(pathIndices, pathIndices.length * 2);
        }
        stack[stackSize++] = newTop;
    }

    public final String getPath() {
        int stackSize = this.stackSize;
        int[] localStack = this.stack;
        String[] localPathNames = this.pathNames;
        int[] localPathIndices = this.pathIndices;
        StringBuilder result = new StringBuilder().append('$');
        for (int i = 0; i < stackSize; i++) {
            // Codes 1 and 2 write an array index, codes 3 to 5 write a member name, and any other
            // code adds nothing. Example: stack [3, 1] with pathNames[0] "items" and
            // pathIndices[1] 2 gives "$.items[2]".
            switch (localStack[i]) {
                case 1:
                case 2:
                    int pathIndex = localPathIndices[i];
                    result.append('[').append(pathIndex).append(']');
                    break;

                case 3:
                case 4:
                case 5:
                    result.append('.');
                    String pathName = localPathNames[i];
                    // A null name still writes the dot, giving a path such as "$.".
                    if (pathName != null) {
                        result.append(pathName);
                    }
                    break;
            }
        }
        return result.toString();
    }

    /**
     * Always throws, with the current path added to reason. The OutputSpaceException raised here
     * is caught and passed on unchanged, so the caller sees that same exception.
     */
    public final void throwError(String reason) {
        try {
            String message = reason + " at path " + getPath();
            throw new OutputSpaceException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public abstract void beginArray();

    public abstract void endArray();

    public abstract void beginObject();

    public abstract void endObject();

    public abstract boolean hasNext();

    public abstract int peek();

    public abstract String nextString();

    public abstract boolean nextBoolean();

    public abstract void nextNull();

    public abstract double nextDouble();

    public abstract int nextInt();

    public abstract void skipValue();

    public abstract void skipName();

    public abstract int selectName(BillingHelper options);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
