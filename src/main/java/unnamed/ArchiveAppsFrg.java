package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchArchiveAppsWnd;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Fragment showing up to three apps. The three item containers and their child views are collected
 * in index order in onCreateView.
 */
public final class ArchiveAppsFrg extends PopupMenuFragment implements View.OnClickListener{

	/**
	 * Order matters here: getValue calls index this array, e.g. PROPERTIES[4] for the archive
	 * button and PROPERTIES[1] for the progress bar.
	 */
	public static final PropertyRef[] PROPERTIES = {
			new PropertyRefImpl(ArchiveAppsFrg.class, "m_tvSubTitle", "getM_tvSubTitle()Landroid/widget/TextView;"),
			new PropertyRefImpl(ArchiveAppsFrg.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"),
			new PropertyRefImpl(ArchiveAppsFrg.class, "m_vGroupDivider", "getM_vGroupDivider()Landroid/view/View;"),
			new PropertyRefImpl(ArchiveAppsFrg.class, "m_tvGroupName", "getM_tvGroupName()Landroid/widget/TextView;"),
			new PropertyRefImpl(ArchiveAppsFrg.class, "m_btnArchiveApps", "getM_btnArchiveApps()Landroid/widget/Button;")};

	public static final ApiLevelHelper encoder = new ApiLevelHelper(16);

	public static final String TAG = ArchiveAppsFrg.class.getName();
		
	public final ViewModelLazy statusViewModel;
	public final ViewModelLazy refreshViewModel;
	public final ViewModelLazy groupViewModel;
	
	public final ArrayList packageNames;
	public final LinkedHashMap itemMap;
	public final ViewDelegate subTitleView;
	public final ViewDelegate progressView;
	public final ViewDelegate groupDividerView;
	public final ViewDelegate groupNameView;
	public final ViewDelegate archiveAppsButton;
	public final ArrayList itemContainers;
	public final ArrayList transitionViews;
	public final ArrayList badgeViews;
	public final ArrayList actionViews;

	/**
	 * Each ViewModelLazy creates its view model only on first getValue, so building them here
	 * touches no view model store before the fragment is attached.
	 */
	public ArchiveAppsFrg() {
		super(0);
		KClassRef status_class = ClassRefs.kotlinClass(ArchiveStatusViewModel.class);
		FragmentVmLambda status_store = new FragmentVmLambda(this, 0);
		FragmentVmLambda status_extras = new FragmentVmLambda(this, 1);
		ArchiveStatusVmFactory status_factory = new ArchiveStatusVmFactory(this);
		statusViewModel = new ViewModelLazy<>(status_class, status_store, status_factory, status_extras);
		KClassRef refresh_class = ClassRefs.kotlinClass(RefreshViewModel.class);
		FragmentVmLambda refresh_store = new FragmentVmLambda(this, 2);
		FragmentVmLambda refresh_extras = new FragmentVmLambda(this, 3);
		RefreshVmFactory refresh_factory = new RefreshVmFactory(this);
		refreshViewModel = new ViewModelLazy<>(refresh_class, refresh_store, refresh_factory, refresh_extras);
		KClassRef group_class = ClassRefs.kotlinClass(GroupViewModel.class);
		FragmentVmLambda group_store = new FragmentVmLambda(this, 4);
		FragmentVmLambda group_extras = new FragmentVmLambda(this, 5);
		GroupVmFactory group_factory = new GroupVmFactory(this);
		groupViewModel = new ViewModelLazy<>(group_class, group_store, group_factory, group_extras);
		// packageNames and transitionViews are read with the same tag index in onClick, so their
		// positions must line up.
		packageNames = new ArrayList<>();
		itemMap = new LinkedHashMap<>();
		subTitleView = ViewDelegates.bind(this, 2131296477);
		progressView = ViewDelegates.bind(this, 2131297653);
		groupDividerView = ViewDelegates.bind(this, 2131297276);
		groupNameView = ViewDelegates.bind(this, 2131297278);
		archiveAppsButton = ViewDelegates.bind(this, 2131296396);
		itemContainers = new ArrayList<>();
		transitionViews = new ArrayList<>();
		badgeViews = new ArrayList<>();
		actionViews = new ArrayList<>();
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		// Clicks are told apart by view id. Any view other than the archive button is treated as
		// an item container.
		int archive_id = ((Button) archiveAppsButton.getValue(this, PROPERTIES[4])).getId();
		ArrayList list = packageNames;
		if (id == archive_id) {
			// An empty list is turned into null, so the batch screen never opens with no packages.
			if (list.isEmpty()) {
				list = null;
			}
			if (list != null) {
				// The launched screen gets a copy, so later changes to packageNames do not reach
				// it.
				ArrayList names = new ArrayList<>();
				CollectionUtils.copyInto(list, names);
				String batchTag = BatchArchiveAppsWnd.TAG;
				UiUtils.launchBatchArchive(this, names, true, -1);
				return;
			}
		} else {
			// the item containers carry their index as tag
			Integer tag = (Integer) view.getTag();
			// The size check skips a container whose slot has no package, e.g. tag 2 when only two
			// names are listed.
			if (tag != null && tag.intValue() < list.size()) {
				String pkg = (String) list.get(tag);
				String optsTag = AppOptsWnd.TAG;
				AppOptsLauncher.show(this, pkg, 1, (View) transitionViews.get(tag));
			}
		}
	}

	public final RefreshViewModel getRefreshViewModel() {
		return (RefreshViewModel) refreshViewModel.getValue();
	}

	/**
	 * The progress bar is visible while either flag is true and hidden only when both are false.
	 */
	public final void updateProgress(boolean loading, boolean refreshing) {
		((ProgressBar) progressView.getValue(this, PROPERTIES[1])).setVisibility(!loading && !refreshing ? View.GONE : View.VISIBLE);
		LifecycleLaunches.launchResumed(this, new ViewModelRefreshCoroutine(loading, refreshing, this, null, 0));
	}

	@Override
	public final void 礵() {
		super.礵();
		// After the base handling, the refresh view model is asked to reload.
		getRefreshViewModel().refresh();
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		((Button) archiveAppsButton.getValue(this, PROPERTIES[4])).setOnClickListener(this);
		// Observers are bound to the view lifecycle, so they stop when the view is destroyed even
		// if the fragment lives on.
		LifecycleOwner owner = getViewLifecycleOwner();
		LiveData status_data = ((ArchiveStatusViewModel) statusViewModel.getValue()).statusData;
		ArchiveAppsDataHandler status_handler = new ArchiveAppsDataHandler(this, 0);
		status_data.observe(owner, new ObserverAdapter(status_handler, 2));
		LiveData refresh_data = getRefreshViewModel().refreshData;
		ArchiveAppsDataHandler refresh_handler = new ArchiveAppsDataHandler(this, 1);
		refresh_data.observe(owner, new ObserverAdapter(refresh_handler, 2));
		LiveData group_data = ((GroupViewModel) groupViewModel.getValue()).groupData;
		ArchiveAppsDataHandler group_handler = new ArchiveAppsDataHandler(this, 2);
		group_data.observe(owner, new ObserverAdapter(group_handler, 2));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		View view = inflater.inflate(2131493258, group, false);
		// The loop bound matches the three container ids. Each container is tagged with its index,
		// which onClick reads back.
		int[] ids = {2131296380, 2131296381, 2131296382};
		for (int i = 0; i < 3; i++) {
			ViewGroup container = (ViewGroup) UiUtils.requireViewById(view, ids[i]);
			container.setTag(Integer.valueOf(i));
			container.setOnClickListener(this);
			itemContainers.add(container);
			View transition_view = UiUtils.requireViewById(container, 2131297310);
			transitionViews.add(transition_view);
			View badge_view = UiUtils.requireViewById(container, 2131297853);
			badgeViews.add(badge_view);
			View action_view = UiUtils.requireViewById(container, 2131296648);
			actionViews.add(action_view);
		}
		return view;
	}
}
