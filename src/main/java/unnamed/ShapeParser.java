/*
 * One-method parser that reads an object from a JsonReader2 using a float scale.
 */
package unnamed;

public interface ShapeParser {
    Object parse(JsonReader2 jsonReader, float scale);
}
