package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Passes the source straight to the base class.
 */
public final class AdResponseWrapper extends pp0 {
  
	public AdResponseWrapper(rp0 source) {
		super(source);
	}

}
