package unnamed;

import android.app.Activity;
import android.content.ComponentName;

public final class AppActivityHelper
extends InterstitialAdLoader {
	/**
	 * Returns false for a null component or a class that cannot be loaded.
	 */
	public static boolean isClassAssignable(ComponentName cn, Class c) {
		if (cn != null) {
			try {
				if (c.isAssignableFrom(Class.forName(cn.getClassName()))) {
					return true;
				}
			} catch (ClassNotFoundException e) {
				return false;
			}
		}
		return false;
	}

	public static void showDelayed(Activity ctx) {
		BaseWndTask mainAction = new ActivityBannerAd(ctx);
		Activity strongRef = (Activity)mainAction.activityRef.get();
		if (strongRef != null) {
			long waitTime;
			// only the first call after the flag is set waits
			if (ActivityLifecycleCallbacks.enabled) {
				ActivityLifecycleCallbacks.enabled = false;
				waitTime = 800;
			} else {
				waitTime = 0;
			}
			((DelayedPoster)strongRef).PostDelayed(mainAction, waitTime);
		}
	}

	public static AppActivityHelper getInstance() {
		// Checked twice, so the lock is taken only while the instance is still missing.
		if (sharedCallback == null) {
			synchronized (AppActivityHelper.class) {
				if (sharedCallback == null) {
					sharedCallback = new AppActivityHelper();
				}
			}
		}
		return sharedCallback;
	}
}
