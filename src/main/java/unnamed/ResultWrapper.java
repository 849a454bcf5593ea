package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0; only passes its rp0 argument to the super constructor.
 */
public final class ResultWrapper extends pp0 {
	
	public ResultWrapper(final rp0 rp) {
		super(rp);
	}

}
