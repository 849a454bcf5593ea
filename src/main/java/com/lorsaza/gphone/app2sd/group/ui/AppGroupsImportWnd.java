/*
 * Shows where the export document lives and lists the groups that a view model loads in the
 * background, then restarts the app once an import reports that it is done. The view fields are
 * lazy values that are resolved on first use. onCreate handles insets, builds the RecyclerView
 * with its divider decoration and adapter, fills in the status text, and subscribes to the view
 * model's two live data streams. Asking for the view model in onCreate creates it, and its
 * constructor starts a coroutine on the IO dispatcher, so loading starts with the window. Of the
 * strings this window receives through StringCallback, only "import_done" is acted on.
 */
package com.lorsaza.gphone.app2sd.group.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import unnamed.AdGroupItem;
import unnamed.AdsUtil;
import unnamed.AnalyticsManager;
import unnamed.AppDispatchers;
import unnamed.AppGroupsImportAdapter;
import unnamed.AppGroupsViewSupplier;
import unnamed.BaseWindowActivity;
import unnamed.CoroutineLauncher;
import unnamed.PermissionUtils;
import unnamed.DispatchingSupplier;
import unnamed.DocumentNode;
import unnamed.IgnoredAppsObserver;
import unnamed.ImportResultObserver;
import unnamed.InsetsHandler;
import kotlin.Lazy;
import unnamed.NavigationBarUtil;
import unnamed.ObserverTrackingLiveData;
import unnamed.ProcessUtil;
import unnamed.ReflectionFactoryHolder;
import unnamed.RootUtils;
import unnamed.SideInsetPadder;
import unnamed.SpacedDividerDecoration;
import unnamed.StringCallback;
import unnamed.SynchronizedLazy;
import unnamed.SystemUtils;
import unnamed.ThemeAttributes;
import unnamed.ViewModelFactoryGetter2;
import unnamed.ViewUtils;

/**
 * Imports app groups from exported data.
 */
public final class AppGroupsImportWnd extends BaseWindowActivity implements StringCallback {
    /**
     * Each of these four views comes from AppGroupsViewSupplier under its own index and is built
     * on the first getValue. onCreate casts statusView to TextView and recyclerView to
     * RecyclerView, so each index must resolve to a view of that type.
     */
    public final Lazy statusView = RootUtils.createContinuation(3, new AppGroupsViewSupplier(this, 0));
    public final Lazy headerView = RootUtils.createContinuation(3, new AppGroupsViewSupplier(this, 1));
    public final Lazy progressView = RootUtils.createContinuation(3, new AppGroupsViewSupplier(this, 2));
    public final Lazy recyclerView = RootUtils.createContinuation(3, new AppGroupsViewSupplier(this, 3));
    public final SynchronizedLazy adapter;
    /**
     * ViewModelLazy builds ImportViewModel on the first getValue and returns that same instance on
     * later calls. Suppliers 4 and 5 provide the store and the extras, and ViewModelFactoryGetter2
     * provides the factory.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(ReflectionFactoryHolder.reflectionOf(ImportViewModel.class), new AppGroupsViewSupplier(this, 4), new ViewModelFactoryGetter2(this), new AppGroupsViewSupplier(this, 5));

    public static final class ImportViewModel extends ViewModel {
        /**
         * The initial value is an empty array rather than null, so the first value the observer
         * receives is a list with no groups.
         */
        public final MutableLiveData groupsLiveData = new MutableLiveData(new DocumentNode[0]);
        public final ObserverTrackingLiveData statusFlow = SystemUtils.wrapAsMediator(new MutableLiveData(null));

        public ImportViewModel() {
            // The coroutine runs in viewModelScope, so it is cancelled when the view model is
            // cleared rather than when the activity is recreated.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), AppDispatchers.ioContext, 0, new LoadSdDirsCoroutine(this, null), 2);
        }
    }

    public AppGroupsImportWnd() {
        this.adapter = new SynchronizedLazy(new DispatchingSupplier(0, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_groups_import_old);
        AdGroupItem group = null;
        // The nested handlers pad the header and the list for side insets only when a transparent
        // navigation bar is shown. The loop looks for an existing AdGroupItem, and if one is found
        // the new handlers are dropped, so the list never holds more than one.
        if (ShowTransparentNavigationBar(this.requireView(R.id.appGroupParent), null)) {
            final SideInsetPadder insetsHandler = new SideInsetPadder(3, this.requireView(R.id.appGroupHeader), false);
            final InsetsHandler[] elements = new InsetsHandler[]{new SideInsetPadder(3, (RecyclerView) this.recyclerView.getValue(), true)};
            for (InsetsHandler insetsHandler2 : this.m_oAddExtraSpaces) {
                if (insetsHandler2 instanceof AdGroupItem) {
                    group = (AdGroupItem) insetsHandler2;
                    break;
                }
            }
            if (group == null) {
                this.m_oAddExtraSpaces.add(new AdGroupItem(insetsHandler, elements));
            }
        }

        this.SetSupportActionBar(R.id.appGroupToolbar);

        final RecyclerView recyclerView = (RecyclerView) this.recyclerView.getValue();
        recyclerView.setHasFixedSize(true);
        int navigationBarHeight;
        // When the transparent bar is not at the bottom, the height stays 0 and no padding is
        // added.
        if (this.HasVisibleTransparentNavigationBarAtBottom()) {
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(this);
        } else {
            navigationBarHeight = 0;
        }

        if (navigationBarHeight > 0) {
            ViewUtils.addBottomPadding(recyclerView, navigationBarHeight);
        }

        final RecyclerView.LayoutManager linearLayoutManager = new blLinearLayoutManager(0);
        recyclerView.setLayoutManager(linearLayoutManager);

        // This 16 dp value is the fallback for when the theme does not define the list item
        // padding attributes.
        final float dpToPx = PermissionUtils.dpToPx(16.0f);
        // The divider is inset by the theme's preferred start and end padding for list items, and
        // its orientation is read from the layout manager. The cast works only because
        // blLinearLayoutManager is used as a LinearLayoutManager.
        final SpacedDividerDecoration itemDecoration = new SpacedDividerDecoration(this, ((LinearLayoutManager) linearLayoutManager).getOrientation(), (int) ThemeAttributes.getDimension(this, android.R.attr.listPreferredItemPaddingStart, dpToPx), (int) ThemeAttributes.getDimension(this, android.R.attr.listPreferredItemPaddingEnd, dpToPx));
        // With skipLast set, no divider is drawn after the final row.
        itemDecoration.skipLast = true;
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(new AppGroupsImportAdapter(this, new WndPair(this, this)));

        final TextView statusTextView = (TextView) this.statusView.getValue();

        final DocumentNode exportDocumentFile = PrefWnd.getExportDocumentFile(this);

        String displayPath;
        // The fallback text is used when no export file is set or when it has no display path.
        if (exportDocumentFile == null || (displayPath = exportDocumentFile.getDisplayPath()) == null) {
            displayPath = "not exits";
        }
        statusTextView.setText(displayPath);

        ((ImportViewModel) this.viewModel.getValue()).groupsLiveData.observe(this, new IgnoredAppsObserver(this, 0));
        ((ImportViewModel) this.viewModel.getValue()).statusFlow.observe(this, new ImportResultObserver(this, this, 0));
        AnalyticsManager.logEvent(this, "/AppGroupsImportWnd");
    }

    @Override
    public final void onLoadFailed(final String s) {
        // Any other string is ignored. On "import_done", a message is passed to
        // AdsUtil.readPayload before ProcessUtil.restartApp is called, so the message is handled
        // first.
        if ("import_done".equals(s)) {
            AdsUtil.readPayload(this, null, this.getString(2131886321));
            ProcessUtil.restartApp(this);
        }
    }

    @Override
    public final void onLoaded(final String s) {
    }

    public static final int initialIndex = 0;
}
