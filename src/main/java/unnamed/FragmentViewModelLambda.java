package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelLambda extends Lambda implements Condition {
    public final ArchiveAppsFrg fragment;
    public final int index;

    public FragmentViewModelLambda(ArchiveAppsFrg archiveAppsFrg, int i) {
        super(0);
        this.index = i;
        this.fragment = archiveAppsFrg;
    }

    /**
     * Indexes 0, 2 and 4 return the ViewModelStore; 1, 3 and every other value return the default
     * creation extras.
     */
    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        switch (this.index) {
            case 0:
                return fragment.禶().getViewModelStore();
            case 1:
                return fragment.禶().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.禶().getViewModelStore();
            case 3:
                return fragment.禶().getDefaultViewModelCreationExtras();
            case 4:
                return fragment.禶().getViewModelStore();
            default:
                return fragment.禶().getDefaultViewModelCreationExtras();
        }
    }
}
