package unnamed;

/**
 * The JSON lexer's trailing-comma errors of the tree's kotlinx.serialization copy, moved out of
 * DeviceCompatUtils (R8 had merged them there); no app code calls them.
 */
public final class LibraryJsonLexerErrors {
    public static final void throwTrailingComma(JsonReader jsonReader, String entity) {
        String message = "Trailing comma before the end of JSON ".concat(entity);
        jsonReader.fail(jsonReader.position - 1, message, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.");
        throw null;
    }

    public static void throwObjectError(JsonReader jsonReader) {
        throwTrailingComma(jsonReader, "object");
        throw null;
    }
}
