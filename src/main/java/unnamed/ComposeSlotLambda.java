package unnamed;

/**
 * One class backs several lambdas. switchId picks the body, and the type of capturedValue must
 * match the case, or the cast throws ClassCastException. Every case returns UnitValue.INSTANCE.
 */
public final class ComposeSlotLambda implements TriFunction {
    public final int switchId;
    public final Object capturedValue;

    /**
     * The context argument is ignored; this constructor always selects case 3.
     */
    public ComposeSlotLambda(CollectorState capturedValue, CollectorContext context) {
        this.switchId = 3;
        this.capturedValue = capturedValue;
    }

    @Override // unnamed.TriFunction
    public final Object invoke(final Object first, final Object second, final Object third) {
        // Both cases take a Throwable as the first argument and ignore the other two.
        switch (this.switchId) {
            case 0: {
                final LambdaDispatcher lambdaDispatcher = (LambdaDispatcher) this.capturedValue;
                Throwable throwable = (Throwable) first;
                lambdaDispatcher.invoke(throwable);
                break;
            }
            case 3: {
                final CollectorState collectorState = (CollectorState) this.capturedValue;
                Throwable throwable = (Throwable) first;
                // The field is cleared through the updater before resetState runs, so readers of
                // the field see null first.
                CollectorState.stateUpdater.set(collectorState, null);
                collectorState.resetState(null);
                break;
            }
            default:
                break;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Any switchId other than 0 and 3 does nothing.
     */
    public ComposeSlotLambda(int switchId, Object capturedValue) {
        this.switchId = switchId;
        this.capturedValue = capturedValue;
    }
}
