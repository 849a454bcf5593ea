/*
 * Billing client tasks that R8 merged into TaskRunnable and that no app code creates: the purchase
 * query, acknowledge and consume steps of the billing client's own PurchaseProcessor, whose class is
 * not in the tree. The served Play Billing library runs these steps itself, so the build leaves this
 * file out.
 */
package unnamed;

public final class LibraryBillingRunnables implements Runnable {
    public final int kind;
    public final Object target;
    public Object second;
    public Object third;

    public LibraryBillingRunnables(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 3, kind 4 and the default case forward to PurchaseProcessor. The types cast
            // here must match what was passed at construction.
            case 3:
                PurchaseProcessor.handleQuery((PurchaseProcessor) obj, (TaggedHandler) this.second,
                        (MultiTaskHolder) this.third);
                return;
            case 4:
                PurchaseProcessor.handleAck((PurchaseProcessor) obj, (MultiTaskHolder) this.second,
                        (AppGroupHost) this.third);
                return;
            default:
                PurchaseProcessor.handleConsume((PurchaseProcessor) obj, (TaggedString) this.second,
                        (AppGroupHost) this.third);
                return;
        }
    }
}
