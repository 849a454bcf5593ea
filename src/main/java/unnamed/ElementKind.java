package unnamed;

/**
 * How JsonValueWriter writes a value: an object, a list, a map, or a polymorphic value written
 * as a [type, value] pair. The chars open and close it.
 */
public enum ElementKind {
    OBJ('{', '}'),
    LIST('[', ']'),
    MAP('{', '}'),
    POLY_OBJ('[', ']');

    public final char openChar;
    public final char closeChar;

    ElementKind(char openChar, char closeChar) {
        this.openChar = openChar;
        this.closeChar = closeChar;
    }
}
