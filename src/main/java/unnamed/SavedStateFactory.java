package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateFactory extends AbstractSavedStateViewModelFactory {
    public final boolean fromIntent;
    /**
     * The owner's registry, lifecycle and intent extras. The base class itself is built without
     * them and takes the same three from the creation extras that the owner hands to the
     * ViewModelProvider.
     */
    public SavedStateRegistry savedStateRegistry;
    public Lifecycle lifecycle;
    public Bundle defaultArgs;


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

    /**
     * A view model with a SavedStateHandle constructor gets the handle; any other is built with its
     * no-argument constructor.
     */
    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        try {
            try {
                return modelClass.getConstructor(SavedStateHandle.class).newInstance(handle);
            } catch (NoSuchMethodException e) {
                return modelClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
