package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchUninstallAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Screen with three group rows and an uninstall button. Both kinds of click arrive in onClick,
 * which tells them apart by view id.
 */
public final class AppListFragment2 extends BaseFragment implements View.OnClickListener {

    public static final WidgetUpdater DEFAULT_UPDATER = new WidgetUpdater(6);

    public final ViewModelLazy statusViewModel;

    public final ViewModelLazy refreshViewModel;

    public final ViewModelLazy groupViewModel;

    /**
     * onClick reads this list by group row position, so index i here pairs with row i.
     */
    public final ArrayList selectedPackages;

    public final LinkedHashMap pendingIntents;

    public final ViewLifecycleHolder tvSubTitle;

    public final ViewLifecycleHolder progressBar;

    public final ViewLifecycleHolder groupDividerView;

    public final ViewLifecycleHolder tvGroupName;

    public final ViewLifecycleHolder btnUninstallApps;

    /**
     * These four lists are filled together in onCreateView, one entry per row in rows 0 to 2. The
     * same index therefore always refers to the same row.
     */
    public final ArrayList groupViews;

    public final ArrayList groupTitles;

    public final ArrayList groupSizes;

    public final ArrayList groupActions;

    public static final String TAG = AppListFragment2.class.getName();

    /**
     * resolveView takes the entry that matches each holder: 0 subtitle, 1 progress bar, 2 group
     * divider, 3 group name, 4 uninstall button. Keep this order in step with the indexes used
     * below.
     */
    public static final SharedMarker2[] viewProperties = new SharedMarker2[]{
            new ReceiverlessProperty(AppListFragment2.class, "m_tvSubTitle", "getM_tvSubTitle()Landroid/widget/TextView;"),
            new ReceiverlessProperty(AppListFragment2.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"),
            new ReceiverlessProperty(AppListFragment2.class, "m_vGroupDivider", "getM_vGroupDivider()Landroid/view/View;"),
            new ReceiverlessProperty(AppListFragment2.class, "m_tvGroupName", "getM_tvGroupName()Landroid/widget/TextView;"),
            new ReceiverlessProperty(AppListFragment2.class, "m_btnUninstallApps", "getM_btnUninstallApps()Landroid/widget/Button;")
    };

    /**
     * ViewModelLazy builds each view model on the first getValue(), not here. So this constructor
     * does no store or factory lookups.
     */
    public AppListFragment2() {
        super(0);
        KClass statusClass = ClassReflection.kotlinClassOf(StatusReceiver.class);
        OwnerSupplier statusStoreProducer = new OwnerSupplier(this, 0);
        OwnerSupplier statusExtrasProducer = new OwnerSupplier(this, 1);
        ViewModelFactoryGetter3 statusFactoryProducer = new ViewModelFactoryGetter3(this);
        this.statusViewModel = new ViewModelLazy<>(statusClass, statusStoreProducer, statusFactoryProducer, statusExtrasProducer);
        KClass refreshClass = ClassReflection.kotlinClassOf(RefreshCoordinator.class);
        OwnerSupplier refreshStoreProducer = new OwnerSupplier(this, 2);
        OwnerSupplier refreshExtrasProducer = new OwnerSupplier(this, 3);
        ViewModelFactoryProvider2 refreshFactoryProducer = new ViewModelFactoryProvider2(this);
        this.refreshViewModel = new ViewModelLazy<>(refreshClass, refreshStoreProducer, refreshFactoryProducer, refreshExtrasProducer);
        KClass groupClass = ClassReflection.kotlinClassOf(PackageGroupViewModel.class);
        OwnerSupplier groupStoreProducer = new OwnerSupplier(this, 4);
        OwnerSupplier groupExtrasProducer = new OwnerSupplier(this, 5);
        ViewModelFactoryProvider5 groupFactoryProducer = new ViewModelFactoryProvider5(this);
        this.groupViewModel = new ViewModelLazy<>(groupClass, groupStoreProducer, groupFactoryProducer, groupExtrasProducer);
        this.selectedPackages = new ArrayList();
        this.pendingIntents = new LinkedHashMap();
        // These are holders only. Each view is found by id later, through resolveView with the
        // matching viewProperties entry.
        this.tvSubTitle = ViewBinder.bindView(this, 2131296477);
        this.progressBar = ViewBinder.bindView(this, 2131297653);
        this.groupDividerView = ViewBinder.bindView(this, 2131297276);
        this.tvGroupName = ViewBinder.bindView(this, 2131297278);
        this.btnUninstallApps = ViewBinder.bindView(this, 2131297890);
        this.groupViews = new ArrayList();
        this.groupTitles = new ArrayList();
        this.groupSizes = new ArrayList();
        this.groupActions = new ArrayList();
    }

    @Override
    public final void onClick(View view) {
        int clickedId = view.getId();
        // Any click whose id is not the uninstall button's is handled as a group row click.
        int uninstallButtonId = ((Button) this.btnUninstallApps.resolveView(this, viewProperties[4])).getId();
        ArrayList packages = this.selectedPackages;
        if (clickedId == uninstallButtonId) {
            Intent intent;
            // An empty selection makes the button click do nothing.
            if (packages.isEmpty()) {
                packages = null;
            }

            if (packages == null) {
                return;
            }

            ArrayList<String> packageNames = new ArrayList<>();
            SetUtils.copyAll(packages, packageNames);
            // The root uninstaller preference takes a different path. The batch window is then not
            // started at all.
            if (PrefWnd.isRootUninstallerEnabled(this.getContext())) {
                RootFuncWnd.startUninstaller(this, packageNames);
            } else {
                String extraName = BatchUninstallAppsWnd.EXTRA_PKG_NAMES;
                if (packageNames.isEmpty()) {
                    return;
                }

                if (packageNames.isEmpty()) {
                    return;
                }

                FragmentActivity activity = this.requireActivity();
                intent = new Intent(activity, BatchUninstallAppsWnd.class);
                intent.putExtra(
                        BatchUninstallAppsWnd.EXTRA_CACHE_RESULT, new ComponentName(activity, activity.getClass()));
                intent.putStringArrayListExtra(extraName, packageNames);
                // A request code of -1 asks for no result back, so this works like startActivity.
                this.startActivityForResult(intent, -1, null);
            }
        } else {
            // Group rows carry their position as tag
            Integer tag = (Integer) view.getTag();
            if (tag == null) {
                return;
            }

            int index = tag;
            // A row whose position is past the current selection is ignored. This stops get() from
            // going out of range.
            if (index >= packages.size()) {
                return;
            }

            String packageName = (String) packages.get(index);
            // The options window is anchored to the title view of the clicked row.
            View anchor = (View) this.groupTitles.get(index);
            String optionsExtra = AppOptsWnd.EXTRA_PKG_NAME;
            MiscAppUtils.startOptionsFromFragment(this, packageName, 1, anchor);
        }
    }

    public final RefreshCoordinator getRefreshCoordinator() {
        return (RefreshCoordinator) this.refreshViewModel.getValue();
    }

    /**
     * The bar is shown while either loading or refreshing. VISIBLE is 0 and GONE is 8.
     */
    public final void setLoading(boolean isLoading, boolean isRefreshing) {
        boolean busy = isLoading || isRefreshing;
        int visibility;
        if (busy) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        ((ProgressBar) this.progressBar.resolveView(this, viewProperties[1])).setVisibility(visibility);
        // The follow-up work runs in a coroutine launched for the resumed state, not right away.
        LifecycleLaunches.launchResumed(this, new ViewModelRefreshCoroutine(isLoading, isRefreshing, this, null, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, not only the first one.
        this.getRefreshCoordinator().start();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers use the view lifecycle owner. They are dropped when the view is destroyed, and
        // observed again when it is recreated.
        super.onViewCreated(view, savedInstanceState);
        SharedMarker2[] properties = viewProperties;
        ((Button) this.btnUninstallApps.resolveView(this, properties[4])).setOnClickListener(this);
        LifecycleOwner owner = this.getViewLifecycleOwner();

        // Three sources are watched: status updates, refresh results and package groups. Each one
        // has its own observer index.
        LiveData data = ((StatusReceiver) this.statusViewModel.getValue()).updatingFlow;
        ObserverWrapper2 observer = new ObserverWrapper2(new SettingsObserver(this, 0), 13);
        data.observe(owner, observer);
        data = this.getRefreshCoordinator().resultData;
        observer = new ObserverWrapper2(new SettingsObserver(this, 1), 13);
        data.observe(owner, observer);
        data = ((PackageGroupViewModel) this.groupViewModel.getValue()).groups;
        observer = new ObserverWrapper2(new SettingsObserver(this, 2), 13);
        data.observe(owner, observer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false. The fragment manager attaches the returned view, and the
        // container only supplies layout params.
        View root = inflater.inflate(2131493269, container, false);
        int[] groupIds = new int[]{2131296380, 2131296381, 2131296382};

        // The count 3 must match groupIds. The tag i set here is the index onClick reads back.
        for (int i = 0; i < 3; i++) {
            View groupView = ViewUtils.findView(root, groupIds[i]);
            ViewGroup group = (ViewGroup) groupView;
            group.setTag(Integer.valueOf(i));
            group.setOnClickListener(this);
            this.groupViews.add(group);
            View child = ViewUtils.findView(group, 2131297310);
            this.groupTitles.add(child);
            child = ViewUtils.findView(group, 2131297853);
            this.groupSizes.add(child);
            child = ViewUtils.findView(group, 2131296648);
            this.groupActions.add(child);
        }

        return root;
    }
}
