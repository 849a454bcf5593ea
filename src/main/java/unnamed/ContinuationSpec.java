package unnamed;

import kotlin.Lazy;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A lazy value for several threads without a lock: the supplier may run more than once at the
 * same time, and the first result stored is the one every caller gets.
 */
public final class ContinuationSpec implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater<ContinuationSpec, Object> encoderUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ContinuationSpec.class, Object.class, "encoder");

    public volatile ResultSupplier supplier;
    /**
     * The value, or the uninitialized marker that the creator stores here.
     */
    public volatile Object encoder;

    @Override
    public final Object getValue() {
        Object marker = ApiLevelHelper.KIND_NINE;
        Object current = this.encoder;
        if (current != marker) {
            return current;
        }
        ResultSupplier initializer = this.supplier;
        if (initializer != null) {
            Object newValue = initializer.invoke();
            if (encoderUpdater.compareAndSet(this, marker, newValue)) {
                this.supplier = null;
                return newValue;
            }
        }
        return this.encoder;
    }

    @Override
    public final boolean isInitialized() {
        return this.encoder != ApiLevelHelper.KIND_NINE;
    }

    @NonNull
    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
