/*
 * Reads three longs from the JSON keys "i", "x" and "u", each defaulting to 0, and throws
 * JSONException unless i or x is positive and u is non-zero.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParsedRecordKey {
    public final long id;
    public final long xValue;
    public final long uValue;

    public ParsedRecordKey(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.optLong("i", 0L);
        this.xValue = jsonObject.optLong("x", 0L);
        this.uValue = jsonObject.optLong("u", 0L);
        // For example, {i:5,u:1} passes, {x:0,u:3} throws, and {i:5} throws because u defaults to
        // 0; a negative u is accepted.
        if ((this.id > 0L || this.xValue > 0L) && this.uValue != 0L) {
            return;
        }
        throw new JSONException("JSONObject is illegal!");
    }
}
