/*
 * Contract for creating an ad visitor and receiving load results; implementers may skip onEvent,
 * which does nothing by default.
 */
package unnamed;

import dramerex.h1;
import dramerex.s03;
import dramerex.tp2;

public interface AdLoadListener2 {

	SdkValueVisitor createAd(tp2 timeout, h1 config, Object source);

	void onLoadResult(tp2 timeout, h1 config, LoadResult result, s03 callback);

	default void onEvent(ComponentProvider provider) {
	}
}
