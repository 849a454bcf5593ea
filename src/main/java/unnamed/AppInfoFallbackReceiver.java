package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Registered on the bus with a low priority: it opens the app info screen for the open requests that
 * no BgBatchTaskerWnd took.
 */
public final class AppInfoFallbackReceiver {
    public void onEvent(BgBatchTaskerWndDirectOpenAppInfoEvt evt) {
        openAppInfo(evt.mPkg);
    }

    public static void openAppInfo(String pkg) {
        final Context context = NetworkUtils.getInstance();
        AppCrashHandler.isFeatureEnabled(context, "acs: fallback opens app info for " + pkg);
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.logError("open app info", e);
        }
    }
}
