package unnamed;

import androidx.lifecycle.SavedStateHandle;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * A view-model property kept in the SavedStateHandle under key, so it survives process death.
 * Every read returns the handle's current value.
 */
public final class SavedStateDelegate<T> implements ReadOnlyProperty<Object, T> {
    public final int kind;
    public final SavedStateHandle handle;
    public final String key;

    public SavedStateDelegate(int kind, SavedStateHandle handle, String key, boolean nullable) {
        this.kind = kind;
        this.handle = handle;
        this.key = key;
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return handle.get(key);
    }
}
