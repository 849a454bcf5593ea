package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;

public final class SavedStateFactory extends AbstractSavedStateViewModelFactory {
    public final boolean fromIntent;


    public SavedStateFactory(FragmentActivity owner, boolean fromIntent) {
        super();
        Bundle bundle = null;
        // Intent extras become the default arguments. With no intent or no extras, defaultArgs
        // stays null.
        if (owner.getIntent() != null) {
            bundle = owner.getIntent().getExtras();
        }
        this.savedStateRegistry = owner.getSavedStateRegistry();
        this.lifecycle = owner.getLifecycle();
        this.defaultArgs = bundle;
        this.fromIntent = fromIntent;
    }
}
