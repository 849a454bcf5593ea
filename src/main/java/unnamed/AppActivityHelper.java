/*
 * Keeps one shared interstitial helper that tracks the windows able to host an interstitial, with
 * many entry points that only add or remove a window. showDelayed posts an ActivityBannerAd task
 * to the activity, waiting 800 ms only once each time ActivityLifecycleCallbacks.enabled is set.
 * allowsBackPress combines the isShowing state with shouldShowAd.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;

public final class AppActivityHelper
extends InterstitialAdLoader {
	public static boolean isClassAssignable(ComponentName cn, Class c) {
		if (cn != null) {
			try {
				// The class is looked up by name; a class that cannot be found yields false
				// instead of an exception.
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
		// The task holds the activity weakly; if it is already gone nothing is posted. Otherwise
		// the activity must implement DelayedPoster for the cast below.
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

	/**
	 * Windows that may show the interstitial register while they exist; the newest is the one
	 * peekCallback returns.
	 */
	public final void register(Object window) {
		// Duplicates are skipped, so a window appears at most once through these methods.
		if (!callbacks.contains(window)) {
			callbacks.add(window);
		}
	}

	public final void unregister(Object window) {
		callbacks.remove(window);
	}

	/**
	 * attach, registerAndShow, registerChild, registerLinked, onToggleStarted and observe only add
	 * the window through register.
	 */
	public final void attach(Object window) {
		register(window);
	}

	public final void registerAndShow(Object window) {
		register(window);
	}

	public final void registerChild(Object window) {
		register(window);
	}

	public final void registerLinked(Object window) {
		register(window);
	}

	public final void onToggleStarted(Object window) {
		register(window);
	}

	/**
	 * detach, release, onWindowDestroyed, onActivityDestroyed and removeObservers only remove the
	 * window through unregister.
	 */
	public final void detach(Object window) {
		unregister(window);
	}

	public final void release(Object window) {
		unregister(window);
	}

	public final void onWindowDestroyed(Object window) {
		unregister(window);
	}

	public final void onActivityDestroyed(Object window) {
		unregister(window);
	}

	public final void observe(Object window, kotlin.jvm.functions.Function1 listener) {
		register(window);
	}

	public final void removeObservers(Object window) {
		unregister(window);
	}

	/**
	 * Back on the window is taken over while an interstitial may be shown there.
	 */
	public final boolean allowsBackPress(Activity activity) {
		// While an interstitial is already showing this returns false without consulting
		// shouldShowAd.
		return !isShowing && shouldShowAd(activity, true, true);
	}

	/**
	 * Double-checked lazy creation under the class lock, so concurrent first calls share one
	 * instance stored in sharedCallback.
	 */
	public static AppActivityHelper getInstance() {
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
