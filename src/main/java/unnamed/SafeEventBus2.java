/*
 * Makes EventBus unregistering tolerant: objects that are not registered are skipped, and any
 * failure while unregistering is logged through AppLogger instead of thrown.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public abstract class SafeEventBus2 extends EventBus{
	public static final int DEFAULT_FLAGS = 0;

	@Override public void unregister(Object param1){
		if(isRegistered(param1)){
			try{
				super.unregister(param1);
			}catch(Throwable ignore){
				final BaseApplication mine = BaseApplication.instance;

				AppLogger.logError(ActivityProvider.getContext(), "blEventBus.unregister", ignore, false);
			}
		}
	}
}
