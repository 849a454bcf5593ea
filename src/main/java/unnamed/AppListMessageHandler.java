/*
 * Runs UI updates for the all-apps list fragment on the handler's looper, choosing the work by
 * message.what. Any message is dropped once the fragment has no activity. The codes show or clear
 * a status line around loading, re-check one app's enabled state and reload sizes when it changed,
 * run a signing check that can finish the activity after a delay, and refresh the known packages.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class AppListMessageHandler extends Handler {
    public final ManageAllAppsFrg fragment;

    public AppListMessageHandler(ManageAllAppsFrg fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        MultiTaskHolder eventPool = this.fragment.eventPool;
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Codes not listed reach default and do nothing.
        switch (message.what) {
            case 110:
                // The status line is shown only while the fragment still reports itself busy, so a
                // late message leaves it alone.
                if (this.fragment.isBusy()) {
                    ManageAllAppsFrg shownFrg = (ManageAllAppsFrg) eventPool.target;
                    shownFrg.statusText.setVisibility(View.VISIBLE);
                    shownFrg.statusText.setText(2131886343);
                    return;
                }
                return;
            case 112:
                ManageAllAppsFrg hiddenFrg = (ManageAllAppsFrg) eventPool.target;
                TextView statusView = hiddenFrg.statusText;
                // Only the clearing of statusText is guarded against null; the steps after it run
                // either way.
                if (statusView != null) {
                    statusView.setText((CharSequence) null);
                    hiddenFrg.statusText.setVisibility(View.INVISIBLE);
                }
                if (DeviceCompatUtils.isAndroid10OrLater()) {
                    HistoryWorkScheduler.maybeUpdateHistory(activity, 6);
                }
                this.fragment.sendSortChanged();
                ManageAllAppsFrg.showPendingFreeCache(this.fragment);
                // Stops the pull-to-refresh spinner only when the layout exists, is enabled and is
                // currently spinning.
                if (this.fragment.swipeLayout != null && this.fragment.swipeLayout.isEnabled() && this.fragment.swipeLayout.isRefreshing()) {
                    this.fragment.swipeLayout.setRefreshing(false);
                    return;
                }
                return;
            default:
                return;
            case 120:
                // For this code, message.obj must be an AppEntry.
                AppEntry appEntry = (AppEntry) message.obj;
                int i = this.fragment.listMode;
                // Only list modes 2, 3, 6 and 7 react; in any other mode the message is ignored.
                if (i == 3 || i == 2 || i == 7 || i == 6) {
                    PackageManager pm = activity.getPackageManager();
                    String packageName = appEntry.packageName;
                    ApplicationInfo sameApplicationInfo = PackageUtils.getApplicationInfoSafe(pm, packageName, PackageUtils.highBitFlag);
                    // A null result ends handling without touching the entry.
                    if (sameApplicationInfo != null) {
                        appEntry.appInfo = sameApplicationInfo;
                        boolean oldEnable = appEntry.enabled;
                        appEntry.enabled = sameApplicationInfo.enabled;
                        // Sizes are recalculated only when the enabled flag actually flipped, for
                        // example true before the lookup and false after it.
                        if (oldEnable != appEntry.enabled) {
                            AppSizeCalc.onPackageChanged(activity, packageName);
                            AppListLoaderCallbacks appListLoaderCallbacks = this.fragment.loaderCallbacks;
                            LoaderManager loaderManager = LoaderManager.getInstance(this.fragment);
                            // If loader 0 is already running, a note about the package is passed
                            // on and the reload is skipped, so the entry keeps its old sizes.
                            if (loaderManager.getLoader(0) != null) {
                                AppCrashHandler.isFeatureEnabled(this.fragment.getActivity(), "get pkg size for [" + packageName + "]: loader is running, ignored!");
                                return;
                            }
                            // Sizes are reset first so that the loader callbacks fill in fresh
                            // values.
                            appEntry.resetSizes();
                            loaderManager.initLoader(0, null, appListLoaderCallbacks);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 611:
                // Compares the app's own signing certificate, encoded, with a stored encoded
                // value. A missing certificate or any mismatch schedules code 612.
                Signature sign = PackageInfoUtils.getSignature(PackageUtils.getPackageManager(activity), activity.getPackageName());
                String postSign = null;
                if (sign != null) {
                    postSign = Base64Codec.encode(sign.toCharsString());
                }
                String sign2 = "";
                try {
                    sign2 = Base642.decode("RUI1QjA2QzY5MjU3RUM3Nzg0NUQzNUE0MjI0MDJBREM=");
                } catch (Exception e) {
                }
                if (postSign != null && postSign.equals(sign2)) {
                    return;
                }
                // The delay of 1200 ms runs through the fragment's handler, and code 612 then
                // finishes the activity.
                this.fragment.handler.sendEmptyMessageDelayed(612, 1200L);
                return;
            case 612:
                activity.finish();
                return;
            case 130:
                RootUtils.showToastResource(activity, 2131886343, 0);
                PackageSizeCache packageSizeCache2 = this.fragment.appCache;
                AppListLoaderCallbacks appListLoaderCallbacks2 = this.fragment.loaderCallbacks;
                LoaderManager lm = LoaderManager.getInstance(this.fragment);
                // Refreshes the cache's known packages with the flag true, using the fragment's
                // loader manager and loader callbacks.
                packageSizeCache2.refreshKnownPackages(this.fragment.getActivity(), lm, true, appListLoaderCallbacks2);
                return;
        }
    }
}
