/*
 * An activity that lists the folders in the export location as candidates for import. The
 * constructor only creates lazy holders: the ViewModel, four views from IgnoredImportViewProvider
 * codes 0 to 3, and an import launcher. onCreate sets the layout, adds inset padding for a
 * transparent navigation bar, and sets up the RecyclerView with dividers and IgnoredAppsAdapter.
 * It also shows the export path and observes both LiveData fields of ImportViewModel. Creating
 * that ViewModel launches DirLoaderTask, so loading starts once per ViewModel instance.
 * onLoadFailed handles only the "import_done" key.
 */
package com.lorsaza.gphone.app2sd.MoveApps;

import android.os.Bundle;
import android.view.View;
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

import java.util.Arrays;

import unnamed.AdGroupItem;
import unnamed.AdsUtil;
import unnamed.AnalyticsManager;
import unnamed.AppConstants;
import unnamed.AppDispatchers;
import unnamed.BaseWindowActivity;
import unnamed.CoroutineLauncher;
import unnamed.DispatchingSupplier;
import unnamed.DocumentNode;
import unnamed.IgnoredAppsAdapter;
import unnamed.IgnoredAppsObserver;
import unnamed.IgnoredImportViewProvider;
import unnamed.ImportResultObserver;
import unnamed.InsetsHandler;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import unnamed.NavigationBarUtil;
import unnamed.ObserverTrackingLiveData;
import unnamed.PermissionUtils;
import unnamed.ProcessUtil;
import unnamed.SideInsetPadder;
import unnamed.SpacedDividerDecoration;
import unnamed.StringCallback;
import unnamed.SynchronizedLazy;
import unnamed.SystemUtils;
import unnamed.ThemeAttributes;
import unnamed.ViewUtils;
import unnamed.DefaultViewModelFactoryProvider;
import unnamed.RootUtils;

public final class MoveAppsIgnoredImportWnd extends BaseWindowActivity implements StringCallback {
   public static final int ZERO_VALUE = 0;

   public final ViewModelLazy viewModel;
   public final Lazy statusView;
   public final Lazy hintView;
   public final Lazy progressView;
   public final Lazy recyclerView;
   public final SynchronizedLazy importLauncher;

   public MoveAppsIgnoredImportWnd() {
      DefaultViewModelFactoryProvider factoryProducer = new DefaultViewModelFactoryProvider(this);
      // ViewModelLazy takes the class, a store producer (provider code 4), the factory producer
      // and an extras producer (provider code 5).
      viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ImportViewModel.class), new IgnoredImportViewProvider(this, 4), factoryProducer, new IgnoredImportViewProvider(this, 5));
      // Each view holder calls its provider on the first getValue, so reading one before
      // setContentView is not supported.
      statusView = RootUtils.createContinuation(3, new IgnoredImportViewProvider(this, 0));
      hintView = RootUtils.createContinuation(3, new IgnoredImportViewProvider(this, 1));
      progressView = RootUtils.createContinuation(3, new IgnoredImportViewProvider(this, 2));
      recyclerView = RootUtils.createContinuation(3, new IgnoredImportViewProvider(this, 3));
      // The adapter is the one set on the list in onCreate.
      DispatchingSupplier launcherSupplier = new DispatchingSupplier(24, this);
      // The launcher supplier runs only on the first access of importLauncher.
      importLauncher = new SynchronizedLazy(launcherSupplier);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.move_apps_ignored_import_wnd);

      View rootView = requireView(R.id.root_layout);
      // Inset padding is set up only when the transparent navigation bar is actually shown.
      if (ShowTransparentNavigationBar(rootView, null)) {
        View navBottomView = requireView(R.id.content_layout);
        SideInsetPadder navBottomPadder = new SideInsetPadder(3, navBottomView, false);
        RecyclerView recyclerView2 = (RecyclerView) recyclerView.getValue();
        InsetsHandler[] insetsHandlerArray = {new SideInsetPadder(3, recyclerView2, true)};
        boolean isUniqueHandler = true;
        // Only one AdGroupItem is kept in m_oAddExtraSpaces, so a repeated onCreate cannot stack
        // duplicate padders.
        for (Object item: m_oAddExtraSpaces) {
          if (item instanceof AdGroupItem) {
            isUniqueHandler = false;
            break;
          }
        }
        if (false == isUniqueHandler) {
          // nothing to do
        } else {
          m_oAddExtraSpaces.add(new AdGroupItem(navBottomPadder, Arrays.copyOf(insetsHandlerArray, 1)));
        }
      }
      SetSupportActionBar(R.id.toolbar);
      RecyclerView recyclerView3 = (RecyclerView) recyclerView.getValue();
      recyclerView3.setHasFixedSize(true);
      int navBarHeight;
      // The list gets extra bottom padding equal to the navigation bar height only when a
      // transparent bar is visible at the bottom; otherwise the height is 0 and no padding is
      // added.
      if (HasVisibleTransparentNavigationBarAtBottom()) {
          navBarHeight = NavigationBarUtil.getNavigationBarHeight(this);
      } else {
          navBarHeight = 0;
      }
      if (navBarHeight > 0) {
          ViewUtils.addBottomPadding(recyclerView3, navBarHeight);
      }

      LinearLayoutManager layoutManager = new blLinearLayoutManager(0);
      recyclerView3.setLayoutManager(layoutManager);

      // 16 dp is the fallback when the theme lacks the list item padding attributes.
      float itemHorizontalPadding = PermissionUtils.dpToPx(16.0f);
      int paddingStart = (int) ThemeAttributes.getDimension(this, android.R.attr.listPreferredItemPaddingStart, itemHorizontalPadding);
      int paddingEnd = (int) ThemeAttributes.getDimension(this, android.R.attr.listPreferredItemPaddingEnd, itemHorizontalPadding);
      // The divider decoration uses the layout manager's orientation so that it matches the list
      // direction.
      int itemAttrs  = layoutManager.getOrientation();

      SpacedDividerDecoration spacedDividerDecoration = new SpacedDividerDecoration(this, itemAttrs, paddingStart, paddingEnd);
      spacedDividerDecoration.skipLast = true;
      recyclerView3.addItemDecoration(spacedDividerDecoration);
      // This window is passed as both the primary and the secondary window.
      recyclerView3.setAdapter(new IgnoredAppsAdapter(this, new ImportListener(this, this)));

      String exportDirStr = null;
      DocumentNode file = PrefWnd.getExportDocumentFile(this);
      if (null != file) {
        exportDirStr = file.getDisplayPath();
      }
      // The fallback text is shown when no export folder exists or it has no display path.
      if (null == exportDirStr) {
        exportDirStr = "not exits";
      }
      TextView statusTextView = (TextView) statusView.getValue();
      statusTextView.setText(exportDirStr);

      ((ImportViewModel) viewModel.getValue()).importedDirs.observe(this, new IgnoredAppsObserver(this, 2));
      ((ImportViewModel) viewModel.getValue()).importingState.observe(this, new ImportResultObserver(this, this, 2));
      AnalyticsManager.logEvent(this, "/MoveAppsIgnoredImportWnd");
   }

    @Override
    public final void onLoaded(String data) {
    }

    @Override
    public final void onLoadFailed(String data) {
        // Only the "import_done" key is handled. It shows the same message as its siblings and restarts
        // the app. Other keys are ignored.
        if ("import_done".equals(data)) {
            int doneCode = AppConstants.DONE_CODE;
            // The failure message is shown before the restart, and the restart ends this window.
            AdsUtil.readPayload(this, null, getString(R.string.import_failure));
            ProcessUtil.restartApp(this);
        }
    }

    /**
     * importedDirs starts as an empty array and later holds DirLoaderTask's sorted DocumentNode
     * array, or null when there is no export folder. importingState wraps a null-initialised
     * LiveData.
     */
    public static final class ImportViewModel extends ViewModel {
        public final MutableLiveData importedDirs;
        public final ObserverTrackingLiveData importingState;

        public ImportViewModel() {
            this.importedDirs = new MutableLiveData(new DocumentNode[0]);
            MutableLiveData stateLiveData = new MutableLiveData(null);
            this.importingState = SystemUtils.wrapAsMediator(stateLiveData);
            // The loader runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), AppDispatchers.ioContext, 0, new DirLoaderTask(this, null), 2);
        }
    }
}
