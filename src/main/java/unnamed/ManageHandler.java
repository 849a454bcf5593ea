/*
 * Reacts to numbered messages on the given looper by updating the owning AppListFragment and its
 * activity. Message 110 shows a "calculating" status while the fragment is busy. Message 112
 * clears that status, re-sorts, frees cache and stops the pull-to-refresh spinner. Message 130
 * asks the size store to reload known packages. Messages 611 and 612 form a pair: 611 compares the
 * app's signing data with an expected value and, on mismatch, schedules 612, which finishes the
 * activity.
 */
package unnamed;

import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class ManageHandler extends Handler {
    public final AppListFragment fragment;

    public ManageHandler(AppListFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        AppGroupHost helper = this.fragment.callbackHelper;
        FragmentActivity activity = this.fragment.getActivity();
        
        // Every case needs the activity, so messages that arrive after the fragment has lost its
        // activity are dropped without effect.
        if (activity == null) {
            return;
        }

        switch (msg.what) {
            case 110:
                // The status text is only shown while the fragment reports it is busy; otherwise
                // 110 changes nothing.
                if (this.fragment.isBusy()) {
                    ((AppListFragment) helper.target).statusText.setVisibility(0);
                    ((AppListFragment) helper.target).statusText.setText(R.string.calculating);
                    return;
                }
                return;
            case 112:
                TextView statusTextView = ((AppListFragment) helper.target).statusText;
                if (statusTextView != null) {
                    // Clears the text and sets visibility 4 (View.INVISIBLE), so the view keeps
                    // its layout space and the list does not shift.
                    statusTextView.setText((CharSequence) null);
                    ((AppListFragment) helper.target).statusText.setVisibility(4);
                }
                // The history update with argument 6 is only scheduled on Android 10 or later;
                // older devices skip it and go straight to re-sorting.
                if (DeviceCompatUtils.isAndroid10OrLater()) {
                    HistoryWorkScheduler.maybeUpdateHistory(activity, 6);
                }
                this.fragment.sendSortChanged();
                AppListFragment.launchFreeAllCache(this.fragment);
                View swipeRefreshLayout = this.fragment.swipeRefresh;
                // The refresh layout may be absent or disabled, in which case the spinner step is
                // skipped.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isEnabled()) {
                    SwipeRefreshLayout refreshLayout = this.fragment.swipeRefresh;
                    // setRefreshing(false) is called only while it is refreshing.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        return;
                    }
                }
                return;
            case 120:
                return;
            case 130:
                // The toast is shown before the reload starts, and the reload reports back through
                // the fragment's loader callbacks.
                RootUtils.showToastResource(activity, R.string.calculating, 0);
                PackageSizeCache store = this.fragment.appStore;
                AppLoaderCallbacks loaderCallbacks = this.fragment.loaderCallbacks;
                store.refreshKnownPackages(this.fragment.getActivity(), LoaderManager.getInstance(this.fragment), true, loaderCallbacks);
                return;
            case 611:
                // Compares the app's signing certificate hash against the expected one
                String filterTag = ManageAllAppsFrg.pkgListKey;
                Signature pkgInfo = PackageInfoUtils.getSignature(PackageUtils.getPackageManager(activity), activity.getPackageName());
                // A missing signature leaves signHashx null, which never matches, so the delayed
                // finish is scheduled.
                String signHashx = pkgInfo != null ? Base64Codec.transform(pkgInfo.toCharsString()) : null;
                String passCode = "";
                try {
                    passCode = Base642.decode("RUI1QjA2QzY5MjU3RUM3Nzg0NUQzNUE0MjI0MDJBREM=");
                } catch (Exception e) {
                }
                if (signHashx != null && signHashx.equals(passCode)) {
                    return;
                }
                // On mismatch the 612 message is posted 740 ms later through the fragment's
                // uiHandler instead of finishing immediately.
                this.fragment.uiHandler.sendEmptyMessageDelayed(612, 740L);
                return;
            case 612:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
