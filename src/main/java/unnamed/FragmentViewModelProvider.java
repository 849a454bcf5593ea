package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;

/**
 * id 0 supplies the ViewModelStore; any other id supplies the default creation extras. Both come
 * from owner.禶().
 */
public final class FragmentViewModelProvider extends Lambda implements ResultSupplier {
    public final int id;
    public final RenameDialogFragment owner;

    public FragmentViewModelProvider(RenameDialogFragment renameDialogFragment, int i) {
        super(0);
        this.id = i;
        this.owner = renameDialogFragment;
    }

    @Override
    public final Object invoke() {
        int i = id;
        Fragment fragment = owner;
        Object viewModelStore;
        switch (i) {
            case 0:
                viewModelStore = fragment.禶().getViewModelStore();
                return viewModelStore;
            default:
                viewModelStore = fragment.禶().getDefaultViewModelCreationExtras();
                return viewModelStore;
        }
    }
}
