package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing of its own; the request goes straight to pp0.
 */
public final class AdRequestWrapper5 extends pp0 {
	
	public AdRequestWrapper5(rp0 request) {
        super(request);
    }
}
