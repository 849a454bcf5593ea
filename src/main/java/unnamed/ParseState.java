package unnamed;

/**
 * An element type of the HTML parser: its default attributes, the content flags it belongs to
 * (flags) and the flags of the content it may hold (mask). A kind 2 PreferenceEditor is an
 * element of this type.
 */
public final class ParseState {
    public final AttributeBuffer attributes = new AttributeBuffer();
    public int flags;
    public int mask;
}
