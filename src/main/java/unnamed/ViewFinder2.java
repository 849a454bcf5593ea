/*
 * Each invoke returns the view with the stored id, fetched afresh through the host activity's
 * requireView.
 */
package unnamed;

public final class ViewFinder2 implements ResultSupplier {
    public final BaseMainActivity host;
    public final int viewId;

    public ViewFinder2(BaseMainActivity host, int viewId) {
        this.host = host;
        this.viewId = viewId;
    }

    @Override
    public final Object invoke() {
        return this.host.requireView(this.viewId);
    }
}
