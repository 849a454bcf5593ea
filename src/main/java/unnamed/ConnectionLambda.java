/*
 * Runs one of several captured actions behind a single UnaryFunction, chosen by the integer kind
 * given to the constructor. Two captured values and the call argument are cast to the types that
 * kind expects. Most kinds take a SQLiteConnection and either hand a captured WorkManager entity
 * to its DAO or run a workspec update or query. The others react to a job's completion, a
 * file-name event, a constraints change, or a Recomposer shutdown. Every throwable, including a
 * failed cast from a mismatched kind, reaches the caller unwrapped.
 */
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

public final class ConnectionLambda implements UnaryFunction {
    /**
     * Selects the branch in invoke; it never changes after construction.
     */
    public final int $arity;
    /**
     * First captured value; its type depends on the kind.
     */
    public final Object capture0;
    /**
     * Second captured value; its type depends on the kind.
     */
    public final Object arity;

    /**
     * argc must match the values passed with it. Kinds 0 to 8, 10 to 13 and those outside 0 to 25
     * are the app's (AppConnectionLambda).
     */
    public ConnectionLambda(int argc, Object capture0, Object arity) {
        this.$arity = argc;
        this.capture0 = capture0;
        this.arity = arity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any throwable from a branch, checked or not, is rethrown as is by sneakyThrow rather
        // than wrapped.
        try {
            switch (this.$arity) {
                case 9:
                    {
                        DependencyDao_Impl impl = (DependencyDao_Impl) this.capture0;
                        Dependency dependency = (Dependency) this.arity;
                        SQLiteConnection connection = (SQLiteConnection) obj;
                        impl.虆.髍(connection, dependency);
                        return UnitValue.INSTANCE;
                    }
                case 14:
                    {
                        // Completion callback: the pending runnable is removed from the handler
                        // whatever the cause, including null.
                        HandlerHolder handlerHolder = (HandlerHolder) this.capture0;
                        PendingRunnable runnable = (PendingRunnable) this.arity;
                        Throwable cause = (Throwable) obj;
                        handlerHolder.handler.removeCallbacks(runnable);
                        return UnitValue.INSTANCE;
                    }
                case 15:
                    {
                        File file = (File) this.capture0;
                        SuspendView suspendView = (SuspendView) this.arity;
                        String name = (String) obj;
                        UnitValue unit = UnitValue.INSTANCE;
                        // Only an event naming the captured file emits anything; other names just
                        // return Unit.
                        if (ObjectChecks.areEqual(name, file.getName())) {
                            ChannelProducer producer = (ChannelProducer) suspendView;
                            Object result = producer.channel.trySend(unit);
                            // A non-failed trySend is the fast path; on a FailedResult the send is
                            // handed to CoroutineLauncher.runBlocking with a CoroutineBlock for
                            // the same producer.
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
                        // The current process is cancelled before the new constraints state is
                        // offered to the producer.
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
                        // A null set skips the second call, so only the composition sees obj.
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
                        // The shutdown cause and the state change happen together while holding
                        // the monitor of recomposer.籩.
                        synchronized (recomposer.籩) {
                            // A null cause is stored as null. Otherwise a non-cancellation failure
                            // is attached to it as suppressed, so with cause IOException and
                            // failure IllegalStateException the stored cause is the IOException
                            // carrying the other.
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
                            // Publishes ShutDown as the final state after the cause is recorded.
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
                        SQLiteStatement sQLiteStatement6 = sQLiteConnection17.prepare("UPDATE workspec SET state=? WHERE id=?");
                        int changes;
                        // The statement is closed in finally even if binding or step throws.
                        try {
                            sQLiteStatement6.bindLong(1, WorkTypeConverters.stateToInt(state));
                            sQLiteStatement6.bindText(2, str3);
                            sQLiteStatement6.step();
                            // The result is the number of rows changed, boxed as an Integer: 1
                            // when the id matched, 0 when not.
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
                        SQLiteStatement sQLiteStatement7 = sQLiteConnection18.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                        ArrayList arrayList3;
                        try {
                            sQLiteStatement7.bindText(1, str4);
                            // Both maps are keyed by work-spec id and get an empty list for each
                            // id the query returns; the DAO's 虆 and case_ calls receive them
                            // before the second pass reads the lists back.
                            ArrayMap emptyMap = new ArrayMap<>(0);
                            ArrayMap emptyMap2 = new ArrayMap<>(0);
                            while (sQLiteStatement7.step()) {
                                String text = sQLiteStatement7.getText(0);
                                if (!emptyMap.containsKey(text)) {
                                    emptyMap.put(text, new ArrayList<>());
                                }
                                String text2 = sQLiteStatement7.getText(0);
                                if (!emptyMap2.containsKey(text2)) {
                                    emptyMap2.put(text2, new ArrayList<>());
                                }
                            }
                            // Resets the statement so the same query runs again for the second
                            // pass over the rows.
                            sQLiteStatement7.reset();
                            workSpecDao_Impl.虆(sQLiteConnection18, emptyMap);
                            workSpecDao_Impl.case_(sQLiteConnection18, emptyMap2);
                            arrayList3 = new ArrayList<>();
                            while (sQLiteStatement7.step()) {
                                String text3 = sQLiteStatement7.getText(0);
                                // Column indices follow the SELECT order: 0 id, 1 state, 2 output,
                                // 3 run_attempt_count, 4 generation, 5 to 13 constraint columns,
                                // 14 initial_delay through 22 stop_reason.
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
                                // SQLite has no boolean type, so any nonzero stored value counts
                                // as true.
                                boolean z5 = (int) sQLiteStatement7.getLong(7) != 0;
                                boolean z6 = (int) sQLiteStatement7.getLong(8) != 0;
                                boolean z7 = (int) sQLiteStatement7.getLong(9) != 0;
                                boolean z8 = (int) sQLiteStatement7.getLong(10) != 0;
                                long j8 = sQLiteStatement7.getLong(11);
                                long j9 = sQLiteStatement7.getLong(12);
                                LinkedHashSet triggers = WorkTypeConverters.case_(sQLiteStatement7.getBlob(13));
                                Constraints constraints = new Constraints(networkRequestCompat, intToNetworkType, z5, z6, z7, z8, j8, j9, triggers);
                                // Each result row gets the lists stored under its own id in the
                                // two maps.
                                List list3 = (List) MapLookups.getValue(sQLiteStatement7.getText(0), emptyMap);
                                List list4 = (List) MapLookups.getValue(sQLiteStatement7.getText(0), emptyMap2);
                                arrayList3.add(new WorkSpec.WorkInfoPojo(text3, intToState, fromByteArray, j2, j3, j4, constraints, i4, backoffPolicy,
                                        j5, j6, i7, i5, j7, i8, list3, list4));
                            }
                        } finally {
                            sQLiteStatement7.close();
                        }
                        return arrayList3;
                    }
                case 24:
                    {
                        Data data2 = (Data) this.capture0;
                        String str5 = (String) this.arity;
                        // Writes the captured Data, converted by Data.Companion.髍, as the output
                        // blob of the row with the captured id.
                        SQLiteStatement sQLiteStatement8 = ((SQLiteConnection) obj).prepare("UPDATE workspec SET output=? WHERE id=?");
                        try {
                            Data data = Data.EMPTY;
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
                    // Kinds with no branch here fail with a message such as "kind 3"; the catch
                    // below rethrows it unchanged.
                    throw new IllegalArgumentException("kind " + this.$arity);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets checked throwables escape without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
