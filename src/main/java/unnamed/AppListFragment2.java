/*
 * Fragment that fills a three-row dashboard card from a list of AppEntry objects and routes clicks
 * either to an uninstall flow or to a per-app options screen. showApps stores every candidate's
 * package name and size, then writes labels, sizes and icons into the rows built by onCreateView,
 * and bindRows decides which rows show and whether the button is enabled. Three view models feed
 * it: onViewCreated registers observers on a status flag, a refresh busy flag and a group list,
 * and onResume asks the refresh coordinator for a load. Row references are valid only between
 * onCreateView and onDestroyView, while the package data outlives the view.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchUninstallAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Reflection;

/**
 * Dashboard card showing up to three rarely used apps, largest first, with a button that
 * uninstalls all of them. Both kinds of click arrive in onClick, which tells them apart by view id.
 */
public final class AppListFragment2 extends PopupMenuFragment implements View.OnClickListener {

    /**
     * Holds the fully qualified class name.
     */
    public static final String TAG = AppListFragment2.class.getName();

    /** Kept for callers that touch the class before adding the fragment. */
    public static final Object pool = new Object();

    /**
     * Resolves to StatusReceiver; its updating flow is observed in onViewCreated and also read by
     * isStatusUpdating to grey out the rows.
     */
    public final ViewModelLazy statusViewModel;

    /**
     * Resolves to RefreshCoordinator, read back through getRefreshCoordinator as a JobViewModel
     * for its busy flag and for load launches.
     */
    public final ViewModelLazy refreshViewModel;

    /**
     * Resolves to PackageGroupViewModel, used here only for the groups LiveData observed in
     * onViewCreated.
     */
    public final ViewModelLazy groupViewModel;

    /**
     * Every candidate, largest first. onClick reads this list by row position, so index i here
     * pairs with row i.
     */
    public final ArrayList<String> selectedPackages;

    /**
     * Size per package name as computed in showApps with the external-size preference applied;
     * each row's size text is read back from this map.
     */
    public final LinkedHashMap<String, Long> sizeByPackage;

    public TextView tvSubTitle;

    public ProgressBar progressBar;

    public View groupDividerView;

    public TextView tvGroupName;

    public Button btnUninstallApps;

    /**
     * Three row containers, index-aligned with groupIcons, groupTitles and groupSizes and with
     * each row's position tag; filled in onCreateView and emptied in onDestroyView.
     */
    public final ArrayList<ViewGroup> groupViews;

    public final ArrayList<ImageView> groupIcons;

    public final ArrayList<TextView> groupTitles;

    public final ArrayList<TextView> groupSizes;

    /**
     * ViewModelLazy builds each view model on the first getValue(), not here. So this constructor
     * does no store or factory lookups. All three live in the activity's store, shared with the
     * dashboard.
     */
    public AppListFragment2() {
        super(0);
        this.statusViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(StatusReceiver.class),
                new FragmentViewModelLambda(this, 0), new ViewModelFactoryGetter3(this), new FragmentViewModelLambda(this, 1));
        this.refreshViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RefreshCoordinator.class),
                new FragmentViewModelLambda(this, 2), new ViewModelFactoryProvider2(this), new FragmentViewModelLambda(this, 3));
        this.groupViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PackageGroupViewModel.class),
                new FragmentViewModelLambda(this, 4), new ViewModelFactoryProvider5(this), new FragmentViewModelLambda(this, 5));
        // The package data is created once per fragment and onDestroyView never clears it, so it
        // survives view re-creation.
        this.selectedPackages = new ArrayList<>();
        this.sizeByPackage = new LinkedHashMap<>();
        this.groupViews = new ArrayList<>();
        this.groupIcons = new ArrayList<>();
        this.groupTitles = new ArrayList<>();
        this.groupSizes = new ArrayList<>();
    }

    @Override
    public final void onClick(View view) {
        // Both branches read the same list, so the uninstall set and the row positions both come
        // from the latest showApps call.
        ArrayList<String> packages = this.selectedPackages;
        if (view.getId() == R.id.btnUninstallApps) {
            // An empty list does nothing; bindRows also keeps the button disabled in that case.
            if (packages.isEmpty()) {
                return;
            }
            // A copy is handed on, so a later showApps, which clears selectedPackages, cannot
            // change the list the uninstaller receives.
            ArrayList<String> packageNames = new ArrayList<>(packages);
            // The preference picks the path: the root uninstaller with this fragment as host, or
            // the batch uninstall screen, which gets the host activity's component and the package
            // names as extras.
            if (PrefWnd.isRootUninstallerEnabled(this.getContext())) {
                RootFuncWnd.startUninstaller(this, packageNames);
            } else {
                FragmentActivity activity = this.requireActivity();
                Intent intent = new Intent(activity, BatchUninstallAppsWnd.class);
                intent.putExtra(BatchUninstallAppsWnd.EXTRA_CACHE_RESULT, new ComponentName(activity, activity.getClass()));
                intent.putStringArrayListExtra(BatchUninstallAppsWnd.EXTRA_PKG_NAMES, packageNames);
                // The request code -1 is negative, so no result is expected back here.
                this.startActivityForResult(intent, -1, null);
            }
        } else {
            // Group rows carry their position as tag
            Integer tag = (Integer) view.getTag();
            // A missing tag or a position past the current list is ignored; with two packages, a
            // click on row 2 returns here.
            if (tag == null || tag >= packages.size()) {
                return;
            }
            // The options window is anchored to the icon of the clicked row.
            MiscAppUtils.startOptionsFromFragment(this, packages.get(tag), 1, this.groupIcons.get(tag));
        }
    }

    /**
     * The lazy value is built from RefreshCoordinator but is cast to JobViewModel to reach its
     * busy LiveData and launchLoad.
     */
    public final JobViewModel getRefreshCoordinator() {
        return (JobViewModel) this.refreshViewModel.getValue();
    }

    /**
     * A null or false busy value counts as not refreshing, because Boolean.TRUE.equals tolerates
     * null.
     */
    public final boolean isRefreshing() {
        return Boolean.TRUE.equals(this.getRefreshCoordinator().busy.getValue());
    }

    /**
     * Applies the same null-tolerant check to the status updating flow.
     */
    public final boolean isStatusUpdating() {
        return Boolean.TRUE.equals(((StatusReceiver) this.statusViewModel.getValue()).getUpdatingFlow().getValue());
    }

    /**
     * The bar is shown while either loading or refreshing.
     */
    public final void setLoading(boolean isLoading, boolean isRefreshing) {
        // Example: setLoading(false, true) still shows the bar, and only (false, false) hides it.
        this.progressBar.setVisibility(isLoading || isRefreshing ? View.VISIBLE : View.GONE);
        LifecycleLaunches.launchResumed(this, new ViewModelRefreshCoroutine(isLoading, isRefreshing, this, null, 1));
    }

    /**
     * Rows are disabled while busy and keep their contents. Otherwise rows past the list are
     * hidden.
     */
    public final void bindRows(boolean disabled) {
        for (int i = 0; i < this.groupViews.size(); i++) {
            ViewGroup row = this.groupViews.get(i);
            if (disabled) {
                row.setEnabled(false);
                continue;
            }
            row.setEnabled(true);
            // Example: with two packages, rows 0 and 1 show and row 2 is hidden.
            row.setVisibility(i < this.selectedPackages.size() ? View.VISIBLE : View.GONE);
        }
        // The button needs both an idle state and at least one package.
        this.btnUninstallApps.setEnabled(!disabled && !this.selectedPackages.isEmpty());
    }

    /**
     * Takes the result of ArchiveAppsTask: all candidates in order, with the icons of the first
     * three.
     */
    public final void showApps(List<AppEntry> apps, List<Drawable> icons) {
        // The data is rebuilt before the view check, so it stays current even when there is no
        // view to draw into.
        this.selectedPackages.clear();
        this.sizeByPackage.clear();
        // The preference decides whether external storage counts toward each size and toward the
        // total.
        boolean external = PrefWnd.shouldCountExternalSize(this.requireContext());
        long total = 0L;
        for (AppEntry entry : apps) {
            long size = entry.getTotalSize(external);
            this.selectedPackages.add(entry.packageName);
            // A repeated package name appears twice in selectedPackages but keeps only its last
            // size in the map, while total adds both sizes.
            this.sizeByPackage.put(entry.packageName, size);
            total += size;
        }
        // Without a view the row references are null or the row lists are empty, so only the data
        // is updated.
        if (this.getView() == null) {
            return;
        }
        // Only the first min(rows, apps) entries are drawn; with five apps and three rows, entries
        // 3 and 4 count toward the summary but get no row.
        for (int i = 0; i < this.groupViews.size() && i < apps.size(); i++) {
            AppEntry entry = apps.get(i);
            this.groupTitles.get(i).setText(entry.label);
            this.groupSizes.get(i).setText(MiscAppUtils.formatFileSize(this.sizeByPackage.get(entry.packageName), 2, false));
            // The icons list may be shorter than apps; a row with no matching icon gets a null
            // drawable, which clears any earlier image.
            this.groupIcons.get(i).setImageDrawable(i < icons.size() ? icons.get(i) : null);
        }
        // The summary uses the count and summed size of all apps, not only the drawn rows.
        this.tvSubTitle.setText(apps.isEmpty() ? this.getString(R.string.dash_rarely_used_none)
                : this.getString(R.string.dash_rarely_used_summary, apps.size(), MiscAppUtils.formatFileSize(total, 2, false)));
        // Rows beyond the list keep stale text; this bindRows call hides them unless a refresh or
        // status update is running.
        this.bindRows(this.isRefreshing() || this.isStatusUpdating());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume, including the first, starts a load through the refresh coordinator.
        JobViewModel.launchLoad(this.getRefreshCoordinator(), false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // btnUninstallApps was set in onCreateView, which runs before this method.
        this.btnUninstallApps.setOnClickListener(this);
        // LiveData drops observers bound to the view lifecycle owner when the view is destroyed,
        // so a re-created view does not stack observers.
        LifecycleOwner owner = this.getViewLifecycleOwner();

        LiveData data = ((StatusReceiver) this.statusViewModel.getValue()).getUpdatingFlow();
        // Each SettingsObserver gets a distinct index: 0 for the status flag, 1 for the busy flag
        // and 2 for the groups.
        data.observe(owner, new ObserverWrapper(new SettingsObserver(this, 0), 13));
        data = this.getRefreshCoordinator().busy;
        data.observe(owner, new ObserverWrapper(new SettingsObserver(this, 1), 13));
        data = ((PackageGroupViewModel) this.groupViewModel.getValue()).getGroups();
        data.observe(owner, new ObserverWrapper(new SettingsObserver(this, 2), 13));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it; the container only supplies layout params.
        View root = inflater.inflate(2131493269, container, false);
        this.tvSubTitle = root.findViewById(R.id.tvSubTitle);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.groupDividerView = root.findViewById(R.id.vGroupDivider);
        this.tvGroupName = root.findViewById(R.id.tvGroupName);
        this.btnUninstallApps = root.findViewById(R.id.btnUninstallApps);
        // Clearing first keeps exactly three entries per list if the view is built again.
        this.groupViews.clear();
        this.groupIcons.clear();
        this.groupTitles.clear();
        this.groupSizes.clear();
        int[] groupIds = new int[]{2131296380, 2131296381, 2131296382};

        for (int i = 0; i < 3; i++) {
            ViewGroup group = root.findViewById(groupIds[i]);
            // The tag is the row position that onClick reads back to pick the package and the
            // anchor icon.
            group.setTag(i);
            group.setOnClickListener(this);
            // Rows start hidden until showApps and bindRows decide which ones have a package.
            group.setVisibility(View.GONE);
            this.groupViews.add(group);
            this.groupIcons.add(group.findViewById(R.id.icon));
            this.groupTitles.add(group.findViewById(R.id.title_text));
            this.groupSizes.add(group.findViewById(R.id.size_text));
        }

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.tvSubTitle = null;
        this.progressBar = null;
        this.groupDividerView = null;
        this.tvGroupName = null;
        this.btnUninstallApps = null;
        // Only view references are dropped; selectedPackages and sizeByPackage stay for the next
        // view.
        this.groupViews.clear();
        this.groupIcons.clear();
        this.groupTitles.clear();
        this.groupSizes.clear();
    }
}
