/*
 * Shows a list of apps backed by two lazily created view models, a lazily built adapter and a
 * presenter. The three view fields resolve on demand through the static delegates array by index,
 * so its order must stay rvApps, tvEmpty, progressBar. onViewCreated launches inset padding, shows
 * the loading state, wires the RecyclerView, and attaches five ProgressCollector observers, each
 * to one LiveData. The presenter is resumed in onResume and paused in onDestroyView before the
 * base class runs. clampRecentTime is a static helper that discards stale times outside debug
 * builds.
 */
package unnamed;

import kotlin.Lazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.SizeHistory.ChartView;
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;

import java.util.ArrayList;
import java.util.Random;

public final class AppSizeListFragment extends BaseFragment {

    /**
     * Fully qualified class name, usable as a fragment tag.
     */
    public static final String TAG = AppSizeListFragment.class.getName();

    public static final ApiLevelHelper defaultDimension = new ApiLevelHelper(13);

    /**
     * Backing list returned by getAppList; this class only creates it and never fills it.
     */
    public final ArrayList apps;

    public KeyedValueIndex dataCache;

    /**
     * Created on first getValue; its store, factory and extras all derive from the one
     * vmStoreProducer built in the constructor.
     */
    public final ViewModelLazy statsModel;

    public final ViewModelLazy historyModel;

    /**
     * Read through getRvApps, which passes delegates[0].
     */
    public final ViewLifecycleHolder rvApps;

    /**
     * Built once on first getValue from FactorySupplier code 0; code 1 builds the presenter below.
     */
    public final SynchronizedLazy appsAdapter;

    public final SynchronizedLazy presenter;

    public final ViewLifecycleHolder tvEmpty;

    public final ViewLifecycleHolder progressBar;

    /**
     * Descriptors indexed 0 to 2, matching the index each resolveView call passes.
     */
    public static final SharedMarker2[] delegates;

    public AppSizeListFragment() {
        super();

        // Codes 0 and 1 give historyModel its owner and creation extras providers.
        final FragmentAccessor vmClzProvider = new FragmentAccessor(this, 0);
        final FragmentAccessor extrasProducer = new FragmentAccessor(this, 1);
        historyModel = new ViewModelLazy(ReflectionFactoryHolder.reflectionOf(SizeHistogramViewModel.class),
                vmClzProvider, new ActivityFactoryGetter(this), extrasProducer);
        apps = new ArrayList();
        rvApps = ViewBinder.bindView(this, 2131296386);
        appsAdapter = new SynchronizedLazy(new FactorySupplier(this, 0));
        presenter = new SynchronizedLazy(new FactorySupplier(this, 1));
        tvEmpty = ViewBinder.bindView(this, 2131296692);
        progressBar = ViewBinder.bindView(this, 2131297653);

        final FragmentAccessor vmOwnerProvider = new FragmentAccessor(this, 2);
        // Shared producer: the store provider, factory lambda and extras provider of statsModel
        // all read from it.
        final Lazy vmStoreProducer = RootUtils.createContinuation(3, new SwitchLambda(0, vmOwnerProvider));
        this.statsModel = new ViewModelLazy(ReflectionFactoryHolder.reflectionOf(Transformer2.class),
                    new ViewModelStoreProvider2(vmStoreProducer, 0), new ViewModelFactoryLambda(this, vmStoreProducer),
                    new ViewModelExtrasProvider(vmStoreProducer));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with pause in onDestroyView.
        this.getPresenter().resume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        final AppSizeListFragment frag = this;

        SideInsetPadder padder = new SideInsetPadder(3, this.getRvApps(), true);
        LifecycleOwner owner2 = getViewLifecycleOwner();
        Lifecycle.State minState = Lifecycle.State.STARTED;
        IgnoredListTask task = new IgnoredListTask(this, padder, null);
        // The padding task runs only while the view lifecycle is at least STARTED.
        LifecycleLaunches.launchInState(owner2, minState, task);

        // Loading state is set before the adapter is attached, so progress shows until a collector
        // updates it.
        setupList();
        final RecyclerView rv = getRvApps();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new blLinearLayoutManager(0));
        // getValue creates the adapter here on first use.
        rv.setAdapter((AppsAdapter) this.appsAdapter.getValue());
        rv.addOnScrollListener(new ScrollStateListener(this));

        // Observers bound to the view's lifecycle owner are removed when the view is destroyed,
        // not when the fragment is.
        LifecycleOwner owner3 = getViewLifecycleOwner();
        LiveData liveData = ((SizeHistogramViewModel) this.historyModel.getValue()).lastSize;
        // Each collector code, 0 to 4, is paired with one LiveData and decides how that update is
        // applied.
        ProgressCollector c = new ProgressCollector(frag, 0);
        liveData.observe(owner3, new ObserverWrapper(c, 0));
        liveData = ((SizeHistogramViewModel) historyModel.getValue()).mappedState;
        c = new ProgressCollector(frag, 1);
        liveData.observe(owner3, new ObserverWrapper(c, 0));
        liveData = ((SizeHistogramViewModel) historyModel.getValue()).sizeHistFlags;
        c = new ProgressCollector(frag, 2);
        liveData.observe(owner3, new ObserverWrapper(c, 0));
        liveData = ((Transformer2) statsModel.getValue()).primaryData;
        c = new ProgressCollector(frag, 3);
        liveData.observe(owner3, new ObserverWrapper(c, 0));
        liveData = ((Transformer2) statsModel.getValue()).secondaryData;
        c = new ProgressCollector(frag, 4);
        liveData.observe(owner3, new ObserverWrapper(c, 0));
    }

    /**
     * Shows the loading state (progress, no empty text) until the first list arrives.
     */
    public final void setupList() {
        ((View) tvEmpty.resolveView(this, delegates[1])).setVisibility(View.GONE);
        ((View) progressBar.resolveView(this, delegates[2])).setVisibility(View.VISIBLE);
    }

    /**
     * The apps the list shows, in order (AppsAdapter's items).
     */
    public final ArrayList getAppList() {
        return apps;
    }

    public final FragmentImageCache getPresenter() {
        return (FragmentImageCache) presenter.getValue();
    }

    public final RecyclerView getRvApps() {
        return (RecyclerView) rvApps.resolveView(this, delegates[0]);
    }

    @Override
    public final void onDestroyView() {
        // The presenter is released before the base class tears the view down.
        this.getPresenter().pause();
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(2131492949, container, false);
    }

    public final SizeHistogramViewModel getHistoryModel() {
        return (SizeHistogramViewModel) this.historyModel.getValue();
    }

    static {
        // Order must match the indices used by getRvApps (0) and setupList (1 and 2).
        delegates = new SharedMarker2[] {
                new ReceiverlessProperty(AppSizeListFragment.class, "m_rvApps", "getM_rvApps()Landroidx/recyclerview/widget/RecyclerView;"),
                new ReceiverlessProperty(AppSizeListFragment.class, "m_tvEmpty", "getM_tvEmpty()Landroid/widget/TextView;"),
                new ReceiverlessProperty(AppSizeListFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;")
        };
    }

    /**
     * Returns the time computed by the checker; unless the instance reports a debug build,
     * a time older than one day becomes 0.
     */
    public static final long clampRecentTime(final long time, final DrawableResult launchChecker) {
        // A zero time or a null checker yields 0 without calling the checker.
        long r = time != 0L && launchChecker != null ? launchChecker.computeFor(time) : 0L;
        if (r != 0L) {
            Random random = BaseApplication2.random;
            if (!NetworkUtils.getInstance().isDebugBuild()) {
                int zero = ChartView.zero;
                // 86400000 ms is 24 hours: with debug off, a result from two days ago returns 0,
                // one from an hour ago is returned.
                if (r < System.currentTimeMillis() - 86400000L) {
                    return 0L;
                }
            }
        }
        return r;
    }
}
