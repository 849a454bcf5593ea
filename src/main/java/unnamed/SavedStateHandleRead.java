package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.internal.SavedStateHandleImpl;

import java.util.LinkedHashMap;

/**
 * The release build's inline copy of SavedStateHandle.get, moved out of BillingHelper's kind 7: it
 * reads the handle's private state maps, which no served lifecycle library lets it reach.
 */
public final class SavedStateHandleRead {
    public Object store;
    public Object value;

    /**
     * Here store is the key and value a SavedStateHandle. A non-null value from the flow holder
     * wins; otherwise the regular map entry is returned.
     */
    public Object getSavedValue(Object thisRef, DelegatedProperty property) {
        String str = (String) this.store;
        SavedStateHandleImpl handleImpl = ((SavedStateHandle) this.value).虆;
        LinkedHashMap regular = handleImpl.case_;
        LinkedHashMap flows = handleImpl.籩;
        try {
            // A ClassCastException here means the entry under this key is not a StateHolder.
            StateHolder holder = (StateHolder) flows.get(str);
            if (holder != null) {
                Object saved = holder.getValue();
                if (saved != null) {
                    return saved;
                }
            }
            return regular.get(str);
        } catch (ClassCastException e) {
            // the stored value has another type: forget the key
            regular.remove(str);
            // The key is removed from all three maps, so later reads return null instead of
            // throwing again.
            handleImpl.髍.remove(str);
            flows.remove(str);
            return null;
        }
    }
}
