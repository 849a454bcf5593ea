/*
 * Singleton serializer for longs described as "kotlin.Long". Reading pulls a long from the
 * JsonReader; writing takes any Number, narrows it with longValue (2.9 becomes 2) and writes the
 * result.
 */
package unnamed;

public final class LongSerializer implements Dispatcher2 {
    public static final PrimitiveDescriptor descriptor;
    public static final LongSerializer INSTANCE;

    static {
        INSTANCE = new LongSerializer();
        descriptor = new PrimitiveDescriptor("kotlin.Long", Sentinels.fourthInstance);
    }

    @Override
    public final Object dispatchRequest(final JsonReader jsonReader) {
        return jsonReader.readLong();
    }

    @Override
    public final TypeDescriptor getScope() {
        return descriptor;
    }

    @Override
    public final void onResult(final JsonValueWriter jsonValueWriter, final Object o) {
        jsonValueWriter.writeLong(((Number) o).longValue());
    }
}
