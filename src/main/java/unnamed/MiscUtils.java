package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.format.DateUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.UndispatchedCoroutine;

/**
 * Small helpers used all over the app: safe dialog display, preference commits, date spans and
 * the flags of shared state machines.
 */
public final class MiscUtils {
    /**
     * The two marks of a state-flow collector slot: nothing waiting, or an update pending.
     */
    public static final Object STATE_NONE = new Object() {
        @Override
        public String toString() {
            return "NONE";
        }
    };

    /**
     * Dropped when the time zone changes, so dates are worked out again.
     */
    public static volatile Calendar cachedCalendar;
    public static volatile Calendar otherCalendar;

    private MiscUtils() {
    }

    /**
     * Shows the dialog unless the host window is gone; a state-loss failure gives false.
     */
    public static boolean showDialogSafely(Object host, DialogFragment dialog, FragmentManager fm, String tag) {
        Activity activity = host instanceof Activity ? (Activity) host
                : host instanceof Fragment ? ((Fragment) host).getActivity() : null;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        try {
            dialog.show(fm, tag);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /**
     * How long ago begin was, seen from now, in the words of the current locale.
     */
    public static String formatDateRange(Context context, long begin, long now) {
        return DateUtils.getRelativeTimeSpanString(begin, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The developer option that lets any app be moved to external storage.
     */
    public static boolean isForceAllowOnExternal(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "force_allow_on_external", 0) != 0;
    }

    public static <T> T checkProvidesNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /**
     * Records that the launcher was asked to pin this widget, so it is asked only once.
     */
    public static void requestPinAppWidget(Class widgetClass) {
        BaseApplication app = BaseApplication.instance;
        app.getSharedPreferences("_RequestPinAppWidget", Context.MODE_PRIVATE).edit()
                .putBoolean(widgetClass.getName(), true).apply();
    }

    /**
     * The undispatched coroutine of the continuation's completion chain that now carries the
     * thread context, or null when there is none.
     */
    public static UndispatchedCoroutine prepareUndispatched(Continuation continuation, CoroutineContext context, Object oldValue) {
        return CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
    }
}
