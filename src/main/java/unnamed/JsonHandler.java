/*
 * Handler taking a Gson JsonObject plus a Continuation, returning an Object.
 */
package unnamed;

import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;

public interface JsonHandler {

    Object handleJson(JsonObject jsonObject, Continuation continuation);
}
