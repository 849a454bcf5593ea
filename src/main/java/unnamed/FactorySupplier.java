/*
 * Builds a new object for an AppSizeListFragment on each invoke, chosen by index. Index 0 gives an
 * AppsAdapter over the fragment's app list as read at that call, and any other index gives a
 * FragmentImageCache for the fragment.
 */
package unnamed;

public final class FactorySupplier implements ResultSupplier {

    public final int index;
    public final AppSizeListFragment owner;

    public FactorySupplier(final AppSizeListFragment implementor, final int index) {
        this.index = index;
        this.owner = implementor;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        var implementor = owner;
        switch (index) {
            case 0:
                var ad = AppSizeListFragment.defaultDimension;
                return new AppsAdapter(implementor, implementor.getAppList());
            default:
                var dimen = AppSizeListFragment.defaultDimension;
                var manager32 = new FragmentImageCache(implementor);
                return manager32;
        }
    }
}
