/*
 * Screen that lists directories found under the configured export location and shows that
 * location's path. The list and its decoration are set up in onCreate. An ImportViewModel,
 * obtained through ViewModelLazy, starts loading on an IO dispatcher as soon as it is constructed.
 * onCreate then observes its two LiveData fields with this activity as lifecycle owner. The
 * adapter receives a WndPair holding this activity, and onLoadFailed reacts to an "import_done"
 * message.
 */
package com.lorsaza.gphone.app2sd.ClearCache;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import java.util.Arrays;

import unnamed.AdGroupItem;
import unnamed.AdsUtil;
import unnamed.AnalyticsManager;
import unnamed.BaseWindowActivity;
import unnamed.CoroutineLauncher;
import unnamed.DefaultViewModelFactoryProvider;
import unnamed.DispatchingSupplier;
import unnamed.DocumentNode;
import unnamed.FragmentViewProvider;
import unnamed.IgnoredAppsObserver;
import unnamed.ImportResultObserver;
import unnamed.InsetsHandler;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import unnamed.NavigationBarUtil;
import unnamed.ObserverTrackingLiveData;
import unnamed.PermissionUtils;
import unnamed.ProcessUtil;
import unnamed.ReflectionFactoryHolder;
import unnamed.RootUtils;
import unnamed.SideInsetPadder;
import unnamed.SpacedDividerDecoration;
import unnamed.StringCallback;
import unnamed.SynchronizedLazy;
import unnamed.SystemUtils;
import unnamed.ThemeAttributes;
import unnamed.ViewUtils;
import unnamed.AppDispatchers;
import unnamed.ClearCacheIgnoredAdapter;

public final class ClearCacheIgnoredImportWnd extends BaseWindowActivity implements StringCallback {
	public static final int DEFAULT_FLAG = 0;

	public final SynchronizedLazy dialogLazy;
	public final Lazy lazyOne;
	public final Lazy pageIndexLazy;
	/**
	 * recyclerView and titleView are first read in onCreate after setContentView, so their
	 * providers run only once the layout is in place.
	 */
	public final Lazy recyclerView;
	public final Lazy titleView;
	public final ViewModelLazy viewModel$delegate;

	public ClearCacheIgnoredImportWnd() {
		DefaultViewModelFactoryProvider factoryProvider = new DefaultViewModelFactoryProvider(this);
		// The ImportViewModel is created or fetched on first getValue; one kept across activity
		// recreation is reused, so its loading coroutine does not start again.
		this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ImportViewModel.class), new FragmentViewProvider(this, 4), factoryProvider, new FragmentViewProvider(this, 5));
		this.titleView = RootUtils.createContinuation(3, new FragmentViewProvider(this, 0));
		this.pageIndexLazy = RootUtils.createContinuation(3, new FragmentViewProvider(this, 1));
		this.lazyOne = RootUtils.createContinuation(3, new FragmentViewProvider(this, 2));
		this.recyclerView = RootUtils.createContinuation(3, new FragmentViewProvider(this, 3));
		this.dialogLazy = new SynchronizedLazy(new DispatchingSupplier(7, this));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131492922);
		boolean transparentNavBar = ShowTransparentNavigationBar(requireView(R.id.root_layout), null);
		if (transparentNavBar) {
			View bottomView = requireView(2131296338);
			// bottomPadder pads the bottom view and the handlers array holds the list's padder;
			// both are grouped into a single AdGroupItem.
			SideInsetPadder bottomPadder = new SideInsetPadder(3, bottomView, false);
			RecyclerView listView = (RecyclerView) this.recyclerView.getValue();
			InsetsHandler[] handlers = {new SideInsetPadder(3, listView, true)};
			AdGroupItem existing = null;
			for (InsetsHandler handler : m_oAddExtraSpaces) {
				if (handler instanceof AdGroupItem) {
					existing = (AdGroupItem) handler;
					break;
				}
			}
			// register the extra-space group only once
			if (existing == null) {
				m_oAddExtraSpaces.add(new AdGroupItem(bottomPadder, Arrays.copyOf(handlers, 1)));
			}
		}
		SetSupportActionBar(R.id.toolbar);
		RecyclerView recyclerView = (RecyclerView) this.recyclerView.getValue();
		recyclerView.setHasFixedSize(true);
		// Height is 0 when no transparent bar is visible at the bottom, leaving padding untouched;
		// for example, a bar height of 126 adds 126 to the list's bottom padding.
		int navBarHeight = HasVisibleTransparentNavigationBarAtBottom() ? NavigationBarUtil.getNavigationBarHeight(this) : 0;
		if (navBarHeight > 0) {
			ViewUtils.addBottomPadding(recyclerView, navBarHeight);
		}
		blLinearLayoutManager bllinearlayoutmanager = new blLinearLayoutManager(0);
		recyclerView.setLayoutManager(bllinearlayoutmanager);
		// 16 dp in pixels is the default passed to both theme lookups; the start and end insets
		// are then truncated to int for the divider.
		float equals = PermissionUtils.dpToPx(16.0f);
		int dimension = (int) ThemeAttributes.getDimension(this, android.R.attr.listPreferredItemPaddingStart, equals);
		int dimension2 = (int) ThemeAttributes.getDimension(this, android.R.attr.listPreferredItemPaddingEnd, equals);
		SpacedDividerDecoration spacedDividerDecoration = new SpacedDividerDecoration(this, bllinearlayoutmanager.getOrientation(), dimension, dimension2);
		spacedDividerDecoration.skipLast = true;
		recyclerView.addItemDecoration(spacedDividerDecoration);
		// The adapter gets a WndPair with this activity in both slots.
		recyclerView.setAdapter(new ClearCacheIgnoredAdapter(this, new WndPair(this, this)));
		TextView textView = (TextView) this.titleView.getValue();
		DocumentNode exportDocumentFile = PrefWnd.getExportDocumentFile(this);
		String displayPath;
		// Falls back to the literal text when no export location is set or it has no display path.
		if (exportDocumentFile == null || (displayPath = exportDocumentFile.getDisplayPath()) == null) {
			displayPath = "not exits";
		}
		textView.setText(displayPath);
		((ImportViewModel) this.viewModel$delegate.getValue()).importedDirs.observe(this, new IgnoredAppsObserver(this, 1));
		((ImportViewModel) this.viewModel$delegate.getValue()).importStatusFlow.observe(this, new ImportResultObserver(this, this, 1));
		AnalyticsManager.logEvent(this, "/ClearCacheIgnoredImportWnd");
	}

	@Override
	public final void onLoaded(String str) {
	}

	@Override
	public final void onLoadFailed(String str) {
		// Only "import_done" acts here: a string resource goes to AdsUtil.readPayload, then
		// ProcessUtil.restartApp is called; any other message is ignored.
		if ("import_done".equals(str)) {
			AdsUtil.readPayload(this, null, getString(2131886321));
			ProcessUtil.restartApp(this);
		}
	}

	/**
	 * importedDirs starts as an empty array and may later receive null from
	 * LoadImportedDirsCoroutine; importStatusFlow wraps a LiveData that starts as null.
	 */
	public static final class ImportViewModel extends ViewModel {
		public final MutableLiveData importedDirs = new MutableLiveData(new DocumentNode[0]);
		public final ObserverTrackingLiveData importStatusFlow = SystemUtils.wrapAsMediator(new MutableLiveData(null));

		public ImportViewModel() {
			// Launched on viewModelScope with the IO context, so the load is cancelled when the
			// view model is cleared.
			CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), AppDispatchers.ioContext, 0, new LoadImportedDirsCoroutine(this, null), 2);
		}
	}
}
