/*
 * Lists the app groups from GroupViewModel2 in a RecyclerView and offers a button for creating a
 * group. onCreate sets up insets, the toolbar, the groups observer, the list with AppGroupAdapter
 * and the click handler, in that order. When isResumed is set, onPause posts Singleton.INSTANCE on
 * SafeEventBus and then clears the flag. The first fragment resume shows the delayed
 * AppActivityHelper, and onDestroy releases it.
 */
package com.lorsaza.gphone.app2sd.group.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppGroupAdapter;
import unnamed.AppGroupHost;
import unnamed.BaseWindowActivity;
import unnamed.ClickDispatcher;
import unnamed.DispatchingSupplier;
import unnamed.GroupViewModel2;
import unnamed.InsetsHandler;
import unnamed.LambdaDispatcher;
import kotlin.Lazy;
import unnamed.Listener2;
import unnamed.ObserverWrapper;
import unnamed.ReflectionFactoryHolder;
import unnamed.RootUtils;
import unnamed.SafeEventBus;
import unnamed.SideInsetPadder;
import unnamed.Singleton;
import unnamed.SynchronizedLazy;
import unnamed.ToggleListener;
import unnamed.ViewModelFactoryProvider4;
import unnamed.WndAccessor;

/**
 * Manages app groups.
 */
public final class ManageAppGroupsWnd extends BaseWindowActivity implements ToggleListener, Listener2 {

    /**
     * ViewModelLazy creates GroupViewModel2 once per store, with WndAccessor 1 and 2 supplying the
     * store and the extras.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(ReflectionFactoryHolder.reflectionOf(GroupViewModel2.class), new WndAccessor(this, 1), new ViewModelFactoryProvider4(this), new WndAccessor(this, 2));
    public boolean isResumed;
    /**
     * Holds a group name that is waiting to be handled.
     */
    public String pendingGroupName;
    public final Lazy groupListView = RootUtils.createContinuation(3, new WndAccessor(this, 0));
    /**
     * DispatchingSupplier builds this adapter lazily under code 21.
     */
    public final SynchronizedLazy groupAdapter = new SynchronizedLazy(new DispatchingSupplier(21, this));

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_manage_app_groups);

        if (this.ShowTransparentNavigationBar(this.getView(R.id.appGroupParent), this.getView(R.id.appGroupHelp))) {

            // Only the create button is padded for side insets. It is added to m_oAddExtraSpaces
            // without checking for an existing handler.
            final InsetsHandler bottomInsetGrayer = new SideInsetPadder(3, this.requireView(R.id.createGroupBtn), false);
            this.m_oAddExtraSpaces.add(bottomInsetGrayer);
        }

        this.SetSupportActionBar(R.id.appGroupToolbar);
        ((GroupViewModel2) this.viewModel.getValue()).groupsLiveData.observe(this, new ObserverWrapper(new LambdaDispatcher(16, this), 9));

        final RecyclerView recyclerView = (RecyclerView) this.groupListView.getValue();
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new blLinearLayoutManager(0));
        // AppGroupHost 13 connects the adapter's rows back to this window.
        recyclerView.setAdapter(new AppGroupAdapter(this, new AppGroupHost(13, this)));

        this.requireView(R.id.createGroupBtn).setOnClickListener(new ClickDispatcher(2, this));
        AnalyticsManager.logEvent(this, "/ManageAppGroups");
    }

    @Override
    public final void onDestroy() {
        AppActivityHelper.getInstance().release(this);
        super.onDestroy();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // A count of 1 means the delayed helper is shown only on the first resume of this
        // instance.
        if (this.GetResumeFragmentsCalledCount() == 1) {
            AppActivityHelper.showDelayed(this);
        }
    }

    @Override
    public final void onPause() {
        // isResumed is set when a group was pinned, unpinned or renamed here; leaving the window
        // then tells the drawer windows to reload their pinned groups, at most once for each time it was set.
        if (this.isResumed) {
            this.isResumed = false;
            // The event is posted before super.onPause runs.
            SafeEventBus.instance.post(Singleton.INSTANCE);
        }
        super.onPause();
    }

    @Override
    public final void onToggled(final boolean darkTheme) {
    }

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCleared() {
    }
}
