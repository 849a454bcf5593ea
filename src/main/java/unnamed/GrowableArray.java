/*
 * Array of scheduler worker slots addressed by index that grows when a write lands past its end; a
 * read past the end returns null instead of throwing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

public final class GrowableArray {
    /**
     * Volatile so readers see a replacement array; get and set each read it once into a local so
     * they work on one snapshot.
     */
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int capacity) {
        this.array = new AtomicReferenceArray<>(capacity);
    }

    public final int length() {
        return array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> current = array;
        return index < current.length() ? current.get(index) : null;
    }

    public final void set(int index, CoroutineScheduler.Worker value) {
        AtomicReferenceArray<Object> current = array;
        int oldSize = current.length();
        if (index < oldSize) {
            current.set(index, value);
        } else {
            // Grow to at least twice the current size.
            int newSize = index + 1;
            int doubled = oldSize * 2;
            if (newSize < doubled) {
                // Example: with size 4, index 5 gives 6, which is below 8, so the new size is 8;
                // index 10 gives 11, which stays.
                newSize = doubled;
            }
            AtomicReferenceArray<Object> resized = new AtomicReferenceArray<>(newSize);
            for (int i = 0; i < oldSize; i++) {
                resized.set(i, current.get(i));
            }
            resized.set(index, value);
            // The new array is published only after the copy and the new value are in place, so
            // readers see either the old array or the complete new one.
            array = resized;
        }
    }
}
