/*
 * A plain weak reference; the referent can be collected once no strong reference remains.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakValueRef extends WeakReference {
	public WeakValueRef(Object obj) {
		super(obj);
	}
}
