package unnamed;

import androidx.annotation.NonNull;
import kotlin.coroutines.Continuation;

public final class NoRetryCallback extends BaseContinuation {
    @Override
    public final boolean isRecoverable(@NonNull Throwable exception) {
        // Reports every throwable as unrecoverable, whatever its type.
        return false;
    }

    public NoRetryCallback(@NonNull Continuation delegate, @NonNull TaskContext context) {
        super(delegate, context);
    }
}
