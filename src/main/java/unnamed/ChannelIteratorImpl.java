/*
 * Reads a BufferedChannel one element at a time in two steps. hasNext2 claims the next cell by
 * bumping the channel's counter, finds the cell's segment and reads it through updateCell. When
 * the cell is not ready, it suspends on a cancellable continuation. It caches the outcome in
 * state, and next then hands back that cached element and resets state. state moves between
 * UNINITIALIZED, CLOSED and a received element, while continuation is set only while a suspended
 * hasNext2 waits; onItemResult forwards segment callbacks to it. Calls must alternate: next
 * without a preceding successful hasNext2 fails an assertion.
 */
package unnamed;

import kotlin.Result.Failure;

public final class ChannelIteratorImpl implements ResultCallback4 {
    /**
     * Holds UNINITIALIZED before hasNext2 and after next, CLOSED once the channel is seen closed,
     * or otherwise the element hasNext2 read and next will return.
     */
    public Object state;
    /**
     * Waiter used during a suspended hasNext2; it is cleared to null once an element or the close
     * is seen, and onItemResult reads it.
     */
    public CancellableContinuation continuation;
    public final BufferedChannel channel;

    public ChannelIteratorImpl(BufferedChannel channel) {
        this.channel = channel;
        this.state = ChannelConstants.UNINITIALIZED;
    }

    public final Object next() {
        try {
            Object r = this.state;
            // A cached value is consumed once: state is reset before returning, so a second next
            // without hasNext2 reaches the assertion below.
            if (r != ChannelConstants.UNINITIALIZED) {
                this.state = ChannelConstants.UNINITIALIZED;
                // A CLOSED state left by hasNext2 makes next throw the channel's receive-side
                // close exception instead of returning a value.
                if (r == ChannelConstants.CLOSED) {
                    Throwable closedReceiveException = this.channel.closedReceiveException();
                    int enabled = StackTraceRecovery.enabled;
                    throw closedReceiveException;
                }
                return r;
            }
            Assertions.fail("`hasNext()` has not been invoked");
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onItemResult(SegmentBase segment, int index) {
        CancellableContinuation cont = this.continuation;
        if (cont != null) {
            cont.onSegmentResult(segment, index);
        }
    }

    /**
     * Returns Boolean true or false directly when the answer is known, otherwise whatever the
     * wrapped continuation reports. The channel is read only when state is UNINITIALIZED or
     * CLOSED; an element still cached from an earlier call makes it return true at once.
     */
    public final Object hasNext2(ContinuationBase c) {
        try {
            Object state = this.state;
            boolean hasNext = true;
            if (state == ChannelConstants.UNINITIALIZED || state == ChannelConstants.CLOSED) {
                BufferedChannel bufferedChannel = this.channel;
                // Starts from the channel's current segment and moves forward with findSegment as
                // the claimed positions pass beyond it.
                SegmentNode segment2 = (SegmentNode) BufferedChannel.sendSegmentUpdater.get(bufferedChannel);
                while (true) {
                    // A closed channel ends iteration: state becomes CLOSED, and the call throws
                    // the close cause or returns false when there is none.
                    if (bufferedChannel.isClosedForSend()) {
                        this.state = ChannelConstants.CLOSED;
                        Throwable closedSendException = bufferedChannel.closedSendException();
                        if (closedSendException != null) {
                            int enabled = StackTraceRecovery.enabled;
                            throw closedSendException;
                        }
                        hasNext = false;
                        break;
                    }
                    // Each attempt claims a new position and splits it into segment id and cell
                    // index; with a segment size of 32, position 70 gives segment 2, cell 6.
                    long andIncrement = BufferedChannel.sendCounterUpdater.getAndIncrement(bufferedChannel);
                    long j = ChannelConstants.SEGMENT_SIZE;
                    long j2 = andIncrement / j;
                    int i = (int) (andIncrement % j);
                    SegmentNode segment;
                    // A null from findSegment sends the loop back to claim another position
                    // instead of reading a cell.
                    if (segment2.segmentId != j2) {
                        segment = bufferedChannel.findSegment(j2, segment2);
                        if (segment == null) {
                            continue;
                        }
                    } else {
                        segment = segment2;
                    }
                    // The first attempt passes a null waiter; only a SUSPEND answer makes the code
                    // try the same cell again with this iterator as waiter.
                    Object r = bufferedChannel.updateCell(segment, i, andIncrement, null);
                    Object obj2 = ChannelConstants.FAILED;
                    if (r != obj2) {
                        Object obj3 = ChannelConstants.RETRY;
                        // RETRY gives up this cell; if the receivers counter is already past this
                        // position, the segment is marked cleaned before the next attempt.
                        if (r == obj3) {
                            if (andIncrement < bufferedChannel.receiversCounter()) {
                                segment.markCleaned();
                            }
                            segment2 = segment;
                            continue;
                        }
                        if (r == ChannelConstants.SUSPEND) {
                            BufferedChannel bufferedChannel2 = this.channel;
                            // Wraps the intercepted caller continuation so the answer can be
                            // delivered either right away or later through getResult.
                            CancellableContinuation safeResult = AppStatsRepositoryHelper.toSafeResult(ContinuationUtils.intercepted(c));
                            suspend:
                            {
                                try {
                                    // Set before the cell is retried with this as waiter, so that
                                    // onItemResult, called just below on FAILED, finds it.
                                    this.continuation = safeResult;
                                    Object updateCell = bufferedChannel2.updateCell(segment, i, andIncrement, this);
                                    // FAILED here passes the segment and cell to the continuation
                                    // through onItemResult and leaves the call pending, skipping
                                    // the resume with true.
                                    if (updateCell == obj2) {
                                        onItemResult(segment, i);
                                    } else {
                                        if (updateCell == obj3) {
                                            if (andIncrement < bufferedChannel2.receiversCounter()) {
                                                segment.markCleaned();
                                            }
                                            SegmentNode segment3 = (SegmentNode) BufferedChannel.sendSegmentUpdater.get(bufferedChannel2);
                                            // After RETRY this loop repeats the claim-and-read
                                            // steps with this iterator as waiter; it now resumes
                                            // the continuation itself instead of returning a
                                            // value.
                                            while (true) {
                                                // A close seen while waiting clears continuation,
                                                // sets CLOSED and resumes with false, or with a
                                                // Failure that carries the close cause.
                                                if (bufferedChannel2.isClosedForSend()) {
                                                    CancellableContinuation cont = this.continuation;
                                                    this.continuation = null;
                                                    this.state = ChannelConstants.CLOSED;
                                                    Throwable closedSendException2 = bufferedChannel.closedSendException();
                                                    if (closedSendException2 == null) {
                                                        cont.resumeWith(Boolean.FALSE);
                                                        break suspend;
                                                    }
                                                    cont.resumeWith(new Failure(closedSendException2));
                                                    break suspend;
                                                }
                                                long andIncrement2 = BufferedChannel.sendCounterUpdater.getAndIncrement(bufferedChannel2);
                                                long j3 = ChannelConstants.SEGMENT_SIZE;
                                                long j4 = andIncrement2 / j3;
                                                int i2 = (int) (andIncrement2 % j3);
                                                if (segment3.segmentId != j4) {
                                                    SegmentNode segment4 = bufferedChannel2.findSegment(j4, segment3);
                                                    if (segment4 == null) {
                                                        continue;
                                                    }
                                                    segment3 = segment4;
                                                }
                                                Object updateCell2 = bufferedChannel2.updateCell(segment3, i2, andIncrement2, this);
                                                if (updateCell2 == ChannelConstants.FAILED) {
                                                    onItemResult(segment3, i2);
                                                    break suspend;
                                                }
                                                if (updateCell2 == ChannelConstants.RETRY) {
                                                    if (andIncrement2 < bufferedChannel2.receiversCounter()) {
                                                        segment3.markCleaned();
                                                    }
                                                    continue;
                                                }
                                                // A second SUSPEND on this path raises
                                                // IllegalStateException, and the catch below then
                                                // cancels the continuation.
                                                if (updateCell2 == ChannelConstants.SUSPEND) {
                                                    throw new IllegalStateException("unexpected");
                                                }
                                                // An element ends the loop: it is cached in state,
                                                // the waiter is dropped and the code below resumes
                                                // with true.
                                                segment3.markCleaned();
                                                this.state = updateCell2;
                                                this.continuation = null;
                                                break;
                                            }
                                        } else {
                                            segment.markCleaned();
                                            this.state = updateCell;
                                            this.continuation = null;
                                        }
                                        // Reached only once state holds an element, from either of
                                        // the two branches above.
                                        safeResult.resume(Boolean.TRUE, null);
                                    }
                                } catch (Throwable th) {
                                    // Any throw cancels the wrapped continuation before it
                                    // propagates, so the caller is not left waiting on it.
                                    safeResult.cancel();
                                    throw th;
                                }
                            }
                            return safeResult.getResult();
                        }
                        // Any other value is the element itself: the cell is marked cleaned, the
                        // value is cached and true is returned.
                        segment.markCleaned();
                        this.state = r;
                        break;
                    }
                    Assertions.fail("unreachable");
                    return null;
                }
            }
            return hasNext;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
