/*
 * Library lambdas that R8 merged into LambdaDispatcher and that no app code creates: DataStoreImpl's
 * completion handler, Firebase Sessions' default SessionData (a newer version than the served 2.0.7),
 * kotlinx MutexImpl's unlock on cancel, the Recomposer's effect-job completion and RoomConnectionManager's
 * open callback. They read private members of the served datastore-core, compose-runtime, room-runtime
 * and kotlinx-coroutines, so the build leaves this file out; the served libraries do this work themselves.
 */
package unnamed;

import androidx.compose.runtime.Recomposer;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.FileStorageConnection;
import androidx.datastore.core.Final;
import androidx.datastore.core.StorageConnection;
import androidx.room.RoomConnectionManager;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.google.firebase.sessions.SessionData;
import com.google.firebase.sessions.SessionDataSerializer;

import java.util.concurrent.CancellationException;

public final class LibraryInternalLambdas implements UnaryFunction {
    /**
     * Selects which branch of invoke runs. The two-argument constructor accepts any value, and
     * invoke throws IllegalArgumentException, with the kind as its message, for anything other
     * than 10, 13, 19, 23 or 24.
     */
    public final int $kind;
    public final Object captured;

    /**
     * Always fixes kind 19, so invoke only closes the given collector state with a null cause.
     */
    public LibraryInternalLambdas(CollectorState collectorState, ContinuationDelegate owner) {
        this.$kind = 19;
        this.captured = collectorState;
    }

    public LibraryInternalLambdas(int kind, Object captured) {
        this.$kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.$kind) {
            // The argument is the completion Throwable, which is null when completion was normal.
            case 10: {
                DataStoreImpl dataStoreImpl = (DataStoreImpl) this.captured;
                SynchronizedLazy synchronizedLazy = dataStoreImpl.髕;
                Throwable th = (Throwable) it;
                // On failure, the throwable is wrapped in a Final and handed on before the storage
                // connection is closed.
                if (th != null) {
                    dataStoreImpl.襹.虆(new Final<>(th));
                }
                // Checking isInitialized first avoids creating the storage connection only to
                // close it at once.
                if (synchronizedLazy.isInitialized()) {
                    ((FileStorageConnection) (StorageConnection) synchronizedLazy.getValue()).close();
                }
                return UnitValue.INSTANCE;
            }
            case 13:
                // Ignores its argument and builds a SessionData from the captured serializer.
                return new SessionData(((SessionDataSerializer) this.captured).case_.case_(null), null, null);
            case 19:
                ((CollectorState) this.captured).close(null);
                return UnitValue.INSTANCE;
            case 23: {
                Recomposer recomposer = (Recomposer) this.captured;
                // The cause may be null; the cancellation built from it is either used to cancel
                // the running task or stored for later readers.
                Throwable cause = (Throwable) it;
                CancellationException createCancellation = ViewBinder.createCancellation("Recomposer effect job completed", cause);
                // Holding the recomposer's lock keeps the state change and the field updates
                // atomic for other code that synchronizes on the same lock.
                synchronized (recomposer.籩) {
                    TaskHandle taskHandle = recomposer.驂;
                    // With a live task handle, the state only reaches ShuttingDown, and the
                    // ConnectionLambda registered on the handle carries the original cause.
                    // Without one, shutdown finishes here with the cancellation stored.
                    if (taskHandle != null) {
                        recomposer.鷰.update(null, Recomposer.State.ShuttingDown);
                        taskHandle.cancelWith(createCancellation);
                        recomposer.鷾 = null;
                        taskHandle.createJob(new ConnectionLambda(19, recomposer, cause));
                    } else {
                        recomposer.鐹 = createCancellation;
                        recomposer.鷰.update(null, Recomposer.State.ShutDown);
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 24:
                ((RoomConnectionManager) this.captured).襹 = (SupportSQLiteDatabase) it;
                return UnitValue.INSTANCE;
            default:
                throw new IllegalArgumentException(String.valueOf(this.$kind));
        }
    }
}
