/*
 * Zero-argument function that returns the ViewModel factory of the activity hosting a
 * ChapterOwner; requireActivity throws if it is not attached.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda implements ResultSupplier {
    public final ChapterOwner owner;

    public ViewModelFactoryGetter(ChapterOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
