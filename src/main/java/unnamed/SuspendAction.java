package unnamed;

import dramerex.cb3;
import kotlin.coroutines.Continuation;

/**
 * A suspending action invoked with a request.
 */
public interface SuspendAction {

    /**
     * Handles the given request.
     *
     * @param request the request to handle
     * @param continuation the continuation to resume with the result
     * @return the result or a suspension marker
     */
    Object handle(cb3 request, Continuation continuation);
}
