/*
 * Static helpers on an abstract FragmentActivity base that check whether a context's activity
 * window can still be used and whether an activity is resumed. IsWndInvalid uses
 * getBaseContextOrSelf to unwrap ContextWrapper layers down to an Activity. isActivityResumed
 * reads the Lifecycle state when it can and otherwise compares the activity with the provider's
 * resumed activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class FragmentWndActivity extends FragmentActivity implements DelayedPoster {

    /**
     * A null context counts as invalid, and so does an activity that is finishing, has no window
     * or is destroyed; a context with no Activity beneath its wrappers returns false.
     */
    public static boolean IsWndInvalid(final Context ctx) {
        if (null == ctx) {
            return true;
        }

        if (ctx instanceof Activity) {
            final Activity act = (Activity)ctx;
            final Window wnd = act.getWindow();
            if (act.isFinishing() || (null == wnd)) {
                return true;
            }
            return act.isDestroyed();
        }

        final Context base = getBaseContextOrSelf(ctx);
        if (base instanceof Activity) {
            final Activity act = (Activity)base;
            final Window wnd = act.getWindow();
            if (act.isFinishing() || (null == wnd)) {
                return true;
            }
            return act.isDestroyed();
        }

        return false;
    }

	/**
	 * A LifecycleOwner's lifecycle is cast to LifecycleRegistry and must be at least RESUMED. Any
	 * other activity is compared by identity with the provider's resumed activity; when there is
	 * no reference the comparison is against null, which is why isActivityResumedSafely rejects a
	 * null activity first.
	 */
	public static boolean isActivityResumed(final Activity act) {
        if (act instanceof LifecycleOwner) {
            return ((LifecycleRegistry)((LifecycleOwner)act)
                    .getLifecycle())
                    .getCurrentState()
                    .isAtLeast(Lifecycle.State.RESUMED);
        }

        final BaseApplication app = BaseApplication.instance;
        final ActivityRef ref = ActivityProvider.getInstance().resumedActivity;
        return (act == (ref != null ? ref.activity : null));
    }

    /**
     * Walks the class and its superclasses, returning true as soon as one has exactly the
     * concatenated class name.
     */
    public static boolean isBaseGgFragment(final Activity act) {
        Class<?>cls2 = act.getClass();

        while (null != cls2) {
            final String name = cls2.getName();
            if (name.equals("com.lorsaza.gphone.base" + ".gab.wnd.blBaseGgFrgWnd")) {
                return true;
            }
            cls2 = cls2.getSuperclass();
        }

        return false;
    }

    /**
     * Peels wrappers until it reaches an Activity, a context that is not a wrapper, or a wrapper
     * whose base is null; for a wrapper around a wrapper around an activity it returns the
     * activity.
     */
    public static Context getBaseContextOrSelf(final Context ctx) {
        Context ret = ctx;

        while ((!(ret instanceof Activity))
            && (ret instanceof ContextWrapper)) {
            final ContextWrapper wrapper = (ContextWrapper)ret;
            final Context base = wrapper.getBaseContext();
            if (null == base) {
                break;
            }
            ret = base;
        }

        return ret;
    }

    public static boolean isActivityResumedSafely(final Activity act) {
        return ((null != act)
            && isActivityResumed(act));
    }
}
