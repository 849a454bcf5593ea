/*
 * Deferred action that starts AppSizeHistoryWnd for one app on each invoke, then returns
 * UnitValue.INSTANCE. The captured package name and label, plus the AppPackage's id, go into the
 * intent as extras under PackageStateViewModel's keys.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.SizeHistory.AppSizeHistoryWnd;

/**
 * Lambda capturing activity, packageName, appLabel, and appInfo to start AppSizeHistoryWnd
 */
public final class SizeHistoryLauncher implements ResultSupplier {
    public final FragmentActivity activity;
    public final String packageName;
    public final String appLabel;
    public final AppPackage appInfo;

    public SizeHistoryLauncher(FragmentActivity activity, String packageName, String appLabel, AppPackage appInfo) {
        this.activity = activity;
        this.packageName = packageName;
        this.appLabel = appLabel;
        this.appInfo = appInfo;
    }

    @Override
    public Object invoke() {
        var history = new Intent(activity, AppSizeHistoryWnd.class);
        history.putExtra(PackageStateViewModel.KEY_PKG_NAME, packageName);
        history.putExtra(PackageStateViewModel.KEY_APP_NAME, appLabel);
        // Only appInfo's id is sent, so appInfo must be non-null by the time invoke runs or this
        // field read throws.
        history.putExtra(PackageStateViewModel.KEY_PID, appInfo.id);
        activity.startActivity(history);
        return UnitValue.INSTANCE;
    }
}
