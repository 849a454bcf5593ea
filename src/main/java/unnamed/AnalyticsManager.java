package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Screen and event reports for Firebase Analytics. Nothing is sent until setCollectionEnabled
 * turns collection on, which happens once the privacy policy is agreed to.
 */
public final class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();
    private static volatile boolean collectionEnabled;
    private static volatile String currentScreen;

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public static void setCollectionEnabled(Context context, boolean enabled) {
        collectionEnabled = enabled;
        FirebaseAnalytics analytics = ResultUtils.getAnalytics(context);
        if (analytics != null) {
            analytics.setAnalyticsCollectionEnabled(enabled);
        }
    }

    public static boolean isEnabled() {
        return collectionEnabled;
    }

    public static boolean isAnalyticsEnabled() {
        return isEnabled();
    }

    public static boolean isAnalyticsDisabled() {
        return !collectionEnabled;
    }

    /**
     * The user's opt-out of usage data, the inverse of the "send usage diagnostics" switch.
     */
    public static boolean isUsaEnabled() {
        return AppStorageUtils.isCrashReportingOptedOut();
    }

    public static void logEvent(Context context, String screen) {
        currentScreen = screen;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        send(context, FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public static void logActivity(Activity activity) {
        logEvent(activity, "/" + activity.getClass().getSimpleName());
    }

    public static void trackActivity(Activity activity) {
        logActivity(activity);
    }

    public static void startSession(Activity activity) {
        logActivity(activity);
    }

    /**
     * Ends the current screen; returns whether reports are sent.
     */
    public static boolean endSession() {
        currentScreen = null;
        return collectionEnabled;
    }

    public static void stopActivity() {
        endSession();
    }

    public static void logActivityStop() {
        endSession();
    }

    public static void flush() {
        endSession();
    }

    /**
     * Reports a user action in the given window, under the screen shown last.
     */
    public static void trackLaunch(Context context) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, context.getClass().getSimpleName());
        if (currentScreen != null) {
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, currentScreen);
        }
        send(context, FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    private static void send(Context context, String event, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        FirebaseAnalytics analytics = ResultUtils.getAnalytics(context);
        if (analytics != null) {
            analytics.logEvent(event, params);
        }
    }
}
