/*
 * Runs a dashboard screen. The constructor sets up three lazily created view models and one holder
 * per view. onCreateView inflates the layout, and onViewCreated wires the group spinner, the click
 * listeners and three LiveData observers scoped to the view lifecycle. onResume reloads the move
 * view model and shows or hides the ignored-apps row based on a pinned-package count. Button
 * clicks pass a list from DashboardViewModel to BatchMoveAppsWnd, while menu items and the
 * ignored-apps row open other windows. Views are reached through resolveView with the VIEW_FIELDS
 * entry at a fixed index.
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
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchMoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.IgnoredMovableAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Arrays;

public final class MoveAppsDashboardFragment extends PopupMenuFragment implements View.OnClickListener {
    /**
     * resolveView receives these descriptors, and each caller picks one by position. For example,
     * index 5 (m_tvMovableTitle) goes with movableTitle and index 10 with move2InternalButton, so
     * inserting or reordering entries would pair holders with the wrong descriptor.
     */
    public static final SharedMarker2[] VIEW_FIELDS = {
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_vIgnoredAppsDivider", "getM_vIgnoredAppsDivider()Landroid/view/View;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_tvIgnoredAppsTitle", "getM_tvIgnoredAppsTitle()Landroid/widget/TextView;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_tvIgnoredAppsDesc", "getM_tvIgnoredAppsDesc()Landroid/widget/TextView;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_spGroup", "getM_spGroup()Landroid/widget/Spinner;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_tvMovableTitle", "getM_tvMovableTitle()Landroid/widget/TextView;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_tvMovableDesc", "getM_tvMovableDesc()Landroid/widget/TextView;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_btnMove2Sd", "getM_btnMove2Sd()Landroid/widget/Button;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_tvOnSdTitle", "getM_tvOnSdTitle()Landroid/widget/TextView;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_tvOnSdDesc", "getM_tvOnSdDesc()Landroid/widget/TextView;"), 
            new ReceiverlessProperty(MoveAppsDashboardFragment.class, "m_btnMove2Internal", "getM_btnMove2Internal()Landroid/widget/Button;")
    };
    public static final Helper Companion = new Helper(0);

    /**
     * A ViewModelLazy builds its view model on the first getValue call and returns the cached
     * instance after that.
     */
    public final ViewModelLazy moveViewModel;
    public final ViewModelLazy groupViewModel;
    public final ViewModelLazy dashboardViewModel;
    public final AppGroupHost lazyHelper;

    /**
     * ViewBinder.bindView fills each holder from a view id, and the view itself is fetched later
     * through resolveView with the matching VIEW_FIELDS descriptor.
     */
    public final  ViewLifecycleHolder progressBar;
    public final  ViewLifecycleHolder ignoredAppsDivider;
    public final  ViewLifecycleHolder ignoredAppsTitle;
    public final  ViewLifecycleHolder ignoredAppsDesc;
    public final  ViewLifecycleHolder groupSpinner;
    public final SynchronizedLazy move2SdLazy;
    public final  ViewLifecycleHolder movableTitle;
    public final  ViewLifecycleHolder movableDesc;
    public final  ViewLifecycleHolder move2SdButton;
    public final  ViewLifecycleHolder onSdTitle;
    public final  ViewLifecycleHolder onSdDesc;
    public final  ViewLifecycleHolder move2InternalButton;

    /**
     * Set in onCreateView and hidden at the start of onViewCreated.
     */
    public View rootView;

    /**
     * Passes the popup menu resource to PopupMenuFragment. No view model is created here: each
     * ViewModelLazy only stores its class and its store, factory and extras producers, in that
     * androidx argument order.
     */
    public MoveAppsDashboardFragment() {
        super(R.menu.menu_move_app_dashboard_gp);

        KClass moveVmClass = ReflectionFactoryHolder.reflectionOf(RefreshCoordinator.class);
        FragmentVmProvider fragmentVmProvider1 = new FragmentVmProvider(this, 0);
        FragmentVmProvider fragmentVmProvider2 = new FragmentVmProvider(this, 1);
        DefaultViewModelFactoryProvider3 moveVmFactoryProvider = new DefaultViewModelFactoryProvider3(this);

        // FragmentVmProvider indexes 0 and 1 serve as the store and extras producers for this view
        // model, and indexes 2 and 3 play the same roles for the group view model.
        moveViewModel = new ViewModelLazy<>(moveVmClass, fragmentVmProvider1, moveVmFactoryProvider, fragmentVmProvider2);

        KClass groupVmClass = ReflectionFactoryHolder.reflectionOf(PackageGroupViewModel.class);
        FragmentVmProvider fragmentVmProvider3 = new FragmentVmProvider(this, 2);
        FragmentVmProvider fragmentVmProvider4 = new FragmentVmProvider(this, 3);
        DefaultViewModelFactoryProvider3 groupVmFactoryProvider = new DefaultViewModelFactoryProvider3(this);

        groupViewModel = new ViewModelLazy<>(groupVmClass, fragmentVmProvider3, groupVmFactoryProvider, fragmentVmProvider4);

        // The dashboard view model is built differently. Its store and extras come from lazyView,
        // a Lazy made by RootUtils.createContinuation around FragmentVmProvider index 4, and its
        // factory comes from DefaultViewModelFactoryProvider7, which is bound to this fragment and
        // lazyView.
        FragmentVmProvider fragmentVmProvider5 = new FragmentVmProvider(this, 4);
        SwitchLambda switchLambda = new SwitchLambda(12, fragmentVmProvider5);
        Lazy lazyView = RootUtils.createContinuation(3, switchLambda);
        KClass dashboardVmClass = ReflectionFactoryHolder.reflectionOf(DashboardViewModel.class);

        ViewModelStoreProvider2 viewModelStoreProvider2 = new ViewModelStoreProvider2(lazyView, 7);
        ViewModelExtrasProvider viewModelExtrasProvider = new ViewModelExtrasProvider(lazyView);
        DefaultViewModelFactoryProvider7 defaultViewModelFactoryProvider7 = new DefaultViewModelFactoryProvider7(this, lazyView);

        dashboardViewModel = new ViewModelLazy<>(dashboardVmClass, viewModelStoreProvider2, defaultViewModelFactoryProvider7, viewModelExtrasProvider);
        
        lazyHelper = new AppGroupHost(19);
        // The fragment has no view yet at this point, so the views are only fetched through
        // resolveView once the layout exists.
        progressBar = ViewBinder.bindView(this, 2131297653);
        ignoredAppsDivider = ViewBinder.bindView(this, 2131297322);
        ignoredAppsTitle = ViewBinder.bindView(this, 2131297323);
        ignoredAppsDesc = ViewBinder.bindView(this, 2131297321);
        groupSpinner = ViewBinder.bindView(this, 2131297279);
        DispatchingSupplier dispatchingSupplier = new DispatchingSupplier(23, this);
        move2SdLazy = new SynchronizedLazy(dispatchingSupplier);
        movableTitle = ViewBinder.bindView(this, 2131297527);
        movableDesc = ViewBinder.bindView(this, 2131297525);
        move2SdButton = ViewBinder.bindView(this, 2131297529);
        onSdTitle = ViewBinder.bindView(this, 2131297593);
        onSdDesc = ViewBinder.bindView(this, 2131297591);
        move2InternalButton = ViewBinder.bindView(this, 2131297528);
    }

    @Override
    public final boolean isItemEnabled(int itemId) {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        FragmentActivity fragmentActivity = requireActivity();

        if (itemId == 2131297468) {
            String str = EditAppsOfGroupsWnd.EXTRA_PACKAGE_KEY;
            EditAppsOfGroupsWnd.launchGroupPicker(fragmentActivity);
            return true;
        }

        if (itemId == 2131297470) {
            MoveAppsWnd.start(fragmentActivity);
            return true;
        }

        if (itemId == 2131297464) {
            IgnoredMovableAppsWnd.launchForResult(fragmentActivity, -1);
            return true;
        }

        if (itemId == 2131297460) {
            AboutWnd.startForResult(fragmentActivity, 5, -1);
            return true;
        }

        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false so that the fragment framework does the attaching, and
        // keeps the root so onViewCreated can hide it.
        View v = inflater.inflate(R.layout.move_apps_dashboard_gp, container, false);
        rootView = v;
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root starts hidden, and nothing in this method makes it visible again.
        rootView.setVisibility(View.GONE);
        Context requireContext = requireContext();
        Spinner spinner = getGroupSpinner();

        // The adapter starts with an empty list, so the spinner shows no entries until items are
        // added to that adapter.
        ArrayAdapter adapter = new ArrayAdapter(requireContext, 2131493299, new ArrayList());
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new DashboardSpinnerListener(this));
        // Reads VIEW_FIELDS[5], the m_tvMovableTitle entry, directly rather than through a getter.
        // The on-SD title below does the same with index 8.
        TextView titleText = (TextView) movableTitle.resolveView(this, VIEW_FIELDS[5]);

        // The title is the string resource passed through MiscAppUtils.capitalizeLowerCase.
        titleText.setText(MiscAppUtils.capitalizeLowerCase(requireContext.getString(2131886953)));
        getMove2SdButton().setOnClickListener(this);
        TextView title2 = (TextView) onSdTitle.resolveView(this, VIEW_FIELDS[8]);
        title2.setText(MiscAppUtils.capitalizeLowerCase(requireContext.getString(2131886955)));

        getMove2InternalButton().setOnClickListener(this);
        // The title and description of the ignored-apps row share this listener, and onClick
        // treats them the same way.
        getIgnoredAppsTitle().setOnClickListener(this);
        getIgnoredAppsDesc().setOnClickListener(this);
        // The observers are tied to the view lifecycle owner, so LiveData stops delivering to them
        // when the view is destroyed, and a recreated view registers new ones.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LiveData refreshCoordinatorLiveData = getMoveViewModel().busy;

        // Each source gets its own SpinnerUpdateCallback, identified by index: 0 for the move view
        // model's busy data, 1 for the group list and 2 for the dashboard timestamp. Every
        // callback is wrapped in ObserverWrapper with the same tag, 11.
        SpinnerUpdateCallback callback1 = new SpinnerUpdateCallback(this, 0);

        refreshCoordinatorLiveData.observe(viewLifecycleOwner, new ObserverWrapper(callback1, 11));
        LiveData groupViewModelLiveData = getGroupViewModel().getGroups();

        SpinnerUpdateCallback callback2 = new SpinnerUpdateCallback(this, 1);

        groupViewModelLiveData.observe(viewLifecycleOwner, new ObserverWrapper(callback2, 11));
        LiveData dashboardViewModelLiveData = getDashboardViewModel().timestampLiveData;

        SpinnerUpdateCallback callback3 = new SpinnerUpdateCallback(this, 2);

        dashboardViewModelLiveData.observe(viewLifecycleOwner, new ObserverWrapper(callback3, 11));
    }

    @Override
    public final void bindMenu(PopupMenu popupMenu) {
        // findItem returns null when the menu has no item with that id, so the check prevents
        // retitling a missing item.
        MenuItem menuItem = popupMenu.getMenu().findItem(2131297468);
        if(menuItem != null) {
            String str = EditAppsOfGroupsWnd.EXTRA_PACKAGE_KEY;
            menuItem.setTitle(EditAppsOfGroupsWnd.getMenuTitle(requireContext()));
        }
    }

    @Override
    public final void onResume() {
        // Runs on each resume: it reloads the move view model and then uses
        // PrefWnd.countPinnedPackages to decide how the ignored-apps row looks.
        super.onResume();
        getMoveViewModel().reload();
        int count = PrefWnd.countPinnedPackages(requireContext());

        // With a count of 3, the divider, title and description become visible, and the title
        // reads the resource string followed by " (3)". With a count of 0 or less, all three are
        // set to GONE.
        if(count > 0) {
            ((View) ignoredAppsDivider.resolveView(this, VIEW_FIELDS[1])).setVisibility(View.VISIBLE);
            TextView ignoredAppsTitle = getIgnoredAppsTitle();
            ignoredAppsTitle.setVisibility(View.VISIBLE);
            TextView ignoredAppsDesc = getIgnoredAppsDesc();
            ignoredAppsDesc.setVisibility(View.VISIBLE);

            String str = getString(2131886461);
            Object count2 = Integer.valueOf(count);
            Object[] objArr = new Object[2];
            objArr[0] = str;
            objArr[1] = count2;

            // The count is formatted with the app locale from LocaleManager2.
            String str2 = String.format(LocaleManager2.getAppLocale(), "%s (%d)", Arrays.copyOf(objArr, 2));
            getIgnoredAppsTitle().setText(str2);
            return;
        }
        ((View) ignoredAppsDivider.resolveView(this, VIEW_FIELDS[1])).setVisibility(View.GONE);
        TextView ignoredAppsTitle2 = getIgnoredAppsTitle();
        ignoredAppsTitle2.setVisibility(View.GONE);
        TextView ignoredAppsDesc2 = getIgnoredAppsDesc();
        ignoredAppsDesc2.setVisibility(View.GONE);
    }

    /**
     * Returns the ignored-apps title through descriptor index 2. The getters below use indexes 3,
     * 4, 7 and 10 in the same way.
     */
    public final TextView getIgnoredAppsTitle() {
        SharedMarker2 SharedMarker2 = VIEW_FIELDS[2];
        return (TextView) ignoredAppsTitle.resolveView(this, SharedMarker2);
    }

    public final TextView getIgnoredAppsDesc() {
        SharedMarker2 SharedMarker2 = VIEW_FIELDS[3];
        return (TextView) ignoredAppsDesc.resolveView(this, SharedMarker2);
    }

    public final Spinner getGroupSpinner() {
        SharedMarker2 SharedMarker2 = VIEW_FIELDS[4];
        return (Spinner) groupSpinner.resolveView(this, SharedMarker2);
    }

    public final Button getMove2SdButton() {
        SharedMarker2 SharedMarker2 = VIEW_FIELDS[7];
        return (Button) move2SdButton.resolveView(this, SharedMarker2);
    }

    public final Button getMove2InternalButton() {
        SharedMarker2 SharedMarker2 = VIEW_FIELDS[10];
        return (Button) move2InternalButton.resolveView(this, SharedMarker2);
    }

    /**
     * The first call to each view model getter creates that view model from the producers set up
     * in the constructor.
     */
    public final RefreshCoordinator getMoveViewModel() {
        return (RefreshCoordinator) moveViewModel.getValue();
    }

    public final PackageGroupViewModel getGroupViewModel() {
        return (PackageGroupViewModel) groupViewModel.getValue();
    }

    public final DashboardViewModel getDashboardViewModel() {
        return (DashboardViewModel) dashboardViewModel.getValue();
    }

    /**
     * Launches CoroutineBlock (tag 12) on the immediate main dispatcher, but only when the move
     * repository's busy flag is true; otherwise it does nothing. The coroutine runs in the
     * fragment's lifecycle scope, so it is cancelled when the fragment is destroyed.
     */
    public final void loadIfReady() {
        boolean loaded = getMoveViewModel().repository.busy;
        if (!loaded) {
            return;
        }
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), AppDispatchers.mainImmediateContext, 0, new CoroutineBlock(this, null, 12), 2);
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = null;
        if (view.getId() == getMove2SdButton().getId()) {
            ArrayList arrayList2 = getDashboardViewModel().movableApps;
            if (!arrayList2.isEmpty()) {
                arrayList = arrayList2;
            }
            if(arrayList != null) {
                ArrayList arrayList3 = new ArrayList();
                Chunker.copyInto(arrayList, arrayList3);
                String str = BatchMoveAppsWnd.PKG_NAMES_KEY;
                if (!arrayList3.isEmpty()) {
                    // The boolean is false here and true for the move-to-internal button; the -1
                    // and the final true are the same for both buttons.
                    BatchMoveAppsWnd.launchBatchMove(this, arrayList3, false, -1, true);
                    return;
                }
                return;
            }
            return;
        }

        if (view.getId() == getMove2InternalButton().getId()) {
            ArrayList arrayList4 = getDashboardViewModel().onSdApps;
            if (!arrayList4.isEmpty()) {
                arrayList = arrayList4;
            }
            if(arrayList != null) {
                ArrayList arrayList5 = new ArrayList();
                Chunker.copyInto(arrayList, arrayList5);
                String str = BatchMoveAppsWnd.PKG_NAMES_KEY;
                if (!arrayList5.isEmpty()) {
                    BatchMoveAppsWnd.launchBatchMove(this, arrayList5, true, -1, true);
                    return;
                }
                return;
            }
            return;
        }

        // Either part of the ignored-apps row opens IgnoredMovableAppsWnd, just as the matching
        // menu item does.
        if (view.getId() == getIgnoredAppsTitle().getId()) {
                IgnoredMovableAppsWnd.launchForResult(requireActivity(), -1);
                return;
            } else if (view.getId() == getIgnoredAppsDesc().getId()) IgnoredMovableAppsWnd.launchForResult(requireActivity(), -1);
    }

    /**
     * Holds the lists that the move buttons read and a timestamp LiveData that the fragment
     * observes. The constructor reads prefsHolder right away, so the supplier behind it runs when
     * the view model is created.
     */
    public static final class DashboardViewModel extends ViewModel {
        public final SynchronizedLazy prefsHolder;
        public final MutableLiveData timestampLiveData;
        public final ArrayList movableApps;
        public final ArrayList onSdApps;

        public DashboardViewModel() {
            DefaultValueSupplier defaultValueSupplier = new DefaultValueSupplier(28);
            prefsHolder = new SynchronizedLazy(defaultValueSupplier);
            // The starting timestamp is a long that CacheHolder reads from the "dashboard"
            // preferences of the application object held in prefsHolder, with -1L passed to
            // getLong.
            timestampLiveData = new MutableLiveData<>(Long.valueOf(CacheHolder.getPreferences((BaseApplication2) prefsHolder.getValue(), "dashboard").getLong(-1L, "magi")));
            // Both lists start empty, and onClick ignores a button press while that button's list
            // is empty.
            movableApps = new ArrayList<>();
            onSdApps = new ArrayList<>();
        }
    }

    /**
     * The fully qualified class name.
     */
    public static final String TAG = MoveAppsDashboardFragment.class.getName();
}
