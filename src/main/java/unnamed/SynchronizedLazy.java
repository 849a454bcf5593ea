/*
 * A lazy value computed at most once using double-checked locking. The volatile value field holds
 * the ApiLevelHelper.KIND_NINE sentinel until the first getValue, which rechecks under the lock,
 * runs the initializer, stores the result and drops the initializer. Later reads return the stored
 * value without taking the lock.
 */
package unnamed;

import kotlin.Lazy;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    public ResultSupplier initializer;
    private volatile Object value;
    public final Object lock;

    public SynchronizedLazy(@NonNull ResultSupplier initializer) {
        this.initializer = initializer;
        ApiLevelHelper uninitialized = ApiLevelHelper.KIND_NINE;
        this.value = uninitialized;
        this.lock = this;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != ApiLevelHelper.KIND_NINE;
    }

    @Override
    public final Object getValue() {
        Object current = this.value;
        Object uninitialized = ApiLevelHelper.KIND_NINE;
        if (current != uninitialized) {
            return current;
        }
        Object result;
        synchronized (this.lock) {
            result = this.value;
            if (result == uninitialized) {
                result = this.initializer.invoke();
                this.value = result;
                // Dropping the initializer lets whatever it references be garbage-collected.
                this.initializer = null;
            }
        }
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        // isInitialized is checked first, so toString never triggers the initializer.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
