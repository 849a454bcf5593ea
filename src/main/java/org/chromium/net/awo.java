/*
 * Returns the JSON object stored under a key, creating and inserting an empty object when the key
 * is missing or holds a non-object; a JSONException from put becomes an IllegalArgumentException
 * naming the key.
 */
package org.chromium.net;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConcatHashUtils;

public abstract class awo {
    public static JSONObject case_(JSONObject jSONObject, String str) {
        JSONObject optJSONObject = jSONObject.optJSONObject(str);
        if (optJSONObject != null) {
            return optJSONObject;
        }
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject.put(str, jSONObject2);
            return jSONObject2;
        } catch (JSONException e) {
            throw new IllegalArgumentException(ConcatHashUtils.concat3("Failed adding a default object for key [", str, "]"), e);
        }
    }
}
