package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine side of the platform-backed Cronet requests and streams (CronetStreamWrapper): the
 * request-finished listeners registered with the engine, keyed by the caller's listener. Readers
 * copy the values under the map's lock (RequestFinishedInfoImpl.notifyRequestFinished).
 */
public final class CronetCallback {
    public final Map finishedListeners = new HashMap();
}
