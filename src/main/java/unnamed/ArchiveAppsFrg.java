package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Reflection;

/**
 * Dashboard card (Android 15 and later) showing up to three rarely used apps, largest first, with
 * a button that archives all of them. The three item containers and their child views are
 * collected in index order in onCreateView.
 */
public final class ArchiveAppsFrg extends PopupMenuFragment implements View.OnClickListener {

	public static final String TAG = ArchiveAppsFrg.class.getName();

	/** Kept for callers that touch the class before adding the fragment. */
	public static final Object holder = new Object();

	public final ViewModelLazy statusViewModel;
	public final ViewModelLazy refreshViewModel;
	public final ViewModelLazy groupViewModel;

	/**
	 * Every candidate, largest first. onClick reads it by row index, so index i pairs with row i.
	 */
	public final ArrayList<String> packageNames;
	public final LinkedHashMap<String, Long> sizeByPackage;
	public TextView subTitleView;
	public ProgressBar progressView;
	public View groupDividerView;
	public TextView groupNameView;
	public Button archiveAppsButton;
	public final ArrayList<ViewGroup> rows;
	public final ArrayList<ImageView> icons;
	public final ArrayList<TextView> labels;
	public final ArrayList<TextView> sizes;

	/**
	 * Each ViewModelLazy creates its view model only on first getValue, so building them here
	 * touches no view model store before the fragment is attached. All three live in the
	 * activity's store, shared with the dashboard.
	 */
	public ArchiveAppsFrg() {
		super(0);
		statusViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(StatusReceiver.class),
				new FragmentViewModelLambda(this, 0), new DefaultFactoryProvider(this), new FragmentViewModelLambda(this, 1));
		refreshViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RefreshCoordinator.class),
				new FragmentViewModelLambda(this, 2), new DefaultFactoryProvider2(this), new FragmentViewModelLambda(this, 3));
		groupViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PackageGroupViewModel.class),
				new FragmentViewModelLambda(this, 4), new DefaultFactoryProvider(this), new FragmentViewModelLambda(this, 5));
		packageNames = new ArrayList<>();
		sizeByPackage = new LinkedHashMap<>();
		rows = new ArrayList<>();
		icons = new ArrayList<>();
		labels = new ArrayList<>();
		sizes = new ArrayList<>();
	}

	@Override
	public final void onClick(View view) {
		// Clicks are told apart by view id. Any view other than the archive button is an item
		// container.
		if (view.getId() == R.id.btnArchiveApps) {
			// An empty list does nothing, so the batch screen never opens with no packages.
			if (!packageNames.isEmpty()) {
				// The launched screen gets a copy, so later changes to packageNames do not reach it.
				ViewUtils.startBatchArchive(this, new ArrayList<>(packageNames), true, -1);
			}
		} else {
			// the item containers carry their index as tag
			Integer tag = (Integer) view.getTag();
			// The size check skips a container whose slot has no package, e.g. tag 2 when only two
			// names are listed.
			if (tag != null && tag < packageNames.size()) {
				MiscAppUtils.startOptionsFromFragment(this, packageNames.get(tag), 1, icons.get(tag));
			}
		}
	}

	public final JobViewModel getRefreshViewModel() {
		return (JobViewModel) refreshViewModel.getValue();
	}

	public final boolean isStatusUpdating() {
		return Boolean.TRUE.equals(((StatusReceiver) statusViewModel.getValue()).getUpdatingFlow().getValue());
	}

	/**
	 * The progress bar is visible while either flag is true and hidden only when both are false.
	 */
	public final void updateProgress(boolean loading, boolean refreshing) {
		progressView.setVisibility(!loading && !refreshing ? View.GONE : View.VISIBLE);
		LifecycleLaunches.launchResumed(this, new ViewModelRefreshCoroutine(loading, refreshing, this, null, 0));
	}

	/**
	 * Rows are disabled while busy and keep their contents. Otherwise rows past the list are
	 * hidden and the others show the app's icon, label and size.
	 */
	public final void bindRows(boolean disabled) {
		for (int i = 0; i < rows.size(); i++) {
			ViewGroup row = rows.get(i);
			if (disabled) {
				row.setEnabled(false);
				continue;
			}
			row.setEnabled(true);
			row.setVisibility(i < packageNames.size() ? View.VISIBLE : View.GONE);
		}
		archiveAppsButton.setEnabled(!disabled && !packageNames.isEmpty());
	}

	/**
	 * Takes the result of ArchiveAppsTask: all candidates in order, with the icons of the first
	 * three.
	 */
	public final void showApps(List<AppEntry> apps, List<Drawable> appIcons) {
		packageNames.clear();
		sizeByPackage.clear();
		boolean external = PrefWnd.shouldCountExternalSize(requireContext());
		long total = 0L;
		for (AppEntry entry : apps) {
			long size = entry.getTotalSize(external);
			packageNames.add(entry.packageName);
			sizeByPackage.put(entry.packageName, size);
			total += size;
		}
		if (getView() == null) {
			return;
		}
		for (int i = 0; i < rows.size() && i < apps.size(); i++) {
			AppEntry entry = apps.get(i);
			labels.get(i).setText(entry.label);
			sizes.get(i).setText(MiscAppUtils.formatFileSize(sizeByPackage.get(entry.packageName), 2, false));
			icons.get(i).setImageDrawable(i < appIcons.size() ? appIcons.get(i) : null);
		}
		subTitleView.setText(apps.isEmpty() ? getString(R.string.dash_rarely_used_none)
				: getString(R.string.dash_rarely_used_summary, apps.size(), MiscAppUtils.formatFileSize(total, 2, false)));
		bindRows(Boolean.TRUE.equals(getRefreshViewModel().busy.getValue()) || isStatusUpdating());
	}

	@Override
	public final void onResume() {
		super.onResume();
		// After the base handling, the refresh view model is asked to reload.
		JobViewModel.launchLoad(getRefreshViewModel(), false);
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		archiveAppsButton.setOnClickListener(this);
		// Observers are bound to the view lifecycle, so they stop when the view is destroyed even
		// if the fragment lives on.
		LifecycleOwner owner = getViewLifecycleOwner();
		LiveData statusData = ((StatusReceiver) statusViewModel.getValue()).getUpdatingFlow();
		statusData.observe(owner, new ObserverWrapper(new ItemSelectionCollector(this, 0), 2));
		LiveData refreshData = getRefreshViewModel().busy;
		refreshData.observe(owner, new ObserverWrapper(new ItemSelectionCollector(this, 1), 2));
		LiveData groupData = ((PackageGroupViewModel) groupViewModel.getValue()).getGroups();
		groupData.observe(owner, new ObserverWrapper(new ItemSelectionCollector(this, 2), 2));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		View view = inflater.inflate(2131493258, group, false);
		subTitleView = view.findViewById(R.id.tvSubTitle);
		progressView = view.findViewById(R.id.progress_bar);
		groupDividerView = view.findViewById(R.id.vGroupDivider);
		groupNameView = view.findViewById(R.id.tvGroupName);
		archiveAppsButton = view.findViewById(R.id.btnArchiveApps);
		rows.clear();
		icons.clear();
		labels.clear();
		sizes.clear();
		// The loop bound matches the three container ids. Each container is tagged with its index,
		// which onClick reads back.
		int[] ids = {2131296380, 2131296381, 2131296382};
		for (int i = 0; i < 3; i++) {
			ViewGroup container = ViewUtils.requireViewById(view, ids[i]);
			container.setTag(i);
			container.setOnClickListener(this);
			container.setVisibility(View.GONE);
			rows.add(container);
			icons.add(ViewUtils.requireViewById(container, R.id.icon));
			labels.add(ViewUtils.requireViewById(container, R.id.title_text));
			sizes.add(ViewUtils.requireViewById(container, R.id.size_text));
		}
		return view;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		subTitleView = null;
		progressView = null;
		groupDividerView = null;
		groupNameView = null;
		archiveAppsButton = null;
		rows.clear();
		icons.clear();
		labels.clear();
		sizes.clear();
	}
}
