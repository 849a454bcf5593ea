package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.Recomposer;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.Job;
import kotlin.Pair;

/**
 * One function type that serves many call sites: $arity picks the branch, and capture0 and arity
 * are cast to that branch's types. A tag paired with the wrong values fails with
 * ClassCastException inside invoke.
 */
public final class ConnectionLambda implements UnaryFunction {
    public final int $arity;
    public final Object capture0;
    public final Object arity;

    /**
     * argc must match the values passed with it. Any argc outside 0 to 25 falls to the default
     * branch.
     */
    public ConnectionLambda(int argc, Object capture0, Object arity) {
        this.$arity = argc;
        this.capture0 = capture0;
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Anything thrown in a branch, checked or not, leaves invoke unwrapped and unchanged
        // through sneakyThrow.
        try {
            switch (this.$arity) {
                // The list branches return whatever the adapter's insertAll or deleteAll returns
                // on the given connection.
                case 0:
                    {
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
                        SizeHistoryFragment sizeHistoryFragment = (SizeHistoryFragment) this.capture0;
                        ViewLifecycleHolder viewLifecycleHolder = sizeHistoryFragment.holder;
                        Context context = (Context) this.arity;
                        SampleStorage sampleStorage = (SampleStorage) obj;
                        // The adapter is built only on the first call, so the flags, sample
                        // storage and start time read here take effect once. Later calls reuse the
                        // adapter.
                        if (sizeHistoryFragment.adapter == null) {
                            long longValue = ((Number) sizeHistoryFragment.getViewModel().startTime.getValue()).longValue();
                            String componentExtra = PrefWnd.componentExtra;
                            // When the preference was never written, the flags default to 8.
                            int flags = PreferenceExt.getAppPreferences(context).getInt("size_hist_size_flags", 8);
                            sizeHistoryFragment.adapter = new ChartAdapter(context, flags, sampleStorage);
                            sizeHistoryFragment.getChartView().setAdapter(sizeHistoryFragment.adapter);
                            // A stored start time of 0 means none was chosen, and the chart then
                            // starts at the start of the current day.
                            sizeHistoryFragment.getChartView().startTime = longValue == 0L ? SystemUtils.startOfDay(System.currentTimeMillis()) : longValue;
                        }
                        // With no samples, the chart is hidden with INVISIBLE (4), so it keeps its
                        // layout space, and the empty text is shown (0). Otherwise the chart is
                        // shown and the text is GONE (8).
                        if (sampleStorage.items.size() == 0) {
                            sizeHistoryFragment.getChartView().setVisibility(4);
                            ((TextView) viewLifecycleHolder.resolveView(sizeHistoryFragment, SizeHistoryFragment.VIEW_PROPERTIES[6])).setVisibility(0);
                        } else {
                            sizeHistoryFragment.getChartView().setVisibility(0);
                            ((TextView) viewLifecycleHolder.resolveView(sizeHistoryFragment, SizeHistoryFragment.VIEW_PROPERTIES[6])).setVisibility(8);
                        }
                        SampleStorage samplerState = (SampleStorage) sizeHistoryFragment.getViewModel().rangeLive.getValue();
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
                                long longValue4 = ((Number) sizeHistoryFragment.getViewModel().startTime.getValue()).longValue();
                                // A chart update is launched when the start time is unset or lies
                                // outside the known range. For example, with a range of 100 to 200
                                // and a start of 50 or 250, an update is launched carrying 200,
                                // the range maximum. With a start of 150, nothing is launched.
                                if (longValue4 == 0L || longValue4 < longValue2 || longValue4 > longValue3) {
                                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(sizeHistoryFragment), DispatcherHolder.mainImmediateContext, 0, new ChartUpdateCoroutine(sizeHistoryFragment, longValue3, null, 1), 2);
                                }
                            }
                        }
                        // Invalidation and the mask update run on every call, even when no range
                        // is known yet.
                        sizeHistoryFragment.getChartView().invalidate();
                        sizeHistoryFragment.updateHideProOnlyMask();
                        return UnitValue.INSTANCE;
                    }
                case 9:
                    {
                        DependencyDao_Impl impl = (DependencyDao_Impl) this.capture0;
                        Dependency dependency = (Dependency) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        // Unlike the list branches, the single-row branches return Unit rather
                        // than any adapter result.
                        impl.虆.髍(connection, dependency);
                        return UnitValue.INSTANCE;
                    }
                case 10:
                    {
                        CacheStatsRepository cacheStatsRepository = (CacheStatsRepository) this.capture0;
                        ArrayList list = (ArrayList) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return cacheStatsRepository.deleteAdapter.handleMultiple(connection, list);
                    }
                case 11:
                    {
                        CacheStatsRepository cacheStatsRepository = (CacheStatsRepository) this.capture0;
                        List list = (List) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        return cacheStatsRepository.hourCache.insertAndReturnIdsArray(connection, (Collection) list);
                    }
                case 12:
                    {
                        StorageInfoFragment storageInfoFragment = (StorageInfoFragment) this.capture0;
                        ViewLifecycleHolder viewLifecycleHolder2 = storageInfoFragment.emptyText;
                        Context context2 = (Context) this.arity;
                        SamplerState samplerState2 = (SamplerState) obj;
                        // Same flow as branch 8, but the adapter is sized by the view model's
                        // bucket count instead of a stored preference.
                        if (storageInfoFragment.chartHelper == null) {
                            long longValue5 = ((Number) storageInfoFragment.getViewModel().startTime.getValue()).longValue();
                            int bucketCount = storageInfoFragment.getViewModel().getBucketCount();
                            storageInfoFragment.chartHelper = new ChartAdapter(context2, bucketCount, samplerState2);
                            storageInfoFragment.getChartView().setAdapter(storageInfoFragment.chartHelper);
                            storageInfoFragment.getChartView().startTime = longValue5 == 0L ? SystemUtils.startOfDay(System.currentTimeMillis()) : longValue5;
                        }
                        if (samplerState2.items.size() == 0) {
                            storageInfoFragment.getChartView().setVisibility(4);
                            ((TextView) viewLifecycleHolder2.resolveView(storageInfoFragment, StorageInfoFragment.viewProperties[8])).setVisibility(0);
                        } else {
                            storageInfoFragment.getChartView().setVisibility(0);
                            ((TextView) viewLifecycleHolder2.resolveView(storageInfoFragment, StorageInfoFragment.viewProperties[8])).setVisibility(8);
                        }
                        SamplerState samplerState3 = (SamplerState) storageInfoFragment.getViewModel().rangeLive.getValue();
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
                                long longValue8 = ((Number) storageInfoFragment.getViewModel().startTime.getValue()).longValue();
                                if (longValue8 == 0L || longValue8 < longValue6 || longValue8 > longValue7) {
                                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(storageInfoFragment), DispatcherHolder.mainImmediateContext, 0, new ChartUpdateCoroutine(storageInfoFragment, longValue7, null, 3),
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
                        AtomicBoolean atomicBoolean = (AtomicBoolean) this.capture0;
                        Resumer resumer = (CancellableResumer) this.arity;
                        UnitValue unit = UnitValue.INSTANCE;
                        // compareAndSet lets only the first caller resume, even if several call at
                        // once or one calls repeatedly. Every call returns Unit.
                        if (atomicBoolean.compareAndSet(false, true)) {
                            resumer.resume(unit);
                        }
                        return unit;
                    }
                case 14:
                    {
                        HandlerHolder handlerHolder = (HandlerHolder) this.capture0;
                        PendingRunnable runnable = (PendingRunnable) this.arity;
                        Throwable cause = (Throwable) obj;
                        // The cause is ignored, so the pending runnable is removed for every
                        // completion, normal or failed.
                        handlerHolder.handler.removeCallbacks(runnable);
                        return UnitValue.INSTANCE;
                    }
                case 15:
                    {
                        File file = (File) this.capture0;
                        SuspendView suspendView = (SuspendView) this.arity;
                        String name = (String) obj;
                        UnitValue unit = UnitValue.INSTANCE;
                        // Only a name exactly equal to the file's name signals the producer. Any
                        // other name, or null, returns Unit without sending.
                        if (ObjectChecks.areEqual(name, file.getName())) {
                            ChannelProducer producer = (ChannelProducer) suspendView;
                            Object result = producer.channel.trySend(unit);
                            // A failed trySend is not dropped. It is handed to a CoroutineBlock
                            // run through runBlocking before invoke returns.
                            if (!(result instanceof FailedResult)) {
                                UnitValue sent = (UnitValue) result;
                            } else {
                                CoroutineBlock block = new CoroutineBlock(producer, null, 13);
                                Object blockingResult = ((SendResult) CoroutineLauncher.runBlocking(EmptyContext.INSTANCE, block)).value;
                            }
                        }
                        return unit;
                    }
                case 16:
                    {
                        CurrentState currentState = (CurrentStateJob) this.capture0;
                        SuspendView suspendView = (SuspendView) this.arity;
                        ConstraintsState state = (ConstraintsState) obj;
                        // The current job is cancelled before the new state is forwarded, in that
                        // order.
                        currentState.cancelProcess(null);
                        ((ChannelProducer) suspendView).trySend(state);
                        return UnitValue.INSTANCE;
                    }
                case 17:
                    {
                        PreferenceDao_Impl impl = (PreferenceDao_Impl) this.capture0;
                        Preference preference = (Preference) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        impl.虆.髍(connection, preference);
                        return UnitValue.INSTANCE;
                    }
                case 18:
                    {
                        ControlledComposition controlledComposition = (ControlledComposition) this.capture0;
                        MutableScatterSet mutableScatterSet = (MutableScatterSet) this.arity;
                        StateFlowImpl stateFlowImpl = Recomposer.鑸;
                        ((CompositionImpl) controlledComposition).鷌(obj);
                        // The set is optional. When it is null, only the composition receives the
                        // value.
                        if (mutableScatterSet != null) {
                            mutableScatterSet.驂(obj);
                        }
                        return UnitValue.INSTANCE;
                    }
                case 19:
                    {
                        Recomposer recomposer = (Recomposer) this.capture0;
                        Throwable cause = (Throwable) this.arity;
                        Throwable failure = (Throwable) obj;
                        // The stored cause and the ShutDown state are set together under the
                        // recomposer lock, so readers holding the lock never see one without the
                        // other.
                        synchronized (recomposer.籩) {
                            // With no cause, null is stored whatever the failure. With a cause, a
                            // failure that is not a CancellationException is attached to it as
                            // suppressed, and a cancellation is discarded.
                            if (cause != null) {
                                if (failure != null) {
                                    if (failure instanceof CancellationException) {
                                        failure = null;
                                    }
                                    if (failure != null) {
                                        ThrowableHelper.addSuppressed(cause, failure);
                                    }
                                }
                            } else {
                                cause = null;
                            }
                            recomposer.鐹 = cause;
                            StateFlowImpl stateFlowImpl = recomposer.鷰;
                            Recomposer.State state = Recomposer.State.ShutDown;
                            stateFlowImpl.updateState(null, state);
                        }
                        return UnitValue.INSTANCE;
                    }
                case 20:
                    {
                        SystemIdInfoDao_Impl impl = (SystemIdInfoDao_Impl) this.capture0;
                        SystemIdInfo info = (SystemIdInfo) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        impl.虆.髍(connection, info);
                        return UnitValue.INSTANCE;
                    }
                case 21:
                    {
                        WorkNameDao_Impl impl = (WorkNameDao_Impl) this.capture0;
                        WorkName name = (WorkName) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        impl.虆.髍(connection, name);
                        return UnitValue.INSTANCE;
                    }
                case 22:
                    {
                        WorkInfo.State state = (WorkInfo.State) this.capture0;
                        String str3 = (String) this.arity;
                        SQLiteConnection sQLiteConnection17 = (SQLiteConnection) obj;
                        // Returns the number of rows changed: 1 when the id exists and 0 when it
                        // does not. The statement is closed even if binding or stepping throws.
                        SQLiteStatement sQLiteStatement6 = sQLiteConnection17.prepare("UPDATE workspec SET state=? WHERE id=?");
                        int changes;
                        try {
                            sQLiteStatement6.bindLong(1, WorkTypeConverters.stateToInt(state));
                            sQLiteStatement6.bindText(2, str3);
                            sQLiteStatement6.step();
                            // The change count is read before the statement is closed.
                            changes = SQLiteConnectionUtil.getTotalChangedRows(sQLiteConnection17);
                        } finally {
                            sQLiteStatement6.close();
                        }
                        return changes;
                    }
                case 23:
                    {
                        String str4 = (String) this.capture0;
                        WorkSpecDao_Impl workSpecDao_Impl = (WorkSpecDao_Impl) this.arity;
                        SQLiteConnection sQLiteConnection18 = (SQLiteConnection) obj;
                        // Two passes over one statement. The first pass keys every returned id in
                        // both maps with an empty list. The DAO then fills those lists, and the
                        // second pass builds the results. The getLong and getBlob indexes below
                        // follow this SELECT's column order: 14 is initial_delay, 17 is
                        // backoff_policy and 22 is stop_reason. Reordering the SELECT means
                        // renumbering them.
                        SQLiteStatement sQLiteStatement7 = sQLiteConnection18.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                        ArrayList arrayList3;
                        try {
                            sQLiteStatement7.bindText(1, str4);
                            ArrayMap emptyMap = new ArrayMap<>(0);
                            ArrayMap emptyMap2 = new ArrayMap<>(0);
                            while (sQLiteStatement7.step()) {
                                String text = sQLiteStatement7.getText(0);
                                // An id seen again keeps its first list, so each id is keyed once.
                                if (!emptyMap.containsKey(text)) {
                                    emptyMap.put(text, new ArrayList<>());
                                }
                                String text2 = sQLiteStatement7.getText(0);
                                if (!emptyMap2.containsKey(text2)) {
                                    emptyMap2.put(text2, new ArrayList<>());
                                }
                            }
                            // reset rewinds to the first row while keeping the bound name, so the
                            // second loop reads the same rows.
                            sQLiteStatement7.reset();
                            // Both maps are filled before the second loop, so every id it looks up
                            // is already keyed.
                            workSpecDao_Impl.虆(sQLiteConnection18, emptyMap);
                            workSpecDao_Impl.case_(sQLiteConnection18, emptyMap2);
                            arrayList3 = new ArrayList<>();
                            while (sQLiteStatement7.step()) {
                                String text3 = sQLiteStatement7.getText(0);
                                WorkInfo.State intToState = WorkTypeConverters.鐹((int) sQLiteStatement7.getLong(1));
                                byte[] blob = sQLiteStatement7.getBlob(2);
                                Data data = Data.EMPTY;
                                Data fromByteArray = Data.Companion.fromByteArray(blob);
                                int i4 = (int) sQLiteStatement7.getLong(3);
                                int i5 = (int) sQLiteStatement7.getLong(4);
                                long j2 = sQLiteStatement7.getLong(14);
                                long j3 = sQLiteStatement7.getLong(15);
                                long j4 = sQLiteStatement7.getLong(16);
                                BackoffPolicy backoffPolicy = WorkTypeConverters.髍((int) sQLiteStatement7.getLong(17));
                                long j5 = sQLiteStatement7.getLong(18);
                                long j6 = sQLiteStatement7.getLong(19);
                                int i7 = (int) sQLiteStatement7.getLong(20);
                                long j7 = sQLiteStatement7.getLong(21);
                                int i8 = (int) sQLiteStatement7.getLong(22);
                                NetworkType intToNetworkType = WorkTypeConverters.籩((int) sQLiteStatement7.getLong(5));
                                NetworkRequestCompat networkRequestCompat = WorkTypeConverters.髕(sQLiteStatement7.getBlob(6));
                                // Flag columns are read as integers, and any nonzero value counts
                                // as true.
                                boolean z5 = (int) sQLiteStatement7.getLong(7) != 0;
                                boolean z6 = (int) sQLiteStatement7.getLong(8) != 0;
                                boolean z7 = (int) sQLiteStatement7.getLong(9) != 0;
                                boolean z8 = (int) sQLiteStatement7.getLong(10) != 0;
                                long j8 = sQLiteStatement7.getLong(11);
                                long j9 = sQLiteStatement7.getLong(12);
                                LinkedHashSet triggers = WorkTypeConverters.case_(sQLiteStatement7.getBlob(13));
                                Constraints constraints = new Constraints(networkRequestCompat, intToNetworkType, z5, z6, z7, z8, j8, j9, triggers);
                                List list3 = (List) MapLookups.getValue(sQLiteStatement7.getText(0), emptyMap);
                                List list4 = (List) MapLookups.getValue(sQLiteStatement7.getText(0), emptyMap2);
                                // Arguments follow the constructor's order, not the column order.
                                // For example, generation (column 4) is passed after period_count
                                // (column 20).
                                arrayList3.add(new WorkSpec.WorkInfoPojo(text3, intToState, fromByteArray, j2, j3, j4, constraints, i4, backoffPolicy,
                                        j5, j6, i7, i5, j7, i8, list3, list4));
                            }
                        } finally {
                            sQLiteStatement7.close();
                        }
                        // A name matching no work gives an empty list, not null.
                        return arrayList3;
                    }
                case 24:
                    {
                        Data data2 = (Data) this.capture0;
                        String str5 = (String) this.arity;
                        SQLiteStatement sQLiteStatement8 = ((SQLiteConnection) obj).prepare("UPDATE workspec SET output=? WHERE id=?");
                        try {
                            Data data = Data.EMPTY;
                            // The output is stored as the blob produced from the Data. If no row
                            // has this id, nothing changes, and no count is returned.
                            sQLiteStatement8.bindBlob(1, Data.Companion.髍(data2));
                            sQLiteStatement8.bindText(2, str5);
                            sQLiteStatement8.step();
                        } finally {
                            sQLiteStatement8.close();
                        }
                        return UnitValue.INSTANCE;
                    }
                case 25:
                    {
                        WorkTagDao_Impl impl = (WorkTagDao_Impl) this.capture0;
                        WorkTag tag = (WorkTag) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        impl.虆.髍(connection, tag);
                        return UnitValue.INSTANCE;
                    }
                default:
                    {
                        AppGroupHost appGroupHost = (AppGroupHost) this.capture0;
                        Job expected = (Job) this.arity;
                        // The completion cause is not used. Every completion, with or without a
                        // cause, tries the same clearing.
                        Throwable cause = (Throwable) obj;
                        AtomicReference reference = (AtomicReference) appGroupHost.target;
                        // Clears the reference only while it still holds the expected value.
                        while (!reference.compareAndSet(expected, null) && reference.get() == expected) {}
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so the throwable is rethrown as it is. The method never returns,
     * and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
