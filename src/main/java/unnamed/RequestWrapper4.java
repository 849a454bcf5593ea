package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0; it only passes the request to the parent constructor.
 */
public final class RequestWrapper4 extends pp0 {

    public RequestWrapper4(rp0 request) {
        super(request);
    }
}
