package unnamed;

public final class ActivityFactoryGetter extends LambdaBase implements ResultSupplier {
    public final AppListFragment owner;

    public ActivityFactoryGetter(AppListFragment owner) {
        this.owner = owner;
        super(0);
    }

    @Override
    public final Object invoke() {
        return owner.禶().getDefaultViewModelProviderFactory();
    }
}
