/*
 * Shows a storage-size history chart, with date and size labels, a progress view, an empty message
 * and a mask button, each found lazily through a ViewLifecycleHolder field. Each holder is
 * resolved with the VIEW_PROPERTIES entry at its position, and a PackageStateViewModel supplies
 * the LiveData that onViewCreated observes. onViewCreated resets the chart, wires the observers
 * and requests a query. The options menu toggles size components stored as bit flags under
 * "size_hist_size_flags": onPrepareMenu reads them back into check marks, and onMenuItemSelected
 * writes them and pushes them to the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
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

public final class SizeHistoryFragment extends BaseSettings {
    /**
     * Null until an adapter is assigned; onViewCreated clears it, and onMenuItemSelected updates
     * it only when it is non-null.
     */
    public ChartAdapter adapter;
    public final ViewLifecycleHolder btnHideProOnlyMask;
    public final ViewLifecycleHolder tvCacheSize;
    public final ViewLifecycleHolder tvCodeSize;
    public final ViewLifecycleHolder tvDataSize;
    public final ViewLifecycleHolder tvDate;
    public final ViewLifecycleHolder tvEmpty;
    public final ViewLifecycleHolder tvTotalSize;
    public final ViewLifecycleHolder vChart;
    public final ViewLifecycleHolder vProgress;
    public final ViewModelLazy viewModel;
    /**
     * Order matters: entries follow the field declarations from tvDate at 0 to btnHideProOnlyMask
     * at 8, so index 5 resolves the chart, 6 the empty text and 8 the mask button.
     */
    public static final SharedMarker2[] VIEW_PROPERTIES = {new ReceiverlessProperty(SizeHistoryFragment.class, "m_tvDate", "getM_tvDate()Landroid/widget/TextView;"), new ReceiverlessProperty(SizeHistoryFragment.class, "m_tvTotalSize", "getM_tvTotalSize()Landroid/widget/TextView;"), new ReceiverlessProperty(SizeHistoryFragment.class, "m_tvCacheSize", "getM_tvCacheSize()Landroid/widget/TextView;"), new ReceiverlessProperty(SizeHistoryFragment.class, "m_tvDataSize", "getM_tvDataSize()Landroid/widget/TextView;"), new ReceiverlessProperty(SizeHistoryFragment.class, "m_tvCodeSize", "getM_tvCodeSize()Landroid/widget/TextView;"), new ReceiverlessProperty(SizeHistoryFragment.class, "m_vChart", "getM_vChart()Lcom/lorsaza/gphone/app2sd/SizeHistory/ChartView;"), new ReceiverlessProperty(SizeHistoryFragment.class, "m_tvEmpty", "getM_tvEmpty()Landroid/widget/TextView;"), new ReceiverlessProperty(SizeHistoryFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"), new ReceiverlessProperty(SizeHistoryFragment.class, "m_btnHideProOnlyMask", "getM_btnHideProOnlyMask()Landroid/widget/Button;")};
    public static final ApiLevelHelper Companion = new ApiLevelHelper(15);
    public static final String TAG = SizeHistoryFragment.class.getName();

    /**
     * Each holder is created here with only its view id; the views are read later through
     * resolveView.
     */
    public SizeHistoryFragment() {
        KClass modelClassRef = ReflectionFactoryHolder.reflectionOf(PackageStateViewModel.class);
        FragmentStoreProvider storeProvider = new FragmentStoreProvider(this, 0);
        FragmentStoreProvider extrasProvider = new FragmentStoreProvider(this, 1);
        DefaultViewModelFactoryGetter2 factoryProducer = new DefaultViewModelFactoryGetter2(this);
        // The view model is created on the first getValue, using the store provider, extras
        // provider and factory built from this fragment.
        this.viewModel = new ViewModelLazy<>(modelClassRef, storeProvider, factoryProducer, extrasProvider);
        this.tvDate = ViewBinder.bind(this, R.id.tv_date);
        this.tvTotalSize = ViewBinder.bind(this, R.id.tv_total_size);
        this.tvCacheSize = ViewBinder.bind(this, R.id.tv_cache_size);
        this.tvDataSize = ViewBinder.bind(this, R.id.tv_data_size);
        this.tvCodeSize = ViewBinder.bind(this, R.id.tv_code_size);
        this.vChart = ViewBinder.bind(this, R.id.v_chart);
        this.tvEmpty = ViewBinder.bind(this, R.id.tv_empty);
        this.vProgress = ViewBinder.bind(this, R.id.v_progress);
        this.btnHideProOnlyMask = ViewBinder.bind(this, R.id.btn_hide_pro_only_mask);
    }

    /**
     * Builds styled text by formatting a string resource with the label string i and the size j
     * wrapped in <b> tags; Html.fromHtml with flag 0 uses legacy mode.
     */
    public static final Spanned formatSizeHtml(Context context, int i, long j) {
        return Html.fromHtml(context.getString(2131886971, context.getString(i), PathBuilder.appendTwo(new StringBuilder("<b>"), MiscAppUtils.formatFileSize(j, 2, false), "</b>")), 0);
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131623947, menu);
    }

    public final ChartView getChartView() {
        return (ChartView) this.vChart.resolveView(this, VIEW_PROPERTIES[5]);
    }

    public final PackageStateViewModel getViewModel() {
        return (PackageStateViewModel) this.viewModel.getValue();
    }

    /**
     * The button becomes VISIBLE (0) or INVISIBLE (4), so hiding it keeps its layout space. A
     * debug build, a hidden chart, a false refresh state or a true clear state each hide it.
     * Example: a 120px highlight with a 48px-high button shows it; a 30px highlight hides it.
     */
    public final void updateHideProOnlyMask() {
        Random random = BaseApplication2.RANDOM;
        boolean isDebugBuild = NetworkUtils.getInstance().isDebugBuild();
        ViewLifecycleHolder viewLifecycleHolder = this.btnHideProOnlyMask;
        SharedMarker2 property = VIEW_PROPERTIES[8];
        boolean z = false;
        // The mask is shown only when the chart's highlight is at least as wide as the button is high
        if (!isDebugBuild && getChartView().getVisibility() == 0 && ((Boolean) getViewModel().refreshState.getValue()).booleanValue() && !((Boolean) getViewModel().clearState.getValue()).booleanValue()) {
            float highlightWidth = getChartView().getHighlightWidth();
            int height = ((Button) viewLifecycleHolder.resolveView(this, property)).getHeight();
            if (highlightWidth > 0.0f && height > 0 && highlightWidth >= height) {
                z = true;
            }
        }
        ((Button) viewLifecycleHolder.resolveView(this, property)).setVisibility(z ? 0 : 4);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Context requireContext = requireContext();
        String str = PrefWnd.componentExtra;
        SharedPreferences appPreferences = SettingsFragment.getAppPreferences(requireContext);
        // Bits are 1 cache, 8 path, 16 data and 32 obb, with 8 as the default. A checked item
        // clears its bit and an unchecked one sets it: with flags 9 (cache and path), tapping the
        // checked cache item gives 8.
        int oldFlags = appPreferences.getInt("size_hist_size_flags", 8);
        int i = oldFlags;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.cache) {
            i = menuItem.isChecked() ? i & (-2) : i | 1;
        } else if (itemId == R.id.path) {
            i = menuItem.isChecked() ? i & (-9) : i | 8;
        } else if (itemId == R.id.data) {
            i = menuItem.isChecked() ? i & (-17) : i | 16;
        } else {
            if (itemId != R.id.obb) {
                // Other item ids return false, so the menu event is passed on to other handlers.
                return false;
            }
            i = menuItem.isChecked() ? i & (-33) : i | 32;
        }
        // At least one component must stay selected: clearing the last bit resets the flags to 8.
        // So unchecking path when the flags are 8 yields 8 again, which matches oldFlags, and the
        // method returns false with nothing written.
        if (i == 0) {
            i = 8;
        }
        // Only a real change is saved. The adapter, when present, is marked dirty, given the new
        // flags and redrawn, and invalidateMenu makes onPrepareMenu re-sync the check marks.
        if (i != oldFlags) {
            ObjectUtils.applyEdit(SettingsFragment.getAppPreferences(requireContext).edit().putInt("size_hist_size_flags", i != 0 ? i : 8));
            ChartAdapter chartAdapter = this.adapter;
            if (chartAdapter != null) {
                chartAdapter.dirty = true;
                chartAdapter.flags = i;
                getChartView().refresh();
                chartAdapter.notifyChanged();
            }
            requireActivity().invalidateMenu();
            return true;
        }
        return false;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        Context context = requireContext();
        String str = PrefWnd.componentExtra;
        // Uses the same key and default as onMenuItemSelected, so the check marks mirror the
        // stored flags; the titles for cache, data and obb come from entries 0, 1 and 3 of one
        // string array.
        int i = SettingsFragment.getAppPreferences(context).getInt("size_hist_size_flags", 8);
        MenuItem findItem4 = menu.findItem(R.id.path);
        if (findItem4 != null) {
            findItem4.setChecked((i & 8) != 0);
        }
        MenuItem findItem5 = menu.findItem(R.id.cache);
        if (findItem5 != null) {
            findItem5.setTitle(context.getResources().getStringArray(2130903053)[0]);
            findItem5.setChecked((i & 1) != 0);
        }
        MenuItem findItem6 = menu.findItem(R.id.data);
        if (findItem6 != null) {
            findItem6.setTitle(context.getResources().getStringArray(2130903053)[1]);
            findItem6.setChecked((i & 16) != 0);
        }
        MenuItem findItem7 = menu.findItem(R.id.obb);
        if (findItem7 != null) {
            findItem7.setTitle(context.getResources().getStringArray(2130903053)[3]);
            findItem7.setChecked((i & 32) != 0);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the base class's menuEnabled flag before any view is created.
        this.menuEnabled = true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131494322, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        View requireView = requireView();
        LifecycleLaunches.launchInState(getViewLifecycleOwner(), Lifecycle.State.STARTED, new IgnoredListTask(this, new SideInsetPadder(3, requireView, false), null));
        // The chart starts INVISIBLE and the empty text GONE, as do two more views if the layout
        // has them.
        getChartView().setVisibility(4);
        ((TextView) this.tvEmpty.resolveView(this, VIEW_PROPERTIES[6])).setVisibility(8);
        View findView2 = ViewUtils.findView(requireView, 2131297742);
        if (findView2 != null) {
            findView2.setVisibility(8);
        }
        View findView3 = ViewUtils.findView(requireView, 2131297744);
        if (findView3 != null) {
            findView3.setVisibility(8);
        }
        // Reset the chart to an empty state
        ChartView chartView = getChartView();
        chartView.changeListener = new TaggedHandler(1, this);
        chartView.highlightVisible = true;
        chartView.extraTop = PermissionUtils.dpToPx(4.0f);
        chartView.showCursor = false;
        chartView.viewport = new ChartConfig(chartView);
        chartView.invalidate();
        chartView.series.clear();
        // Time bounds start at opposite extremes, so any real timestamp is below the minimums and
        // above the maximums.
        chartView.minTime = Long.MAX_VALUE;
        chartView.maxTime = Long.MIN_VALUE;
        chartView.firstSeen = Long.MAX_VALUE;
        chartView.lastTime = Long.MIN_VALUE;
        chartView.viewStart = 0L;
        chartView.viewEnd = 0L;
        chartView.cursorTime = 0L;
        chartView.touchState = 0;
        HandlerPoster2 handlerPoster2 = TaskQueue2.DEFAULT_INSTANCE;
        // Pending scroll and refresh callbacks are removed, so none of them runs against the reset
        // chart.
        handlerPoster2.removeCallbacks2(chartView.scrollTask);
        handlerPoster2.removeCallbacks2(chartView.refreshTask);
        chartView.needsLayout = true;
        this.adapter = null;
        ((Button) this.btnHideProOnlyMask.resolveView(this, VIEW_PROPERTIES[8])).setOnClickListener(new ClickDispatcher(0, this));
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LiveData liveData = getViewModel().statusSummary;
        // Observers use the view lifecycle owner, so they stop receiving updates once the view is
        // destroyed.
        liveData.observe(viewLifecycleOwner, new ObserverWrapper(new AppConnectionLambda(8, this, context), 1));
        getViewModel().busyState.observe(viewLifecycleOwner, new ObserverWrapper(new SizeHistoryObserver(this, 0), 1));
        getViewModel().refreshState.observe(viewLifecycleOwner, new ObserverWrapper(new SizeHistoryObserver(this, 1), 1));
        getViewModel().clearState.observe(viewLifecycleOwner, new ObserverWrapper(new SizeHistoryObserver(this, 2), 1));
        PackageStateViewModel viewModel = getViewModel();
        // Requests statuses 0, 1 and 32 with Long.MAX_VALUE. If that query is already current,
        // nothing is sent again; otherwise busyState is set true before the new query is posted.
        Integer[] numArr = {0, 1, 32};
        MutableLiveData mutableLiveData = viewModel.statusLiveData;
        List listOf = SharedHelpers.listOf(numArr);
        QueryParams queryParams = (QueryParams) mutableLiveData.getValue();
        QueryParams queryParams2 = new QueryParams(listOf, Long.MAX_VALUE);
        if (ObjectUtils.isEqual(queryParams, queryParams2)) {
            return;
        }
        viewModel.busyState.dispatchValue(Boolean.TRUE, true);
        mutableLiveData.setValue(queryParams2);
    }
}
