/*
 * Runs the device size-history window, which places a storage-info fragment and an app-size list
 * fragment in two containers. All of it shares one SizeHistogramViewModel, created lazily for this
 * activity. Lifecycle callbacks push values into the model: onStop2 dispatches TRUE to pending and
 * onDestroy2 dispatches FALSE. A "size_history" message sets active, but only when ads were
 * enabled at creation. onToggled(true) attaches the activity to AppActivityHelper, and onDestroy
 * detaches it.
 */
package com.lorsaza.gphone.app2sd.SizeHistory;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.R;

import unnamed.ActivityStoreProvider;
import unnamed.AdFragmentBase;
import unnamed.AdGroupItem;
import unnamed.AdsState;
import unnamed.AppActivityHelper;
import unnamed.AppSizeListFragment;
import unnamed.AppUtils;
import unnamed.BaseWindowActivity;
import unnamed.CoroutineTask;
import unnamed.InsetsHandler;
import unnamed.LifecycleCallbacks4;
import unnamed.LifecycleLaunches;
import unnamed.ReflectionFactoryHolder;
import unnamed.SideInsetPadder;
import unnamed.SizeHistogramViewModel;
import unnamed.SizeHistoryConfig;
import unnamed.StorageInfoFragment;
import unnamed.ToggleListener;
import unnamed.ViewModelFactoryProvider3;

public final class DeviceSizeHistoryWnd extends BaseWindowActivity implements LifecycleCallbacks4, ToggleListener {

    public static final int $stable = 0;

    /**
     * This uses the androidx ViewModelLazy. Its first getValue builds the model from the store
     * given by the first ActivityStoreProvider, the factory from ViewModelFactoryProvider3 and the
     * extras from the second provider. Later calls return that same instance.
     */
    public final ViewModelLazy viewModel;

    /**
     * Stays null unless AdsState was enabled during onCreate, and onMessage ignores messages while
     * it is null.
     */
    public SizeHistoryConfig historyHolder;

    public DeviceSizeHistoryWnd() {
        super();
        ViewModelFactoryProvider3 factoryProducer = new ViewModelFactoryProvider3(this);
        viewModel = new ViewModelLazy(ReflectionFactoryHolder.getOrCreateKotlinClass(SizeHistogramViewModel.class), new ActivityStoreProvider(this, 0), factoryProducer, new ActivityStoreProvider(this, 1));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wnd_size_history);
        // Side padding for the ll view is set up only when ShowTransparentNavigationBar returns
        // true. The loop adds no new AdGroupItem when the list already holds one, so
        // m_oAddExtraSpaces never gets a second one this way.
        if (ShowTransparentNavigationBar(requireView(R.id.root), null)) {
            View ll = requireView(R.id.ll);
            final SideInsetPadder padder = new SideInsetPadder(3, ll, false);
            AdGroupItem existing = null;
            for (final InsetsHandler handler : m_oAddExtraSpaces) {
                if (handler instanceof AdGroupItem) {
                    existing = (AdGroupItem) handler;
                    break;
                }
            }
            if (null == existing) {
                m_oAddExtraSpaces.add(new AdGroupItem(padder));
            }
        }
        SetSupportActionBar(R.id.mt);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores fragments by tag, so a new
        // StorageInfoFragment is added only when none is found. Without the check, the container
        // would show two of them.
        if (!(fm.findFragmentByTag(StorageInfoFragment.className) instanceof StorageInfoFragment)) {
            final StorageInfoFragment storageFragment = new StorageInfoFragment();
            FragmentTransaction tr = fm.beginTransaction();
            tr.add(R.id.mc, storageFragment, StorageInfoFragment.className);
            AppUtils.commitSafely(this, tr);
        }
        // The cas container is made visible before the list fragment goes into it. The same tag
        // check keeps the list fragment from being added twice.
        final View cas = findViewById(R.id.cas);
        cas.setVisibility(View.VISIBLE);
        fm = getSupportFragmentManager();
        final Fragment existingList = fm.findFragmentByTag(AppSizeListFragment.TAG);
        if (!(existingList instanceof AppSizeListFragment)) {
            final AppSizeListFragment listFragment = new AppSizeListFragment();
            FragmentTransaction tr = fm.beginTransaction();
            tr.add(R.id.cas, listFragment, AppSizeListFragment.TAG);
            AppUtils.commitSafely(this, tr);
        }
        if (AdsState.INSTANCE.enabled.get()) {
            int stable = SizeHistoryConfig.$stable;
            String tag = AdFragmentBase.FRAG_TAG;
            // The fragment is fetched or added through AdFragmentBase, and setting historyHolder
            // here is what later lets onMessage act.
            historyHolder = (SizeHistoryConfig) AdFragmentBase.getOrAddFragment(this, SizeHistoryConfig.class, true);
        }
        LifecycleLaunches.launchResumed(this, new CoroutineTask(this, null, 8));
    }

    @Override
    public final void onStart2() {
    }
    @Override
    public final void onStop2() {
        // Stopping sends TRUE to pending, and destruction sends FALSE.
        final SizeHistogramViewModel model = ((SizeHistogramViewModel) viewModel.getValue());
        model.pending.dispatchValue(Boolean.TRUE, true);
    }
    @Override
    public final void onPause2() {
    }
    @Override
    public final void onResume2() {
    }
    @Override
    public final void onCleared() {
    }
    @Override
    public final void onDestroy2() {
        final SizeHistogramViewModel model = ((SizeHistogramViewModel) viewModel.getValue());
        model.pending.dispatchValue(Boolean.FALSE, true);
    }

    @Override
    public final void onMessage(int code, String message) {
        // All three conditions must hold. For example, code 0 with "size_history", or code 2 with
        // any other message, leaves the model unchanged.
        if (null != historyHolder && "size_history".equals(message) && code >= 1) {
            final SizeHistogramViewModel model = ((SizeHistogramViewModel) viewModel.getValue());
            model.active.dispatchValue(Boolean.TRUE, true);
        }
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onToggled(boolean state) {
        // A false toggle does nothing; the only detach happens in onDestroy.
        if (state) {
            AppActivityHelper.getInstance().attach(this);
        }
    }

    @Override
    public final void onDestroy() {
        // The activity is detached before super.onDestroy runs, so the helper stops holding it
        // while it is torn down.
        AppActivityHelper.getInstance().detach(this);
        super.onDestroy();
    }

}
