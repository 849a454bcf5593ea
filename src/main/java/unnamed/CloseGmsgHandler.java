package unnamed;

import dramerex.ct0;
import dramerex.lr0;
import dramerex.vo0;

import android.app.Activity;

import java.util.Map;
import kotlin.coroutines.Continuation;

/** Handles the close GMSG action by finishing the ad's activity. */
public final class CloseGmsgHandler implements ValueProvider3 {

	@Override
	public final lr0 getLoader() {
		return lr0.GMSG_CLOSE;
	}

	@Override
	public final Object invoke(ct0 params, Map map, Continuation continuation) {
		// Record a custom close and finish the hosting activity
		ConsentHandler handler = params.m;
		// With no handler nothing happens, but UnitValue is still returned.
		if (handler != null) {
			((vo0) handler).t = dramerex.ns.CUSTOM;
			Activity activity = ((vo0) handler).l;
			if (activity != null) {
				activity.finish();
			}
		}
		return UnitValue.INSTANCE;
	}
}
