package unnamed;

import com.google.gson.JsonObject;

/**
 * Handles a parsed JSON object. The continuation parameter makes this a suspending call.
 */
public interface JsonHandler {

    Object handleJson(JsonObject jsonObject, Continuation2 continuation);
}
