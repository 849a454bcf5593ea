package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the values of animation JSON: numbers, points, lists of points and colours. Points come as
 * [x, y] arrays, as {"x": .., "y": ..} objects or as two bare numbers; coordinates are multiplied
 * by scale. Tokens are those of JsonReader2.peek: 1 begin array, 3 begin object, 7 number.
 */
public final class JsonValueParser {
    private static final int BEGIN_ARRAY = 1;
    private static final int BEGIN_OBJECT = 3;
    private static final int NUMBER = 7;
    private static final BillingHelper POINT_NAMES = BillingHelper.ofStrings("x", "y");

    private JsonValueParser() {
    }

    /** A number, or the first number of an array. */
    public static float readFloat(JsonReader2 reader) {
        int token = reader.peek();
        if (token == NUMBER) {
            return (float) reader.nextDouble();
        }
        if (token == BEGIN_ARRAY) {
            reader.beginArray();
            float value = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return value;
        }
        throw new IllegalArgumentException("Unknown value for token of type " + token);
    }

    public static PointF readPoint(JsonReader2 reader, float scale) {
        int token = reader.peek();
        if (token == NUMBER) {
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return new PointF(x * scale, y * scale);
        }
        if (token == BEGIN_ARRAY) {
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            while (reader.peek() != 2) {
                reader.skipValue();
            }
            reader.endArray();
            return new PointF(x * scale, y * scale);
        }
        if (token == BEGIN_OBJECT) {
            reader.beginObject();
            float x = 0f;
            float y = 0f;
            while (reader.hasNext()) {
                switch (reader.selectName(POINT_NAMES)) {
                    case 0:
                        x = readFloat(reader);
                        break;
                    case 1:
                        y = readFloat(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return new PointF(x * scale, y * scale);
        }
        throw new IllegalArgumentException("Unknown point starts with " + token);
    }

    /** An array of [x, y] arrays. */
    public static List readPoints(JsonReader2 reader, float scale) {
        ArrayList points = new ArrayList();
        reader.beginArray();
        while (reader.peek() == BEGIN_ARRAY) {
            reader.beginArray();
            points.add(readPoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }

    /** An opaque colour from an array of red, green and blue fractions (a fourth entry is ignored). */
    public static int readColor(JsonReader2 reader) {
        reader.beginArray();
        int red = (int) (reader.nextDouble() * 255);
        int green = (int) (reader.nextDouble() * 255);
        int blue = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, red, green, blue);
    }
}
