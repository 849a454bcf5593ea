/*
 * A one-method callback that takes a Bundle and a ResultContinuation and returns an Object.
 */
package unnamed;

import android.os.Bundle;

public interface ActionHandler {
    Object handle(Bundle data, ResultContinuation continuation);
}
