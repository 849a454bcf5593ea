package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.lorsaza.gphone.app2sd.setup.BaseStepFragment;

public class SharedElemViewModel extends ViewModel {
    /**
     * Holds one property whose name is the fallback saved-state key.
     */
    public static final SharedMarker2[] delegatedProperties;

    static {
        final SharedMarker2 receiverlessProperty = new ReceiverlessProperty(SharedElemViewModel.class, "m_bSharedElemTransEnabled",
            "getM_bSharedElemTransEnabled$AppMgrCoreLib()Z");
        delegatedProperties = new SharedMarker2[]{receiverlessProperty};
    }

    @NonNull
    public final BillingHelper setting;

    public SharedElemViewModel(SavedStateHandle savedStateHandle) {
        String key = BaseStepFragment.EXTRA_STEP;
        final Boolean defaultValue = Boolean.FALSE;
        // Uses the property name as the key when BaseStepFragment.EXTRA_STEP is null.
        if (key == null) {
            key = delegatedProperties[0].getName();
        }
        // Store the default value only when the handle has no entry for the key yet
        if (!savedStateHandle.contains(key)) {
            // An existing saved value for the key is kept, so restored state is not reset to
            // false.
            savedStateHandle.set(key, defaultValue);
        }
        this.setting = new BillingHelper(7, savedStateHandle, key, false);
    }
}
