/*
 * Fragment that shows a chart with size texts and a menu of six check items, each tied to one bit
 * of a flag mask held by SizeHistogramViewModel. The view model is built lazily on the first
 * getViewModel call. onViewCreated resets the chart, observes four LiveData values of the view
 * model and requests kinds 0 and 1. onMenuItemSelected toggles one bit, stores the mask in
 * preferences and in the view model, refreshes the chart and rebuilds the menu; onPrepareMenu
 * reads the mask back to set the checkmarks. Views are reached through ViewLifecycleHolder fields,
 * each resolved with its entry in viewProperties.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.SizeHistory.ChartView;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.List;
import java.util.Random;

import kotlin.reflect.KClass;

public final class StorageInfoFragment extends BaseSettings {
    /**
     * Set in the static initializer to the fully qualified name of this class.
     */
    public static final String className;
    public static final TypedHandler chartBucketCount;
    /**
     * Eleven descriptors in the same order as the holder fields below; index 7 goes with the
     * chart, 8 with the empty text and 10 with the hide button.
     */
    public static final SharedMarker2[] viewProperties;
    /**
     * Reset to null on every onViewCreated; onMenuItemSelected only updates it when it is
     * non-null.
     */
    public ChartAdapter chartHelper;
    /**
     * Created on the first getValue call, so building the fragment does not create the view model.
     */
    public final ViewModelLazy viewModel;
    /**
     * Each holder binds one view id; resolveView takes this fragment and the matching
     * viewProperties entry.
     */
    public final ViewLifecycleHolder dateText = ViewBinder.bind(this, 2131296638);
    public final ViewLifecycleHolder totalSizeText = ViewBinder.bind(this, 2131297743);
    public final ViewLifecycleHolder freeSizeText = ViewBinder.bind(this, 2131297742);
    public final ViewLifecycleHolder usedSizeText = ViewBinder.bind(this, 2131297744);
    public final ViewLifecycleHolder cacheSizeText = ViewBinder.bind(this, 2131297739);
    public final ViewLifecycleHolder dataSizeText = ViewBinder.bind(this, 2131297741);
    public final ViewLifecycleHolder codeSizeText = ViewBinder.bind(this, 2131297740);
    public final ViewLifecycleHolder chartView = ViewBinder.bind(this, 2131296489);
    public final ViewLifecycleHolder emptyText = ViewBinder.bind(this, 2131296692);
    public final ViewLifecycleHolder progressBar = ViewBinder.bind(this, 2131297653);
    public final ViewLifecycleHolder hideProOnlyButton = ViewBinder.bind(this, 2131297303);

    public StorageInfoFragment() {
        // Passed to ViewModelLazy as store producer (mode 0), factory producer (the default
        // factory getter) and creation-extras producer (mode 1).
        KClass viewModelClass = ReflectionFactoryHolder.reflectionOf(SizeHistogramViewModel.class);
        FragmentStoreGetter storeGetter = new FragmentStoreGetter(this, 0);
        FragmentStoreGetter factoryGetter = new FragmentStoreGetter(this, 1);
        DefaultViewModelFactoryGetter2 defaultFactory = new DefaultViewModelFactoryGetter2(this);
        this.viewModel = new ViewModelLazy<>(viewModelClass, storeGetter, defaultFactory, factoryGetter);
    }

    // Clears the flag if the item is currently checked, otherwise sets it.
    public static final void applyFlagToggle(IntHolder2 holder, MenuItem item, int flags, int flag) {
        // Example: flags 10 (bits 2 and 8) with flag 2 on a checked item gives 10 & ~2 = 8; with
        // flag 4 on an unchecked item it gives 10 | 4 = 14.
        holder.value = item.isChecked() ? ~flag & flags : flags | flag;
    }

    public static final Spanned formatSizeHtml(Context ctx, int labelRes, long bytes) {
        // Formats the byte count through MiscAppUtils.formatFileSize, wraps it in b tags, fills
        // label and size into a format string and parses the result as legacy-mode HTML, so the
        // size is shown in bold.
        String label = ctx.getString(labelRes);
        String sizeText = MiscAppUtils.formatFileSize(bytes, 2, false);
        String htmlBody = ctx.getString(2131886971, label, PathBuilder.appendTwo(new StringBuilder("<b>"), sizeText, "</b>"));
        return Html.fromHtml(htmlBody, 0);
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131623958, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        Context context = requireContext();
        // Any item that is missing from the menu is skipped. Checkmarks follow the mask: mnuAuto
        // bit 1, mnuDetail 2, mnuContact 4, mnuManualClean 8, mnuCode 16, mnuData 32.
        int flags = getViewModel().getSizeHistFlags();
        MenuItem mnuDetail = menu.findItem(2131297496);
        if (mnuDetail != null) {
            mnuDetail.setChecked((flags & 2) != 0);
        }
        MenuItem mnuContact = menu.findItem(2131297498);
        if (mnuContact != null) {
            mnuContact.setChecked((flags & 4) != 0);
        }
        MenuItem mnuManualClean = menu.findItem(2131297493);
        if (mnuManualClean != null) {
            mnuManualClean.setChecked((flags & 8) != 0);
        }
        MenuItem mnuAuto = menu.findItem(2131297497);
        if (mnuAuto != null) {
            // Three items take titles from one string array at indices 0, 1 and 3; index 2 is not
            // read here.
            mnuAuto.setTitle(context.getResources().getStringArray(2130903053)[0]);
            mnuAuto.setChecked((flags & 1) != 0);
        }
        MenuItem mnuCode = menu.findItem(2131297495);
        if (mnuCode != null) {
            mnuCode.setTitle(context.getResources().getStringArray(2130903053)[1]);
            mnuCode.setChecked((flags & 16) != 0);
        }
        MenuItem mnuData = menu.findItem(2131297494);
        if (mnuData != null) {
            mnuData.setTitle(context.getResources().getStringArray(2130903053)[3]);
            mnuData.setChecked((flags & 32) != 0);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.menuEnabled = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        // Orientation 2 is landscape; only then are side insets applied as padding, by a task
        // launched when the view lifecycle reaches STARTED.
        if (context.getResources().getConfiguration().orientation == 2) {
            View root = getView();
            // Dereferences root, so a null view fails here with a NullPointerException.
            root.getClass();
            SideInsetPadder insetPadder = new SideInsetPadder(3, root, false);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            IgnoredListTask observerWrapper = new IgnoredListTask(this, insetPadder, null);
            LifecycleLaunches.launchInState(viewLifecycleOwner, Lifecycle.State.STARTED, observerWrapper);
        }
        // The chart starts INVISIBLE, keeping its layout space, while the empty text is GONE.
        getChartView().setVisibility(4);
        ViewLifecycleHolder viewLifecycleHolder = this.emptyText;
        SharedMarker2 sharedMarker2 = viewProperties[8];
        ((TextView) viewLifecycleHolder.resolveView(this, sharedMarker2)).setVisibility(8);
        ChartView chartView = getChartView();
        chartView.changeListener = new AppGroupHost(8, this);
        chartView.highlightVisible = true;
        chartView.extraTop = PermissionUtils.dpToPx(4.0f);
        chartView.showCursor = false;
        chartView.viewport = new ChartConfig(chartView);
        chartView.invalidate();
        // Series are cleared and time bounds set to inverted extremes, MAX for minima and MIN for
        // maxima, so the first data point sets both ends of each range.
        chartView.series.clear();
        chartView.minTime = Long.MAX_VALUE;
        chartView.maxTime = Long.MIN_VALUE;
        chartView.firstSeen = Long.MAX_VALUE;
        chartView.lastTime = Long.MIN_VALUE;
        chartView.viewEnd = 0L;
        chartView.viewStart = 0L;
        chartView.cursorTime = 0L;
        chartView.touchState = 0;
        HandlerPoster2 handlerPoster = TaskQueue2.DEFAULT_INSTANCE;
        // Cancels pending refresh and scroll runnables so none of them runs against the reset
        // chart.
        handlerPoster.removeCallbacks2(chartView.refreshTask);
        handlerPoster.removeCallbacks2(chartView.scrollTask);
        chartView.needsLayout = true;
        // Until it is set again, a flag change in onMenuItemSelected only updates preferences and
        // the view model.
        this.chartHelper = null;
        ViewLifecycleHolder viewLifecycleHolder2 = this.hideProOnlyButton;
        SharedMarker2 sharedMarker22 = viewProperties[10];
        ((Button) viewLifecycleHolder2.resolveView(this, sharedMarker22)).setOnClickListener(new ClickDispatcher(1, this));
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        LiveData mappedState = getViewModel().mappedState;
        AppConnectionLambda mappedStateHandler = new AppConnectionLambda(12, this, context);
        // All four observers are tied to the view lifecycle owner, so they are dropped when the
        // view is destroyed and added again on the next onViewCreated.
        mappedState.observe(viewLifecycleOwner2, new ObserverWrapper(mappedStateHandler, 5));
        LiveData enabled = getViewModel().enabled;
        ChartVisibilityHandler enabledHandler = new ChartVisibilityHandler(this, 0);
        enabled.observe(viewLifecycleOwner2, new ObserverWrapper(enabledHandler, 5));
        LiveData pending = getViewModel().pending;
        ChartVisibilityHandler pendingHandler = new ChartVisibilityHandler(this, 1);
        pending.observe(viewLifecycleOwner2, new ObserverWrapper(pendingHandler, 5));
        LiveData active = getViewModel().active;
        ChartVisibilityHandler activeHandler = new ChartVisibilityHandler(this, 2);
        active.observe(viewLifecycleOwner2, new ObserverWrapper(activeHandler, 5));
        SizeHistogramViewModel sizeViewModel = getViewModel();
        List kinds = SharedHelpers.listOf(new Integer[]{0, 1});
        MutableLiveData sizeState = sizeViewModel.sizeState;
        QueryParams3 oldState = (QueryParams3) sizeState.getValue();
        // Same request every time: kinds 0 and 1 with Long.MAX_VALUE.
        QueryParams3 newState = new QueryParams3(kinds, Long.MAX_VALUE);
        // Only reload when the requested state actually changes
        if (!ObjectUtils.equalsNullSafe(oldState, newState)) {
            sizeViewModel.enabled.dispatchValue(Boolean.TRUE, true);
            sizeState.setValue(newState);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // Uses the same id-to-bit mapping as onPrepareMenu; an unknown id returns false and leaves
        // the mask as it was.
        int prevFlags = getViewModel().getSizeHistFlags();
        // item.isChecked still shows the state before this tap, which is what applyFlagToggle
        // needs to choose between clearing and setting.
        IntHolder2 newFlags = new IntHolder2();
        int itemId = item.getItemId();
        if (itemId == 2131297497) {
            applyFlagToggle(newFlags, item, prevFlags, 1);
        } else if (itemId == 2131297496) {
            applyFlagToggle(newFlags, item, prevFlags, 2);
        } else if (itemId == 2131297498) {
            applyFlagToggle(newFlags, item, prevFlags, 4);
        } else if (itemId == 2131297493) {
            applyFlagToggle(newFlags, item, prevFlags, 8);
        } else if (itemId == 2131297495) {
            applyFlagToggle(newFlags, item, prevFlags, 16);
        } else if (itemId == 2131297494) {
            applyFlagToggle(newFlags, item, prevFlags, 32);
        } else {
            return false;
        }
        // Never leave all flags cleared; fall back to the default flag
        if (newFlags.value == 0) {
            newFlags.value = 8;
        }
        if (newFlags.value != prevFlags) {
            SizeHistogramViewModel sizeViewModel = getViewModel();
            int it = newFlags.value;
            BaseApplication2 baseApplication2 = sizeViewModel.scope;
            String component = PrefWnd.componentExtra;
            if (it == 0) {
                it = 8;
            }
            // Stores the mask under size_hist_size_flags, then publishes the same value on the
            // view model's sizeHistFlags.
            ObjectUtils.applyEdit(SettingsFragment.getAppPreferences(baseApplication2).edit().putInt("size_hist_size_flags", it));
            sizeViewModel.sizeHistFlags.dispatchValue(Integer.valueOf(it), true);
            ChartAdapter chartAdapter = this.chartHelper;
            if (chartAdapter != null) {
                // The adapter gets the new mask and the dirty mark before the chart refresh and
                // change notification, so both see the updated flags.
                chartAdapter.dirty = true;
                chartAdapter.flags = newFlags.value;
                getChartView().refresh();
                chartAdapter.notifyChanged();
            }
            // Rebuilds the menu so onPrepareMenu reads the new mask and updates the checkmarks.
            requireActivity().invalidateMenu();
            return true;
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(2131494322, viewGroup, false);
    }

    public final void updateHideButton() {
        // The button is VISIBLE only when the network is not ready, the chart is VISIBLE, pending
        // is true, active is false, and the highlight width is positive and at least the button
        // height; otherwise it is INVISIBLE.
        Random random = BaseApplication2.random;
        boolean isSuccess = NetworkUtils.getInstance().isReady();
        boolean shouldShow = false;
        // pending and active must already hold values, since both are unboxed here.
        if (!isSuccess && getChartView().getVisibility() == 0 && (Boolean) getViewModel().pending.getValue() && !(Boolean) getViewModel().active.getValue()) {
            float w = getChartView().getHighlightWidth();
            ViewLifecycleHolder viewLifecycleHolder = this.hideProOnlyButton;
            SharedMarker2 sharedMarker2 = viewProperties[10];
            int h = ((Button) viewLifecycleHolder.resolveView(this, sharedMarker2)).getHeight();
            // Example: width 120 and height 48 show the button; width 30 with height 48 hides it,
            // and so does height 0 before layout.
            if (w > 0.0f && h > 0 && w >= h) {
                shouldShow = true;
            }
        }
        ((Button) this.hideProOnlyButton.resolveView(this, viewProperties[10])).setVisibility(!shouldShow ? 4 : 0);
    }

    public final SizeHistogramViewModel getViewModel() {
        return (SizeHistogramViewModel) this.viewModel.getValue();
    }

    public final ChartView getChartView() {
        // Index 7 is the chart descriptor, matching the chartView holder.
        return (ChartView) this.chartView.resolveView(this, viewProperties[7]);
    }

    static {
        // Each descriptor carries the field name and getter signature for one holder; the indices
        // used above (7, 8 and 10) depend on this order.
        SharedMarker2[] sharedMarker2Arr = new SharedMarker2[11];
        sharedMarker2Arr[0] = new ReceiverlessProperty(StorageInfoFragment.class, "m_tvDate", "getM_tvDate()Landroid/widget/TextView;");
        sharedMarker2Arr[1] = new ReceiverlessProperty(StorageInfoFragment.class, "m_tvTotalSize", "getM_tvTotalSize()Landroid/widget/TextView;");
        sharedMarker2Arr[2] = new ReceiverlessProperty(StorageInfoFragment.class, "m_tvFreeSize", "getM_tvFreeSize()Landroid/widget/TextView;");
        sharedMarker2Arr[3] = new ReceiverlessProperty(StorageInfoFragment.class, "m_tvUsedSize", "getM_tvUsedSize()Landroid/widget/TextView;");
        sharedMarker2Arr[4] = new ReceiverlessProperty(StorageInfoFragment.class, "m_tvCacheSize", "getM_tvCacheSize()Landroid/widget/TextView;");
        sharedMarker2Arr[5] = new ReceiverlessProperty(StorageInfoFragment.class, "m_tvDataSize", "getM_tvDataSize()Landroid/widget/TextView;");
        sharedMarker2Arr[6] = new ReceiverlessProperty(StorageInfoFragment.class, "m_tvCodeSize", "getM_tvCodeSize()Landroid/widget/TextView;");
        sharedMarker2Arr[7] = new ReceiverlessProperty(StorageInfoFragment.class, "m_vChart", "getM_vChart()Lcom/lorsaza/gphone/app2sd/SizeHistory/ChartView;");
        sharedMarker2Arr[8] = new ReceiverlessProperty(StorageInfoFragment.class, "m_tvEmpty", "getM_tvEmpty()Landroid/widget/TextView;");
        sharedMarker2Arr[9] = new ReceiverlessProperty(StorageInfoFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;");
        sharedMarker2Arr[10] = new ReceiverlessProperty(StorageInfoFragment.class, "m_btnHideProOnlyMask", "getM_btnHideProOnlyMask()Landroid/widget/Button;");
        viewProperties = sharedMarker2Arr;
        chartBucketCount = new TypedHandler(23);
        Class cls = StorageInfoFragment.class;
        String name = cls.getName();
        className = name;
    }
}
