/*
 * Fragment that shows the packages of a chosen group. A spinner sits above a string adapter that
 * starts empty, up to three tappable rows show the first packages with label and icon, a subtitle
 * shows the count, and a button starts a batch hide of every selected package. Three view models
 * feed it: a refresh coordinator whose busy flag and size cache it reads, a group view model whose
 * group list it observes, and a dashboard model holding one stored long. onCreateView builds the
 * row lists, and showApps and onClick later index them by the same position. onViewCreated wires
 * the spinner, the button and the observers to the view lifecycle.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

public final class ChapterOwner extends PopupMenuFragment implements View.OnClickListener {
    public static final String TAG = ChapterOwner.class.getName();

    public final AppGroupHost groupHost;
    /**
     * Package names from the last showApps call. onClick maps a row's tag into this list, and the
     * hide button sends all of it, so its order must match the rows.
     */
    public final ArrayList<String> selectedPkgs = new ArrayList<>();

    /**
     * Descriptors passed to resolveView. Each index must match its holder: 0 subtitle, 1 progress,
     * 2 divider, 3 spinner, 4 hide button.
     */
    public static final SharedMarker2[] PROPERTIES = {
            new ReceiverlessProperty(ChapterOwner.class, "m_tvSubTitle", "getM_tvSubTitle()Landroid/widget/TextView;"),
            new ReceiverlessProperty(ChapterOwner.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"),
            new ReceiverlessProperty(ChapterOwner.class, "m_vGroupDivider", "getM_vGroupDivider()Landroid/view/View;"),
            new ReceiverlessProperty(ChapterOwner.class, "m_spGroup", "getM_spGroup()Landroid/widget/Spinner;"),
            new ReceiverlessProperty(ChapterOwner.class, "m_btnHideApps", "getM_btnHideApps()Landroid/widget/Button;")};
    /**
     * Each holder is read through resolveView with its matching PROPERTIES entry, such as index 3
     * for the spinner in getSpinner.
     */
    public final ViewLifecycleHolder subTitleView = ViewBinder.bindView(this, 2131296477);
    public final ViewLifecycleHolder progressView = ViewBinder.bindView(this, 2131297653);
    public final ViewLifecycleHolder groupDividerView = ViewBinder.bindView(this, 2131297276);
    public final ViewLifecycleHolder spinnerView = ViewBinder.bindView(this, 2131297279);
    public final ViewLifecycleHolder hideAppsButtonView = ViewBinder.bindView(this, 2131297299);

    public final Spinner getSpinner() {
        return (Spinner) spinnerView.resolveView(this, PROPERTIES[3]);
    }

    public final SynchronizedLazy groupsLazy;
    /**
     * Parallel lists filled in onCreateView. Entry i of each list belongs to the same row, and
     * that row's tag is i.
     */
    public final ArrayList<ViewGroup> rowGroups = new ArrayList<>();
    public final ArrayList<View> rowActions = new ArrayList<>();
    public final ArrayList<View> rowTitles = new ArrayList<>();

    /**
     * dashboardViewModel is assigned here because it needs the shared dashboardOwner lazy. The
     * refresh and group lazies are field initializers, so they run before this body.
     */
    public ChapterOwner() {
        super(2131623953);
        // One shared lazy owner for the store, factory and extras of the dashboard view model
        Lazy dashboardOwner = RootUtils.createContinuation(3, new SwitchLambda(10, new FragmentViewModelProvider(this, 4)));
        this.dashboardViewModel = new ViewModelLazy<>(ReflectionFactoryHolder.reflectionOf(DashboardPrefs.class), new ViewModelStoreProvider2(dashboardOwner, 5), new ViewModelFactoryResolver(this, dashboardOwner), new ViewModelExtrasProvider(dashboardOwner));
        this.groupHost = new AppGroupHost(19);
        this.groupsLazy = new SynchronizedLazy(new DispatchingSupplier(18, this));
    }

    public final ViewModelLazy refreshViewModel = new ViewModelLazy<>(ReflectionFactoryHolder.reflectionOf(RefreshCoordinator.class), new FragmentViewModelProvider(this, 0), new ViewModelFactoryGetter(this), new FragmentViewModelProvider(this, 1));

    public final ViewModelLazy groupViewModel = new ViewModelLazy<>(ReflectionFactoryHolder.reflectionOf(PackageGroupViewModel.class), new FragmentViewModelProvider(this, 2), new DefaultFactoryProvider(this), new FragmentViewModelProvider(this, 3));

    /**
     * The cast relies on the lazy having been built for PackageGroupViewModel.
     */
    public final PackageGroupViewModel getGroupViewModel() {
        return (PackageGroupViewModel) groupViewModel.getValue();
    }

    public final ViewModelLazy dashboardViewModel;

    /**
     * View model that reads one long from the "dashboard" preferences at construction and exposes
     * it as LiveData, which onViewCreated observes.
     */
    public static final class DashboardPrefs extends ViewModel {
        public final SynchronizedLazy prefsHolder;

        public final MutableLiveData<Long> timestampLiveData;

        public DashboardPrefs() {
            this.prefsHolder = new SynchronizedLazy(new DefaultValueSupplier(22));
            // The stored long is read only once, with -2 passed alongside the key. The LiveData
            // keeps that value until something sets it.
            this.timestampLiveData = new MutableLiveData<>(Long.valueOf(CacheHolder.getPreferences((BaseApplication2) this.prefsHolder.getValue(), "dashboard").getLong(-2L, "hagi")));
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment framework adds the
        // returned view to the container itself.
        View form = inflater.inflate(2131493263, container, false);
        // These three row containers fix the row order. Position i becomes both the row tag and
        // the index into selectedPkgs.
        int[] ids = {2131296380, 2131296381, 2131296382};
        for (int i = 0; i < ids.length; i++) {
            ViewGroup viewGroup = (ViewGroup) ViewUtils.requireViewById(form, ids[i]);
            // The tag is boxed as an Integer, and onClick casts it back to find this row's
            // package.
            viewGroup.setTag(i);
            viewGroup.setOnClickListener(this);
            rowGroups.add(viewGroup);

            // Keeps each row's icon view and title view so that showApps can fill row i without
            // searching the hierarchy again.
            View view = ViewUtils.requireViewById(viewGroup, 2131297310);
            rowActions.add(view);
            View view2 = ViewUtils.requireViewById(viewGroup, 2131297853);
            rowTitles.add(view2);
            ((TextView) ViewUtils.requireViewById(viewGroup, 2131296648)).setVisibility(View.GONE);
        }
        return form;
    }

    public static final TypedHandler SHARED_HANDLER = new TypedHandler(26);

    /**
     * Retitles one menu item with text from EditAppsOfGroupsWnd. The null check skips menus that
     * lack that item.
     */
    @Override
    public final void bindMenu(@NonNull PopupMenu popupMenu) {
        MenuItem item = popupMenu.getMenu().findItem(2131297468);
        if (item != null) {
            item.setTitle(EditAppsOfGroupsWnd.getMenuTitle(requireContext()));
        }
    }

    /**
     * Despite its name, this method acts on the chosen item. One id opens the group picker,
     * another starts AboutWnd for a result, and both return true. Any other id returns false.
     */
    @Override
    public final boolean isItemEnabled(int id) {
        // When getContext() returns null, no item is handled and false is returned.
        if (getContext() == null) return false;

        FragmentActivity activity = requireActivity();
        if (id == 2131297468) {
            EditAppsOfGroupsWnd.launchGroupPicker(activity);
            return true;
        }
        if (id == 2131297460) {
            AboutWnd.startForResult(activity, 6, -1);
            return true;
        }
        return false;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound views can be resolved here.
        final Spinner spinner = getSpinner();
        // The adapter starts with an empty list, and a separate layout is set for the open
        // dropdown.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), 2131493299, new ArrayList<>());
        adapter.setDropDownViewResource(2131493298);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new ItemSelectListener(1, this));
        ((Button) hideAppsButtonView.resolveView(this, PROPERTIES[4])).setOnClickListener(this);
        // Observers are tied to the view lifecycle owner, so LiveData drops them when the view is
        // destroyed.
        LifecycleOwner owner = getViewLifecycleOwner();

        // ObserverLambda kinds 0, 1 and 2 handle the busy flag, the group list and the stored
        // long.
        getRefreshCoordinator().busy.observe(owner, new ObserverWrapper(new ObserverLambda(this, 0), 9));

        getGroupViewModel().getGroups().observe(owner, new ObserverWrapper(new ObserverLambda(this, 1), 9));

        ((DashboardPrefs) dashboardViewModel.getValue()).timestampLiveData.observe(owner, new ObserverWrapper(new ObserverLambda(this, 2), 9));
    }

    /**
     * Shows the apps of the chosen group: the first three in the rows and their count in the
     * subtitle. The hide button acts on all of them.
     */
    public final void showApps(List<String> packageNames) {
        // Returns early once the view is gone, since the rows and bound views belong to it.
        if (getView() == null) {
            return;
        }
        // Replaces the stored list, so later clicks act on this call's packages and not on earlier
        // ones.
        selectedPkgs.clear();
        selectedPkgs.addAll(packageNames);
        PackageSizeCache cache = getRefreshCoordinator().repository;
        for (int i = 0; i < rowGroups.size(); i++) {
            ViewGroup row = rowGroups.get(i);
            // Rows beyond the list length are hidden. With two packages, rows 0 and 1 show and row
            // 2 is hidden. With five packages, only three rows show, but all five stay in
            // selectedPkgs for the hide button.
            if (i < packageNames.size()) {
                String packageName = packageNames.get(i);
                // When the cache has no entry, the raw package name is used as the title.
                AppEntry entry = cache.getPackageOrLoad(packageName);
                ((TextView) rowTitles.get(i)).setText(entry != null ? entry.label : packageName);
                // getApplicationIcon throws for a package that is not installed. The icon is then
                // set to null, so no icon from an earlier package stays in the row.
                try {
                    ((ImageView) rowActions.get(i)).setImageDrawable(requireContext().getPackageManager().getApplicationIcon(packageName));
                } catch (Exception e) {
                    ((ImageView) rowActions.get(i)).setImageDrawable(null);
                }
                row.setVisibility(View.VISIBLE);
            } else {
                row.setVisibility(View.GONE);
            }
        }
        // The count covers the whole list, not just the visible rows. An empty list hides the
        // divider and disables the hide button.
        int count = packageNames.size();
        ((TextView) subTitleView.resolveView(this, PROPERTIES[0])).setText(getString(R.string.group_apps_count, count));
        ((View) groupDividerView.resolveView(this, PROPERTIES[2])).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        ((Button) hideAppsButtonView.resolveView(this, PROPERTIES[4])).setEnabled(count > 0);
    }

    public final RefreshCoordinator getRefreshCoordinator() {
        return (RefreshCoordinator) refreshViewModel.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reloads the refresh coordinator only after super.onResume() has run.
        getRefreshCoordinator().reload();
    }

    /**
     * Handles two sources: the hide button, and the three rows, which carry the Integer tags set
     * in onCreateView.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == ((Button) hideAppsButtonView.resolveView(this, PROPERTIES[4])).getId()) {
            // Passes a new list filled from selectedPkgs rather than the field itself, because
            // showApps clears and refills that field.
            if (!selectedPkgs.isEmpty()) {
                ArrayList<String> pkgs = new ArrayList<>();
                Chunker.addAllTo(selectedPkgs, pkgs);
                ApiLevelHelper.startBatchHideApps(this, pkgs, true, -1);
            }
        } else {
            // A view without a tag is ignored. So is a tag at or beyond the list size, such as tag
            // 2 when only two packages were shown.
            Integer tag = (Integer) v.getTag();
            if (tag == null) return;

            if (tag < selectedPkgs.size()) {
                String pkgName = selectedPkgs.get(tag);
                // The row's icon view is passed along with the package name.
                MiscAppUtils.startOptionsFromFragment(this, pkgName, 8, rowActions.get(tag));
            }
        }
    }
}
