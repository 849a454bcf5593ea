package unnamed;

public final class DefaultFactoryProvider2 extends LambdaBase implements ResultSupplier {
    public final ArchiveAppsFrg storeOwner;

    public DefaultFactoryProvider2(ArchiveAppsFrg store) {
        super(0);
        this.storeOwner = store;
    }


    /**
     * Uses the activity's factory; requireActivity throws if the fragment is not attached.
     */
    @Override
    public final Object invoke() {
        return this.storeOwner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
