/*
 * Function reference that reads one of two boolean settings from its receiver, defaulting to
 * false. Variant 0 reads the attribution-reporting key, and any other variant reads the
 * topics-signal key.
 */
package unnamed;

import dramerex.cn0;
import dramerex.hm;

import kotlin.jvm.internal.AdaptedFunctionReference;

public final class FlagInvoker
extends AdaptedFunctionReference
implements ResultSupplier {
	public final int variant;
	public FlagInvoker(int i, Object recipient, Class clazz, String name, String signature, int j, int variant) {
		super(i, recipient, clazz, name, signature, j);
		this.variant = variant;
	}

	@Override
	public final Object invoke() {
		switch (variant) {
			case 0:
				hm prefs = (cn0) receiver;
				// The getClass calls throw NullPointerException if the receiver or the returned
				// flag is null.
				prefs.getClass();
				Boolean bl = (Boolean) prefs.a("gads:attribution_reporting:enabled", Boolean.FALSE, hm.b);
				bl.getClass();
				return bl;
			default:
				hm secondaryPrefs = (cn0) receiver;
				secondaryPrefs.getClass();
				Boolean secondaryFlag = (Boolean) secondaryPrefs.a("gads:topics_signal:enabled", Boolean.FALSE, hm.b);
				secondaryFlag.getClass();
				return secondaryFlag;
		}
	}
}
