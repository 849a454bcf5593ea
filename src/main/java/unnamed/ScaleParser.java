package unnamed;

/**
 * Reads a scale written as [x, y] in percent, or as two numbers, into Dimensions.
 */
public final class ScaleParser implements ShapeParser {
    public static final ScaleParser INSTANCE = new ScaleParser();

    @Override
    public Object parse(JsonReader2 reader, float scale) {
        boolean array = reader.peek() == 1;
        if (array) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (array) {
            reader.endArray();
        }
        return new Dimensions(x / 100.0f * scale, y / 100.0f * scale);
    }
}
