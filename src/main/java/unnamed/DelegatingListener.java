/*
 * Forwards each item result and its index straight to the wrapped continuation's resumeItem.
 */
package unnamed;

public final class DelegatingListener implements ResultCallback4 {
    public final CancellableContinuation delegate;

    public DelegatingListener(CancellableContinuation cancellableContinuation) {
        this.delegate = cancellableContinuation;
    }

    @Override
    public final void onItemResult(CountedSegment countedSegment, int i) {
        this.delegate.resumeItem(countedSegment, i);
    }
}
