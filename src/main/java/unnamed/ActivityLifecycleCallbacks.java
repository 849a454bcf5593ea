/*
 * Registers a started activity as a ToggleListener with the shared AppActivityHelper, then either
 * reuses its cached interstitial ad or starts a background LoadTask to fetch one.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class ActivityLifecycleCallbacks extends BaseWndTask{
	public static boolean enabled = true;

	public ActivityLifecycleCallbacks(Activity var1){
		super(var1);
	}

	@Override public final void execute(Activity act){
		// Activities without a lifecycle pass straight through; lifecycle owners must be at least
		// STARTED, and their lifecycle must be a LifecycleRegistry or the cast throws.
		if(!(act instanceof LifecycleOwner) || ((LifecycleRegistry)((LifecycleOwner)act).getLifecycle()).getCurrentState().isAtLeast(Lifecycle.State.STARTED)){
			final AppActivityHelper _this = AppActivityHelper.getInstance();
			// Any activity reaching here must implement ToggleListener, or this cast throws.
			final ToggleListener cb = (ToggleListener)act;
			final BaseApplication mine = BaseApplication.instance;

			if(ActivityProvider.getContext().autoShowEnabled){
				// Adds the callback unless it is already what peekCallback returns, so repeated
				// calls do not push the same activity twice in a row.
				if(cb != _this.peekCallback()){
					_this.callbacks.add(cb);
				}
				if(DisplayPolicy.canShowIn(act) && FeatureFlags.isEnabled() && !_this.isLoading && !_this.isShowing){
					// reuse what was cached during the last hour
					if((null != _this.interstitialAd) && (_this.lastLoadTime > System.currentTimeMillis() - 3600000L)){
						cb.onToggled(true);
						DisplayPolicy.onShown();
						return;
					}
					BackgroundRunner.run(new LoadTask(_this));
				}
			}
		}
	}
}
