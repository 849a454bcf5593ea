/*
 * Shows the apps of a chosen group in three fixed rows, with a subtitle count and a button that
 * hands the whole group to a freeze or force-stop screen. onCreateView collects each row's
 * container, label and size views into three parallel lists and tags each row with its index.
 * showGroupApps fills the rows from a package list that it also keeps in selectedApps, and onClick
 * uses a row's tag to pick the matching package from that list. Three lazily created view models
 * feed the screen: the group one is reloaded on every resume and supplies the busy flag and the
 * size cache, the apps one supplies the group list, and the dashboard one holds a stored long.
 * Observers registered in onViewCreated connect these view models to the view's lifecycle.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.reflect.KClass;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchForceStopAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.List;

public final class GroupAppsFragment extends PopupMenuFragment implements View.OnClickListener {
    public static final String TAG = GroupAppsFragment.class.getName();
    /**
     * Property descriptors passed to resolveView, in a fixed order: 0 subtitle, 1 progress, 2
     * divider, 3 spinner, 4 freeze button. The getters below index this array by number, so
     * reordering it would resolve the wrong views.
     */
    public static final SharedMarker2[] viewProperties = new SharedMarker2[]{new ReceiverlessProperty(GroupAppsFragment.class, "m_tvSubTitle", "getM_tvSubTitle()Landroid/widget/TextView;"), new ReceiverlessProperty(GroupAppsFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"), new ReceiverlessProperty(GroupAppsFragment.class, "m_vGroupDivider", "getM_vGroupDivider()Landroid/view/View;"), new ReceiverlessProperty(GroupAppsFragment.class, "m_spGroup", "getM_spGroup()Landroid/widget/Spinner;"), new ReceiverlessProperty(GroupAppsFragment.class, "m_btnFreezeApps", "getM_btnFreezeApps()Landroid/widget/Button;")};
    public static final ApiLevelHelper pageLimit = new ApiLevelHelper(25);
    public final ViewModelLazy groupViewModel;
    public final ViewModelLazy appsViewModel;
    public final ViewModelLazy dashboardViewModel;
    public final AppGroupHost dispatcher;
    /**
     * Package names last passed to showGroupApps; index i here matches the tag of row i for the
     * first three entries.
     */
    public final ArrayList selectedApps;
    public final ViewLifecycleHolder m_tvSubTitle;
    public final ViewLifecycleHolder m_vProgress;
    public final ViewLifecycleHolder m_vGroupDivider;
    public final ViewLifecycleHolder m_spGroup;
    public final SynchronizedLazy appsViewModelHolder;
    public final ViewLifecycleHolder m_btnFreezeApps;
    /**
     * itemContainers, itemLabels and itemSizes are parallel lists filled together in onCreateView,
     * so the same index refers to the same row in all three.
     */
    public final ArrayList itemContainers;
    public final ArrayList itemLabels;
    public final ArrayList itemSizes;

    public GroupAppsFragment() {
        super(R.menu.pm_group_apps);

        // Each view model is built from its class plus three producers, passed in the order
        // ViewModelLazy expects: store, factory, creation extras. Nothing is created until
        // getValue is first called.
        final KClass v = ReflectionFactoryHolder.reflectionOf(RefreshCoordinator.class);
        final FragmentVmProvider storeLambda = new FragmentVmProvider(this, 0);
        final FragmentVmProvider fragmentLambda = new FragmentVmProvider(this, 1);
        final DefaultFactoryProvider fragmentFactoryProvider = new DefaultFactoryProvider(this);
        this.groupViewModel = new ViewModelLazy(v, storeLambda, fragmentFactoryProvider, fragmentLambda);
        final KClass v2 = ReflectionFactoryHolder.reflectionOf(PackageGroupViewModel.class);
        final FragmentVmProvider packageGroupViewModel = new FragmentVmProvider(this, 2);
        final FragmentVmProvider fragmentLambda2 = new FragmentVmProvider(this, 3);
        final ViewModelFactoryProvider6 viewModelFactoryProvider6 = new ViewModelFactoryProvider6(this);
        this.appsViewModel = new ViewModelLazy(v2, packageGroupViewModel, viewModelFactoryProvider6, fragmentLambda2);
        final FragmentVmProvider fragmentLambda3 = new FragmentVmProvider(this, 4);
        final SwitchLambda baseReceiverSlice = new SwitchLambda(7, fragmentLambda3);
        // The dashboard view model's three producers all wrap this one lazy value, so store,
        // extras and factory are resolved from the same source.
        final Lazy lazyView = RootUtils.createContinuation(3, baseReceiverSlice);
        final KClass v3 = ReflectionFactoryHolder.reflectionOf(DashboardViewModel.class);
        final ViewModelStoreProvider2 viewModelStoreProvider2 = new ViewModelStoreProvider2(lazyView, 4);
        final DefaultCreationExtrasProvider defaultCreationExtrasProvider = new DefaultCreationExtrasProvider(lazyView);
        final DefaultViewModelFactoryLookup defaultViewModelFactoryLookup = new DefaultViewModelFactoryLookup(this, lazyView);
        this.dashboardViewModel = new ViewModelLazy(v3, viewModelStoreProvider2, defaultViewModelFactoryLookup, defaultCreationExtrasProvider);
        this.dispatcher = new AppGroupHost(19);
        this.selectedApps = new ArrayList();
        this.m_tvSubTitle = ViewBinder.bindView(this, 2131296477);
        this.m_vProgress = ViewBinder.bindView(this, R.id.hbb_progress);
        this.m_vGroupDivider = ViewBinder.bindView(this, R.id.group_div);
        this.m_spGroup = ViewBinder.bindView(this, R.id.group);
        final DispatchingSupplier dispatchingSupplier = new DispatchingSupplier(15, this);
        this.appsViewModelHolder = new SynchronizedLazy(dispatchingSupplier);
        this.m_btnFreezeApps = ViewBinder.bindView(this, R.id.freeze_apps_btn);
        this.itemContainers = new ArrayList();
        this.itemLabels = new ArrayList();
        this.itemSizes = new ArrayList();
    }

    @Override
    public final void bindMenu(final PopupMenu menu) {
        // The item is looked up by id and retitled only when present, so a menu without it is left
        // unchanged.
        final MenuItem item = menu.getMenu().findItem(2131297468);
        if (item != null) {
            String key = EditAppsOfGroupsWnd.EXTRA_PACKAGE_KEY;
            item.setTitle(EditAppsOfGroupsWnd.getMenuTitle(this.requireContext()));
        }
    }

    public final PackageGroupViewModel getAppsViewModel() {
        return (PackageGroupViewModel) this.appsViewModel.getValue();
    }

    public final Spinner getGroupSpinner() {
        return (Spinner) this.m_spGroup.resolveView(this, GroupAppsFragment.viewProperties[3]);
    }

    public final RefreshCoordinator getGroupViewModel() {
        return (RefreshCoordinator) this.groupViewModel.getValue();
    }

    public final void onClick(final View view) {
        // The fragment is the click listener for both the freeze button and the three rows, and it
        // tells them apart by comparing each view's id with the button's id.
        final boolean b = view.getId() != ((Button) this.m_btnFreezeApps.resolveView(this, GroupAppsFragment.viewProperties[4])).getId();
        final ArrayList selectedApps = this.selectedApps;
        if (b) {
            final Integer n = (Integer) view.getTag();
            // The tag is the row index set in onCreateView, and the size check skips rows that
            // have no app. For example, with two apps stored, a tap on the row tagged 2 does
            // nothing.
            if (n != null && n < selectedApps.size()) {
                final String packageName = (String) selectedApps.get(n);
                String key = AppOptsWnd.EXTRA_PKG_NAME;
                MiscAppUtils.startOptionsFromFragment(this, packageName, 5, (View) this.itemLabels.get(n));
            }
        } else {
            ArrayList list = selectedApps;
            // An empty selection becomes null here, so the freeze button then does nothing.
            if (selectedApps.isEmpty()) {
                list = null;
            }
            if (list != null) {
                // The list passed on is a new list filled from the selection by Chunker.copyInto,
                // not the selectedApps field itself.
                final ArrayList list2 = new ArrayList();
                Chunker.copyInto(list, list2);
                // When the root-freeze preference is on, the freeze screen takes the list and the
                // force-stop path is skipped.
                if (PrefWnd.isRootFreezeEnabled(this.requireContext())) {
                    RootFuncWnd.startFreezeApp(this, list2);
                    return;
                }
                String key = BatchForceStopAppsWnd.PKG_NAMES_KEY;
                if (!list2.isEmpty()) {
                    ViewBinder.startForceStop(this, list2, -1);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The group view model is reloaded every time the fragment comes back to the foreground,
        // not only on first display.
        this.getGroupViewModel().reload();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final Context requireContext = this.requireContext();
        final Spinner groupSpinner = this.getGroupSpinner();
        // The spinner's adapter starts with an empty backing list; the spinner shows only what is
        // later added to that list.
        final ArrayList list = new ArrayList();
        final ArrayAdapter adapter = new ArrayAdapter(requireContext, R.layout.spinner_item_text, list);
        adapter.setDropDownViewResource(2131493298);
        groupSpinner.setAdapter(adapter);
        groupSpinner.setOnItemSelectedListener(new DashboardSelectListener(this));
        ((Button) this.m_btnFreezeApps.resolveView(this, GroupAppsFragment.viewProperties[4])).setOnClickListener(this);
        final LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // Observers are bound to the view's lifecycle owner, so they stop with the view and are
        // added again when onViewCreated runs for a new view.
        this.getGroupViewModel().busy.observe(viewLifecycleOwner, new ObserverWrapper(new ViewStateObserver(this, 0), 8));
        this.getAppsViewModel().getGroups().observe(viewLifecycleOwner, new ObserverWrapper(new ViewStateObserver(this, 1), 8));
        ((DashboardViewModel) this.dashboardViewModel.getValue()).dashboardLiveData.observe(viewLifecycleOwner, new ObserverWrapper(new ViewStateObserver(this, 2), 8));
    }

    @Override
    public final boolean isItemEnabled(final int itemId) {
        // requireActivity throws when the fragment is detached, so the null check comes first; in
        // that case every id returns false.
        if (this.getActivity() != null) {
            final FragmentActivity activity = this.requireActivity();
            // Returns true only for the two handled ids after starting their screen; any other id
            // returns false.
            if (itemId == 2131297468) {
                String key = EditAppsOfGroupsWnd.EXTRA_PACKAGE_KEY;
                EditAppsOfGroupsWnd.launchGroupPicker(activity);
                return true;
            }
            if (itemId == 2131297460) {
                AboutWnd.startForResult(activity, 7, -1);
                return true;
            }
        }
        return false;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.pm_group_apps_items, viewGroup, false);
        final int[] array = {R.id.item1, R.id.item2, R.id.item3};
        // onCreateView can run again for a new view, so the lists are cleared first. Otherwise
        // they would grow past three entries and keep references to views that are gone.
        this.itemContainers.clear();
        this.itemLabels.clear();
        this.itemSizes.clear();
        // Each of the three rows is tagged with its index for onClick and has its loading
        // indicator hidden (8 is View.GONE). The cast to ViewGroup requires each row to be a
        // container.
        for (int i = 0; i < 3; ++i) {
            final View childView = ViewUtils.findView(inflate, array[i]);
            childView.setTag(i);
            childView.setOnClickListener(this);
            final ViewGroup container = (ViewGroup) childView;
            this.itemContainers.add(container);
            final View childView2 = ViewUtils.findView((View) container, R.id.item_label);
            this.itemLabels.add(childView2);
            final View childView3 = ViewUtils.findView((View) container, R.id.item_size);
            this.itemSizes.add(childView3);
            final View childView4 = ViewUtils.findView((View) container, R.id.item_loading);
            childView4.setVisibility(8);
        }
        return inflate;
    }

    /**
     * Shows the apps of the chosen group: the first three in the rows and their count in the
     * subtitle. The freeze button acts on all of them.
     */
    public final void showGroupApps(final List<String> packageNames) {
        // Without a view the row lists refer to no live layout, so the call returns early and
        // selectedApps is not updated either.
        if (this.getView() == null) {
            return;
        }
        this.selectedApps.clear();
        this.selectedApps.addAll(packageNames);
        // Labels and sizes come from the group view model's cache. When no entry is found, the
        // label falls back to the package name and the size text is left empty.
        final PackageSizeCache cache = this.getGroupViewModel().repository;
        final boolean external = PrefWnd.shouldCountExternalSize(this.requireContext());
        // The loop runs over the rows, not the packages. With five packages rows 0–2 are filled
        // and the count reads 5; with one package rows 1 and 2 are hidden.
        for (int i = 0; i < this.itemContainers.size(); ++i) {
            final View row = (View) this.itemContainers.get(i);
            ViewUtils.findView(row, R.id.item_loading).setVisibility(View.GONE);
            if (i < packageNames.size()) {
                final String packageName = packageNames.get(i);
                final AppEntry entry = cache.getPackageOrLoad(packageName);
                ((TextView) this.itemLabels.get(i)).setText(entry != null ? entry.label : packageName);
                ((TextView) this.itemSizes.get(i)).setText(entry != null ? MiscAppUtils.formatFileSize(entry.getTotalSize(external), 2, false) : "");
                row.setVisibility(View.VISIBLE);
            } else {
                row.setVisibility(View.GONE);
            }
        }
        // The count covers every package, not only the three shown. The divider is shown and the
        // button enabled only when the count is above zero.
        final int count = packageNames.size();
        ((TextView) this.m_tvSubTitle.resolveView(this, GroupAppsFragment.viewProperties[0])).setText(this.getString(R.string.group_apps_count, count));
        ((View) this.m_vGroupDivider.resolveView(this, GroupAppsFragment.viewProperties[2])).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        ((Button) this.m_btnFreezeApps.resolveView(this, GroupAppsFragment.viewProperties[4])).setEnabled(count > 0);
    }

    /**
     * Shows the rows' loading marks while the app list loads.
     */
    public final void showRowsLoading() {
        // Shows every row's loading indicator; showGroupApps hides them again when it fills the
        // rows.
        for (int i = 0; i < this.itemContainers.size(); ++i) {
            ViewUtils.findView((View) this.itemContainers.get(i), R.id.item_loading).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The live data is seeded once, at construction, from a long read from the "dashboard"
     * preferences; -2L is also passed to that read.
     */
    public static final class DashboardViewModel extends ViewModel {
        public final SynchronizedLazy configLazy;
        public final MutableLiveData dashboardLiveData;

        public DashboardViewModel() {
            final DefaultValueSupplier conversionTable = new DefaultValueSupplier(19);
            this.configLazy = new SynchronizedLazy(conversionTable);
            this.dashboardLiveData = new MutableLiveData(Long.valueOf(CacheHolder.getPreferences((BaseApplication2) this.configLazy.getValue(), "dashboard").getLong(-2L, "fagi")));
        }
    }
}
