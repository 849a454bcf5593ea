package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no behaviour; hands the request straight to the superclass.
 */
public final class AdRequestWrapper2 extends pp0 {
	
	public AdRequestWrapper2(rp0 adRequest) {
		super(adRequest);
	}

}
