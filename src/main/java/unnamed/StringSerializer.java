/*
 * Shared serializer for Kotlin strings: it reads a value with readString, writes it with
 * writeEscapedString and describes itself with a primitive descriptor named kotlin.String.
 */
package unnamed;

public final class StringSerializer implements Dispatcher2 {
    public static final StringSerializer INSTANCE = new StringSerializer();

    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", Sentinels.fifthInstance);

    @Override
    public final Object dispatchRequest(JsonReader jsonReader) {
        return jsonReader.readString();
    }

    @Override
    public final TypeDescriptor getScope() {
        return descriptor;
    }

    @Override
    public final void onResult(JsonValueWriter jsonValueWriter, Object obj) {
        // Any value that is not a String fails here with a ClassCastException.
        jsonValueWriter.writeEscapedString((String) obj);
    }
}
