/*
 * Packs one of several deferred operations into a no-argument ResultSupplier. The kind picks the
 * operation when invoke runs, and the two untyped slots hold its inputs, cast to whatever type
 * that branch expects. Kinds 0, 1 and 4 run for their side effects and return UnitValue.INSTANCE.
 * Kinds 2 and 3 return a built value, and any other kind applies a UnaryFunction to a
 * WorkDatabase. A slot of the wrong type for its kind throws ClassCastException only when invoke
 * runs, not at construction.
 */
package unnamed;

import android.content.Context;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.Recomposer;
import androidx.datastore.DataStoreFile;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.controllers.BaseConstraintController;
import androidx.work.impl.constraints.controllers.BaseConstraintController$track$1$listener$1;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import kotlinx.serialization.SerializationException;

public final class CompositeAction implements ResultSupplier {
    /**
     * Selects the branch in invoke; values 0 to 4 each have their own branch, and every other
     * value, negatives included, falls to default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CompositeAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BaseConstraintController baseConstraintController = (BaseConstraintController) this.first;
                BaseConstraintController$track$1$listener$1 createTracksPoints = (BaseConstraintController$track$1$listener$1) this.second;
                ConstraintTracker constraintTracker = baseConstraintController.case_;
                // The remove and the emptiness check share one synchronized block, so the
                // tracker's follow-up call happens only for the removal that leaves the set empty,
                // and removing a listener that was never registered changes nothing.
                synchronized (constraintTracker.髍) {
                    if (constraintTracker.籩.remove(createTracksPoints) && constraintTracker.籩.isEmpty()) {
                        constraintTracker.籩();
                    }
                }
                return UnitValue.INSTANCE;
            case 1:
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.first;
                UUID uuid = (UUID) this.second;
                WorkDatabase workDatabase = workManagerImpl.髍;
                // Schedulers.schedule is reached only after runInTransaction returns, so an
                // exception thrown inside the transaction skips scheduling.
                ResultDispatcher resultDispatcher = new ResultDispatcher(1, workManagerImpl, uuid);
                workDatabase.runInTransaction(new DispatchingTask(3, resultDispatcher));
                Schedulers.schedule(workManagerImpl.虆, workDatabase, workManagerImpl.驂);
                return UnitValue.INSTANCE;
            case 2:
                return new JsonNamesBuilder((TypeDescriptor) this.first, (BindingContext) this.second).invoke();
            case 3:
                Context context = (Context) this.first;
                PreferenceDataStoreSingletonDelegate preferenceDataStoreSingletonDelegate = (PreferenceDataStoreSingletonDelegate) this.second;
                // Appends the suffix to the delegate's stored name, so a name of "settings"
                // resolves through DataStoreFile to the file "settings.preferences_pb".
                return DataStoreFile.dataStoreFile(context, preferenceDataStoreSingletonDelegate.case_.concat(".preferences_pb"));
            case 4:
                final MutableScatterSet mutableScatterSet = (MutableScatterSet) this.first;
                final ControlledComposition controlledComposition = (ControlledComposition) this.second;
                ixa state = Recomposer.鑸;
                Object[] objArr = mutableScatterSet.虆;
                long[] jArr = mutableScatterSet.case_;
                // The metadata array packs eight control bytes into each long, and the loop stops
                // one word short of the array's last element, so length is the index of the last
                // word visited; an array of three longs scans words 0 and 1.
                int length = jArr.length - 2;
                if (length >= 0) {
                    int i2 = 0;
                    while (true) {
                        long j = jArr[i2];
                        // A word whose mask test shows no full slot is skipped whole. Otherwise
                        // each byte is checked in turn from the low end, and a byte below 128
                        // marks a full slot whose element sits at word index times eight plus byte
                        // index.
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Evaluates to 8 for every word before the last one visited and to 7
                            // when i2 equals length; with length 1, i2 0 gives 8 and i2 1 gives 7,
                            // and the 7 case returns right after its inner loop.
                            int i3 = 8 - ((~(i2 - length)) >>> 31);
                            for (int i4 = 0; i4 < i3; i4++) {
                                if ((255 & j) < 128) {
                                    // Each element found is handed to the composition, which must
                                    // be a CompositionImpl, or the cast throws at the first full
                                    // slot.
                                    Object obj2 = objArr[(i2 << 3) + i4];
                                    {
                                        ((CompositionImpl) controlledComposition).鷌(obj2);
                                    }
                                }
                                j >>= 8;
                            }
                            if (i3 != 8) {
                                return UnitValue.INSTANCE;
                            }
                        }
                        if (i2 == length) {
                            break;
                        }
                        i2++;
                    }
                }
                return UnitValue.INSTANCE;
            default:
                return ((UnaryFunction) this.first).invoke((WorkDatabase) this.second);
        }
    }
}
