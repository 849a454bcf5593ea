package unnamed;

import kotlin.Lazy;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A lazy value for one thread: no lock, the supplier runs on the first getValue.
 */
public final class UnsafeLazy implements Lazy, Serializable {
    public ResultSupplier supplier;
    /**
     * The value, or the uninitialized marker that the creator stores here.
     */
    public Object encoder;

    @Override
    public final Object getValue() {
        if (this.encoder == ApiLevelHelper.KIND_NINE) {
            this.encoder = this.supplier.invoke();
            this.supplier = null;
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
