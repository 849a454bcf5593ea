/*
 * Holds two captured values and runs one of many callbacks when invoke is called, chosen by
 * $arity. Kinds 0 to 7, 10 and 11 run an insert or delete adapter over the captured list, on the
 * SQLiteConnection passed as the argument. Kinds 8 and 12 take new chart samples for
 * SizeHistoryFragment or StorageInfoFragment: they create the chart adapter on the first call,
 * switch between the chart and the empty text, and move the cursor when the stored time lies
 * outside the sample range. Kind 13 resumes a waiter at most once, and the default branch clears a
 * job reference.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.sqlite.SQLiteConnection;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.Job;
import kotlin.Pair;

/**
 * The app's kinds of ConnectionLambda (R8 merged them with library lambdas): DAO list writes,
 * the size-history chart observers, a resume-once callback and AppGroupHost's job-reference
 * clearing. $arity picks the branch, and capture0 and arity are cast to that branch's types.
 */
public final class AppConnectionLambda implements UnaryFunction {
    /**
     * Fixed at construction; every later invoke takes the same branch.
     */
    public final int $arity;
    /**
     * The receiver of the branch: a DAO, repository, fragment, flag or host.
     */
    public final Object capture0;
    /**
     * The second captured value: a list, a Context, a resumer or a Job, depending on the kind.
     */
    public final Object arity;

    /**
     * argc must match the values passed with it. Kinds 9 and 14 to 25 are the library's
     * (ConnectionLambda); any other argc outside 0 to 13 falls to the default branch.
     */
    public AppConnectionLambda(int argc, Object capture0, Object arity) {
        // Nothing is checked here. A mismatched kind only shows up as a ClassCastException inside
        // invoke.
        this.$arity = argc;
        this.capture0 = capture0;
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Everything a branch throws, checked exceptions included, goes through sneakyThrow.
        try {
            switch (this.$arity) {
                // The list branches return whatever the adapter's insertAndReturnIdsArray or
                // handleMultiple returns on the given connection.
                case 0:
                    {
                        // Insert branches accept any Collection, while delete branches cast the
                        // list to ArrayList, so they need that exact type.
                        GroupDao dependencyHolder = (GroupDao) this.capture0;
                        List list = (List) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return dependencyHolder.insertAdapter.insertAndReturnIdsArray(connection, (Collection) list);
                    }
                case 1:
                    {
                        GroupDao dependencyHolder = (GroupDao) this.capture0;
                        ArrayList list = (ArrayList) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return dependencyHolder.deleteAdapter.handleMultiple(connection, list);
                    }
                case 2:
                    {
                        PkgGroupDao pkgGroupDao = (PkgGroupDao) this.capture0;
                        List list = (List) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return pkgGroupDao.insertAdapter.insertAndReturnIdsArray(connection, (Collection) list);
                    }
                case 3:
                    {
                        PkgGroupDao pkgGroupDao = (PkgGroupDao) this.capture0;
                        ArrayList list = (ArrayList) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return pkgGroupDao.deleteAdapter.handleMultiple(connection, list);
                    }
                case 4:
                    {
                        UsageDao_Impl groupDao = (UsageDao_Impl) this.capture0;
                        List list = (List) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return groupDao.insertAdapter.insertAndReturnIdsArray(connection, (Collection) list);
                    }
                case 5:
                    {
                        UsageDao_Impl groupDao = (UsageDao_Impl) this.capture0;
                        ArrayList list = (ArrayList) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return groupDao.deleteAdapter.handleMultiple(connection, list);
                    }
                case 6:
                    {
                        // Unlike kinds 0 to 5, the delete comes first here: 6 deletes and 7
                        // inserts.
                        SuspendOwner suspendOwner = (SuspendOwner) this.capture0;
                        ArrayList list = (ArrayList) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return suspendOwner.deleteAdapter.handleMultiple(connection, list);
                    }
                case 7:
                    {
                        SuspendOwner suspendOwner = (SuspendOwner) this.capture0;
                        List list = (List) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return suspendOwner.insertAdapter.insertAndReturnIdsArray(connection, (Collection) list);
                    }
                case 8:
                    {
                        // The argument is the newly observed sample set.
                        SizeHistoryFragment sizeHistoryFragment = (SizeHistoryFragment) this.capture0;
                        ViewLifecycleHolder viewLifecycleHolder = sizeHistoryFragment.tvEmpty;
                        Context context = (Context) this.arity;
                        TimestampRange sampleStorage = (TimestampRange) obj;
                        // Only the first call creates the adapter and sets the cursor. Later calls
                        // keep the existing adapter.
                        if (sizeHistoryFragment.adapter == null) {
                            // A stored time of 0 means none has been chosen, and the cursor then
                            // starts at the start of today.
                            long longValue = ((Number) sizeHistoryFragment.getViewModel().sizeState.getValue()).longValue();
                            String componentExtra = PrefWnd.componentExtra;
                            // The size flags come from preferences and default to 8 when unset.
                            int flags = SettingsFragment.getAppPreferences(context).getInt("size_hist_size_flags", 8);
                            sizeHistoryFragment.adapter = new ChartAdapter(context, flags, sampleStorage);
                            sizeHistoryFragment.getChartView().addSeries(sizeHistoryFragment.adapter);
                            sizeHistoryFragment.getChartView().cursorTime = longValue == 0L ? SystemUtils.startOfDay(System.currentTimeMillis()) : longValue;
                        }
                        // With no samples, the chart becomes INVISIBLE (4) and keeps its layout
                        // space, and the empty text becomes VISIBLE (0). Otherwise the text
                        // becomes GONE (8).
                        if (sampleStorage.items.size() == 0) {
                            sizeHistoryFragment.getChartView().setVisibility(4);
                            ((TextView) viewLifecycleHolder.resolveView(sizeHistoryFragment, SizeHistoryFragment.VIEW_PROPERTIES[6])).setVisibility(0);
                        } else {
                            sizeHistoryFragment.getChartView().setVisibility(0);
                            ((TextView) viewLifecycleHolder.resolveView(sizeHistoryFragment, SizeHistoryFragment.VIEW_PROPERTIES[6])).setVisibility(8);
                        }
                        // The range comes from the view model's current summary, not from the
                        // argument.
                        TimestampRange samplerState = (TimestampRange) sizeHistoryFragment.getViewModel().statusSummary.getValue();
                        if (samplerState != null) {
                            long maxTimestamp = samplerState.maxTimestamp;
                            long minTimestamp = samplerState.minTimestamp;
                            Pair pair;
                            // No range is known while both bounds still hold their initial values.
                            if (minTimestamp == Long.MAX_VALUE && maxTimestamp == Long.MIN_VALUE) {
                                pair = null;
                            } else {
                                Long first = minTimestamp;
                                Long second = maxTimestamp;
                                pair = new Pair(first, second);
                            }
                            if (pair != null) {
                                long longValue2 = ((Number) pair.getFirst()).longValue();
                                long longValue3 = ((Number) pair.getSecond()).longValue();
                                long longValue4 = ((Number) sizeHistoryFragment.getViewModel().sizeState.getValue()).longValue();
                                // With min 1000 and max 5000, a stored time of 0 or 6000 launches
                                // an update toward 5000, while 3000 launches nothing.
                                if (longValue4 == 0L || longValue4 < longValue2 || longValue4 > longValue3) {
                                    // Runs in the fragment's lifecycle scope on the immediate main
                                    // dispatcher.
                                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(sizeHistoryFragment), AppDispatchers.mainImmediateContext, 0, new ChartUpdateCoroutine(sizeHistoryFragment, longValue3, null, 1), 2);
                                }
                            }
                        }
                        // The chart is redrawn on every call, whether or not the samples changed.
                        sizeHistoryFragment.getChartView().invalidate();
                        sizeHistoryFragment.updateHideProOnlyMask();
                        return UnitValue.INSTANCE;
                    }
                case 10:
                    {
                        CacheStatsRepository cacheStatsRepository = (CacheStatsRepository) this.capture0;
                        ArrayList list = (ArrayList) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return cacheStatsRepository.getDeviceSizeHistoryHourDao().handleMultiple(connection, list);
                    }
                case 11:
                    {
                        CacheStatsRepository cacheStatsRepository = (CacheStatsRepository) this.capture0;
                        List list = (List) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return cacheStatsRepository.getDeviceSizeHistoryDao().insertAndReturnIdsArray(connection, (Collection) list);
                    }
                case 12:
                    {
                        // Mirrors kind 8 for StorageInfoFragment, with its own view index,
                        // coroutine kind and button update.
                        StorageInfoFragment storageInfoFragment = (StorageInfoFragment) this.capture0;
                        ViewLifecycleHolder viewLifecycleHolder2 = storageInfoFragment.emptyText;
                        Context context2 = (Context) this.arity;
                        DrawableResult samplerState2 = (DrawableResult) obj;
                        if (storageInfoFragment.chartHelper == null) {
                            long longValue5 = ((Number) storageInfoFragment.getViewModel().lastSize.getValue()).longValue();
                            // The flags come from the view model here, not from preferences.
                            int bucketCount = storageInfoFragment.getViewModel().getSizeHistFlags();
                            storageInfoFragment.chartHelper = new ChartAdapter(context2, bucketCount, samplerState2);
                            storageInfoFragment.getChartView().addSeries(storageInfoFragment.chartHelper);
                            storageInfoFragment.getChartView().cursorTime = longValue5 == 0L ? SystemUtils.startOfDay(System.currentTimeMillis()) : longValue5;
                        }
                        if (samplerState2.items.size() == 0) {
                            storageInfoFragment.getChartView().setVisibility(4);
                            ((TextView) viewLifecycleHolder2.resolveView(storageInfoFragment, StorageInfoFragment.viewProperties[8])).setVisibility(0);
                        } else {
                            storageInfoFragment.getChartView().setVisibility(0);
                            ((TextView) viewLifecycleHolder2.resolveView(storageInfoFragment, StorageInfoFragment.viewProperties[8])).setVisibility(8);
                        }
                        DrawableResult samplerState3 = (DrawableResult) storageInfoFragment.getViewModel().mappedState.getValue();
                        if (samplerState3 != null) {
                            long maxTimestamp2 = samplerState3.maxTimestamp;
                            long minTimestamp2 = samplerState3.minTimestamp;
                            Pair pair2;
                            // No range is known while both bounds still hold their initial values.
                            if (minTimestamp2 == Long.MAX_VALUE && maxTimestamp2 == Long.MIN_VALUE) {
                                pair2 = null;
                            } else {
                                Long first = minTimestamp2;
                                Long second = maxTimestamp2;
                                pair2 = new Pair(first, second);
                            }
                            if (pair2 != null) {
                                long longValue6 = ((Number) pair2.getFirst()).longValue();
                                long longValue7 = ((Number) pair2.getSecond()).longValue();
                                long longValue8 = ((Number) storageInfoFragment.getViewModel().lastSize.getValue()).longValue();
                                if (longValue8 == 0L || longValue8 < longValue6 || longValue8 > longValue7) {
                                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(storageInfoFragment), AppDispatchers.mainImmediateContext, 0, new ChartUpdateCoroutine(storageInfoFragment, longValue7, null, 3),
                                            2);
                                }
                            }
                        }
                        storageInfoFragment.getChartView().invalidate();
                        storageInfoFragment.updateHideButton();
                        return UnitValue.INSTANCE;
                    }
                case 13:
                    {
                        // The flag is shared by everyone who might resume the same waiter.
                        AtomicBoolean atomicBoolean = (AtomicBoolean) this.capture0;
                        CancellableResumer resumer = (CancellableResumer) this.arity;
                        UnitValue unit = UnitValue.INSTANCE;
                        // Only the call that flips the flag from false to true resumes. Later
                        // calls just return unit.
                        if (atomicBoolean.compareAndSet(false, true)) {
                            resumer.resume(unit);
                        }
                        return unit;
                    }
                default:
                    {
                        AppGroupHost appGroupHost = (AppGroupHost) this.capture0;
                        Job expected = (Job) this.arity;
                        // The cause is cast but never read, so clearing does not depend on how the
                        // job ended.
                        Throwable cause = (Throwable) obj;
                        // The host's target must be an AtomicReference, or the cast fails.
                        AtomicReference reference = (AtomicReference) appGroupHost.target;
                        // Clears the reference only while it still holds the expected value.
                        while (!reference.compareAndSet(expected, null) && reference.get() == expected) {}
                        // The loop ends once the swap succeeds or the reference holds something
                        // other than the expected job.
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable throwable) {
            // Rethrows the same throwable, unwrapped, including a ClassCastException from a
            // mismatched kind.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, and the erased cast lets any Throwable
     * pass. The method never returns, and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
