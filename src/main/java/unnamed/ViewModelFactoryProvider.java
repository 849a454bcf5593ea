/*
 * Lazily supplies the default view model factory of the activity hosting the given rename dialog
 * fragment.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements ResultSupplier {
    public final RenameDialogFragment owner;

    public ViewModelFactoryProvider(RenameDialogFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
