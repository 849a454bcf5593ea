package unnamed;

import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelProvider extends Lambda implements ResultSupplier {
    public final int selector;

    public final ChapterOwner fragment;

    public FragmentViewModelProvider(ChapterOwner fragment, int selector) {
        super(0);
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 2 return the same value, as do 1 and 3; any other selector returns the
        // fragment itself, not a value reached through 禶().
        switch (selector) {
            case 0:
                return fragment.禶().getViewModelStore();
            case 1:
                return fragment.禶().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.禶().getViewModelStore();
            case 3:
                return fragment.禶().getDefaultViewModelCreationExtras();
            default:
                return fragment;
        }
    }
}
