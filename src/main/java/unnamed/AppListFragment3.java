/*
 * Shows a horizontal list of permission items that apply to the running SDK level, with an empty
 * view when none do, and routes activity and permission results to the PermissionRequester held in
 * listener. onViewCreated filters BaseMainActivity.pendingItems by each item's inclusive
 * MinSdk..MaxSdk range, builds labelMap from permission name to description, and wires the
 * RecyclerView to a lazily created PermissionListAdapter. onResume rebinds every row. After a
 * denial, the first callback asks for a special permission; ignoreNextCallback makes the next
 * denial drop the listener instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppListFragment3 extends ActivityResultFragment implements PermissionResultCallbacks {
    /**
     * Property descriptors used to resolve the bound views: index 0 for the RecyclerView, index 1
     * for the empty view.
     */
    public static final SharedMarker2[] PROPERTIES;

    static {
        ReceiverlessProperty recyclerView = new ReceiverlessProperty(AppListFragment3.class, "m_rv", "getM_rv()Landroidx/recyclerview/widget/RecyclerView;");
        ReceiverlessProperty emptyView = new ReceiverlessProperty(AppListFragment3.class, "m_vEmpty", "getM_vEmpty()Landroid/view/View;");
        PROPERTIES = new SharedMarker2[]{recyclerView, emptyView};
    }


    public static final WidgetUpdater DEFAULT_EXECUTOR = new WidgetUpdater(1);
    public static final String TAG = AppListFragment3.class.getName();
    /**
     * The RecyclerView is bound through the view lifecycle and looked up from the layout on each
     * getRecyclerView call.
     */
    public final ViewLifecycleHolder recyclerView$delegate = ViewBinder.bind(this, 2131297389);
    public final ViewLifecycleHolder emptyView$delegate = ViewBinder.bind(this, 2131296692);
    /**
     * Created on the first getValue, so onViewCreated and onResume share one adapter instance.
     */
    public final SynchronizedLazy adapter$delegate = new SynchronizedLazy(new DispatchingSupplier(29, this));
    /**
     * Non-null only while a request is in progress; cleared on grant and on a second denial.
     */
    public PermissionRequester listener;
    public ArrayList items;
    /**
     * Set by the first denial so the next denial ends the request instead of retrying.
     */
    public boolean ignoreNextCallback;
    /**
     * Maps permission string to description; a duplicate permission keeps the description of the
     * later item.
     */
    public ArrayMap labelMap;

    public final RecyclerView getRecyclerView() {
        SharedMarker2 p = PROPERTIES[0];
        return (RecyclerView) this.recyclerView$delegate.resolveView(this, p);
    }

    /**
     * Empty handler tied to request code 255 through the annotation.
     */
    @OnPermissionsGranted(255)
    public final void OnRequiredPermissionsGranted() {
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        PermissionRequester pipToastRunner = listener;
        if (pipToastRunner != null) {
            // The result is handled in a coroutine on the lifecycle scope's main-immediate
            // context, which is cancelled if the fragment is destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), AppDispatchers.mainImmediateContext, 0, new PipToastCoroutine(pipToastRunner, i, i2, intent, null, 1), 2);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SynchronizedLazy adapter = adapter$delegate;
        Number size = ((PermissionListAdapter) adapter.getValue()).getItemCount();
        // A count of 0 becomes null so no range update is sent for an empty adapter.
        if (size.intValue() <= 0) {
            size = null;
        }
        if (size != null) {
            ((PermissionListAdapter) adapter.getValue()).notifyItemRangeChanged(0, size.intValue());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final RecyclerView recyclerView = getRecyclerView();
        RecyclerView recycler = recyclerView;
        SideInsetPadder paddingAdapter = new SideInsetPadder(3, recycler, true);
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        IgnoredListTask edgeExcluded = new IgnoredListTask(this, paddingAdapter, null);
        final Lifecycle.State state = Lifecycle.State.STARTED;
        // The padding task runs for the view lifecycle in the STARTED state, so it is tied to the
        // view rather than the fragment.
        LifecycleLaunches.launchInState(lifecycleOwner, state, edgeExcluded);
        FragmentActivity activity = requireActivity();
        // The host must be a BaseMainActivity; any other activity makes this cast throw
        // ClassCastException.
        BaseMainActivity consumer = (BaseMainActivity) activity;
        int sdk = Build.VERSION.SDK_INT;
        ArrayList items = BaseMainActivity.pendingItems;
        Iterable receiver = items;
        ArrayList bundle = new ArrayList();
        for (Object permission : receiver) {
            PermissionItem p1 = (PermissionItem) permission;
            // Both bounds are inclusive: an item with MinSdk 23 and MaxSdk 28 is kept on SDK 26
            // but dropped on SDK 30.
            if (sdk >= p1.MinSdk && sdk <= p1.MaxSdk) {
                bundle.add(permission);
            }
        }
        items = bundle;
        this.items = items;
        int initialCapacity = 0;
        labelMap = new ArrayMap(initialCapacity);
        ArrayList list = items;
        ArrayList items2 = list == null ? null : list;
        Iterable receiver2 = items2;
        Iterator iterator = receiver2.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            PermissionItem p0 = (PermissionItem) element;
            String permission = p0.Permission;
            String description = p0.Description;
            ArrayMap map = labelMap;
            if (map == null) {
                map = null;
            }
            map.put(permission, description);
        }
        final RecyclerView recyclerView2 = getRecyclerView();
        RecyclerView recycler2 = recyclerView2;
        recycler2.setHasFixedSize(true);
        blLinearLayoutManager linearLayout = new blLinearLayoutManager(0);
        LinearLayoutManager linearLayoutManager = linearLayout;
        recycler2.setLayoutManager(linearLayoutManager);
        // The divider takes its orientation from the layout manager, so the two stay matched.
        SpacedDividerDecoration spacedDivider = new SpacedDividerDecoration(activity, linearLayoutManager.getOrientation(), 0, 0);
        spacedDivider.skipLast = true;
        recycler2.addItemDecoration(spacedDivider);
        recycler2.setAdapter((PermissionListAdapter) adapter$delegate.getValue());
        List list1 = this.items;
        List list2 = list1 == null ? null : list1;
        // 0 is View.VISIBLE and 8 is View.GONE: an empty filtered list shows the empty view in
        // place of the list.
        if (list2.isEmpty()) {
            ((View) this.emptyView$delegate.resolveView(this, PROPERTIES[1])).setVisibility(0);
            getRecyclerView().setVisibility(8);
            return;
        }
        ((View) this.emptyView$delegate.resolveView(this, PROPERTIES[1])).setVisibility(8);
        getRecyclerView().setVisibility(0);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequester pipToastRunner = listener;
        if (pipToastRunner != null) {
            // Results go straight to the requester; they are ignored when no request is active.
            pipToastRunner.handleRequestResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onPermissionsGranted(ArrayList packageNames) {
        // A grant ends the request and resets the retry flag for the next one.
        listener = null;
        ignoreNextCallback = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View inflate = inflater.inflate(2131493297, container, false);
        return inflate;
    }

    @Override
    public final void onPermissionsDenied(List packageNames) {
        // Example: the first denial sets the flag and calls requestSpecialPermission for the first
        // listed package; a second denial clears both the flag and the listener.
        if (ignoreNextCallback) {
            listener = null;
            ignoreNextCallback = false;
            return;
        }
        ignoreNextCallback = true;
        PermissionRequester perm = listener;
        if (perm != null) {
            String requestingPackage = (String) packageNames.get(0);
            perm.requestSpecialPermission(requestingPackage);
        }
    }
}
