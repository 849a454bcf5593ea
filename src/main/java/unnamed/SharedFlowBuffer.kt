package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * One array holds buffered values at indices [head, head + bufferSize), followed by waiting
 * emitters at [head + bufferSize, head + bufferSize + queueSize). Indices are absolute and only
 * grow.
 */
open class SharedFlowBuffer<T>(
    @JvmField val replay: Int,
    @JvmField val extraBufferCapacity: Int,
    @JvmField val onBufferOverflow: Int // overflow strategy, mapped through OverflowModes.ordinal
) : RelayBuffer(), SharedFlow<T>, FlowCollector<T>, FusibleFlow<T>, CancellableFlow<T> {
    // Stored state
    @JvmField var buffer: Array<Any?>? = null // null at start, allocated on first emit
    @JvmField var replayIndex: Long = 0 // index of the oldest value replayed to new collectors
    @JvmField var minCollectorIndex: Long = 0 // minimal index of active collectors
    @JvmField var bufferSize: Int = 0 // number of buffered values
    @JvmField var queueSize: Int = 0 // number of queued emitters

    /**
     * The head is the oldest index that is still needed, either for replay or by the slowest
     * collector.
     */
    fun getHead(): Long = minOf(minCollectorIndex, replayIndex)

    final override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): FusibleFlow<T> =
        ActivityProvider.fuseSharedFlow(this, context, capacity, onBufferOverflow)

    final override suspend fun collect(collector: FlowCollector<T>): Nothing = collectImpl(collector)

    @OptIn(InternalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    suspend fun collectImpl(collector: FlowCollector<T>): Nothing {
        // The slot is freed in the finally block, so it is also released on cancellation or when
        // the collector throws.
        val slot = allocateSlot() as RangeSelector
        try {
            val job = coroutineContext[Job]
            while (true) {
                val newValue = tryTakeValue(slot)
                if (newValue === ActivityProvider.NO_VALUE) {
                    awaitValue(slot) // await next value
                    continue
                }
                // Cancellation is checked after a value is taken, so a cancelled collector does
                // not get one more value.
                if (job != null && !job.isActive) throw job.getCancellationException()
                collector.emit(newValue as T)
            }
        } finally {
            freeSlot(slot)
        }
    }

    fun tryTakeValue(slot: RangeSelector): Any? {
        var resumes: Array<Continuation<Unit>?> = ContinuationArrays.NO_EMITTERS
        val value = synchronized(this) {
            val index = tryPeekLocked(slot)
            if (index < 0L) {
                ActivityProvider.NO_VALUE
            } else {
                val oldIndex = slot.pendingOffset
                val peeked = ActivityProvider.loadSlot(buffer, index)
                // if this is a waiting emitter, then take its value
                val newValue = if (peeked is Waiter) peeked.value else peeked
                slot.pendingOffset = index + 1
                resumes = updateCollectorIndexLocked(oldIndex)
                newValue
            }
        }
        // Continuations are resumed outside the lock, so resumed code never runs while holding
        // this monitor.
        for (resume in resumes) resume?.resume(Unit)
        return value
    }

    // returns -1 if caller needs to suspend
    fun tryPeekLocked(slot: RangeSelector): Long {
        val index = slot.pendingOffset
        // without buffer capacity a collector at the head may take a value straight from a waiting emitter
        if (index < getHead() + bufferSize || extraBufferCapacity <= 0 && index <= getHead() && queueSize != 0) {
            return index
        }
        return -1L
    }

    // Should be called under Lock(this). Returns a resume-list
    fun updateCollectorIndexLocked(oldIndex: Long): Array<Continuation<Unit>?> {
        val noValue = ActivityProvider.NO_VALUE
        var resumes: Array<Continuation<Unit>?> = ContinuationArrays.NO_EMITTERS
        // Only a collector that was the slowest one can free buffer space
        if (oldIndex > minCollectorIndex) return resumes
        val head = getHead()
        var newMinCollectorIndex = head + bufferSize
        // Without buffer capacity the value of a queued emitter can be taken as well
        if (extraBufferCapacity == 0 && queueSize > 0) newMinCollectorIndex++
        if (subscriberCount != 0) {
            val currentSlots = slots
            if (currentSlots != null) {
                for (slot in currentSlots) {
                    if (slot != null) {
                        val index = (slot as RangeSelector).pendingOffset
                        if (index >= 0L && index < newMinCollectorIndex) newMinCollectorIndex = index
                    }
                }
            }
        }
        if (newMinCollectorIndex <= minCollectorIndex) return resumes // nothing changes
        var newBufferEndIndex = getHead() + bufferSize // var to keep resulting tail of the buffer
        var maxResumeCount = queueSize
        if (subscriberCount > 0) {
            // With collectors, only as many emitters as the buffer capacity allows can be resumed
            maxResumeCount = minOf(maxResumeCount, extraBufferCapacity - (newBufferEndIndex - newMinCollectorIndex).toInt())
        }
        val newQueueEndIndex = queueSize + newBufferEndIndex
        if (maxResumeCount > 0) {
            resumes = arrayOfNulls<Continuation<Unit>>(maxResumeCount)
            val buffer = buffer
            var resumeCount = 0
            var curEmitterIndex = newBufferEndIndex
            // scan queue of emitters to resume one by one
            while (curEmitterIndex < newQueueEndIndex) {
                val emitter = ActivityProvider.loadSlot(buffer, curEmitterIndex)
                if (emitter !== noValue) {
                    emitter as Waiter
                    resumes[resumeCount++] = emitter.continuation
                    // Move the emitter's value into the buffer and mark its queue slot as taken
                    ActivityProvider.storeSlot(buffer, curEmitterIndex, noValue)
                    ActivityProvider.storeSlot(buffer, newBufferEndIndex, emitter.value)
                    newBufferEndIndex++
                    if (resumeCount >= maxResumeCount) break
                }
                curEmitterIndex++
            }
        }
        val newBufferSize = (newBufferEndIndex - head).toInt()
        // Without collectors nothing is pending past the buffer end
        val newMinIndex = if (subscriberCount == 0) newBufferEndIndex else newMinCollectorIndex
        // Example: replay 2, new buffer end 10 and new buffer size 5 give a replay index of at
        // least 8; it never moves back.
        var newReplayIndex = maxOf(replayIndex, newBufferEndIndex - minOf(replay, newBufferSize)) // don't let replay cache overflow
        // Without buffer capacity skip a taken emitter slot at the replay position
        if (extraBufferCapacity == 0 && newReplayIndex < newQueueEndIndex && ActivityProvider.loadSlot(buffer, newReplayIndex) == noValue) {
            newBufferEndIndex++
            newReplayIndex++
        }
        updateBufferLocked(newReplayIndex, newMinIndex, newBufferEndIndex, newQueueEndIndex)
        cleanupTailLocked()
        if (resumes.isEmpty()) return resumes
        return findSlotsToResumeLocked(resumes)
    }

    // Appends the continuations of collectors that can now take a value
    fun findSlotsToResumeLocked(resumesIn: Array<Continuation<Unit>?>): Array<Continuation<Unit>?> {
        var resumes = resumesIn
        var resumeCount = resumesIn.size
        if (subscriberCount != 0) {
            val currentSlots = slots
            if (currentSlots != null) {
                for (slot in currentSlots) {
                    if (slot != null) {
                        val collectorSlot = slot as RangeSelector
                        val cont = collectorSlot.continuation
                        if (cont != null && tryPeekLocked(collectorSlot) >= 0L) {
                            if (resumeCount >= resumes.size) resumes = resumes.copyOf(maxOf(2, resumes.size * 2))
                            resumes[resumeCount] = cont
                            collectorSlot.continuation = null
                            resumeCount++
                        }
                    }
                }
            }
        }
        return resumes
    }

    final override suspend fun emit(value: T) {
        // Try to emit without suspension
        if (tryEmit(value)) return
        suspendCancellableCoroutine<Unit> { cont ->
            var resumes: Array<Continuation<Unit>?> = ContinuationArrays.NO_EMITTERS
            var emitterListNode: Waiter? = null // until we enqueue it
            synchronized(this) {
                if (tryEmitLocked(value)) {
                    cont.resume(Unit)
                    resumes = findSlotsToResumeLocked(resumes)
                } else {
                    // add suspended emitter to the buffer
                    val emitter = Waiter(this, getHead() + (bufferSize + queueSize), value, cont)
                    emitterListNode = emitter
                    enqueueLocked(emitter)
                    queueSize++ // added to queue of waiting emitters
                    // synchronous shared flow might rendezvous with waiting emitter
                    if (extraBufferCapacity == 0) resumes = findSlotsToResumeLocked(resumes)
                }
            }
            // outside of the lock: register dispose on cancellation
            val node = emitterListNode
            // The cancellation handler is registered outside the lock; dispose then removes the
            // emitter from the queue.
            if (node != null) cont.invokeOnCancellation { node.dispose() }
            for (resume in resumes) resume?.resume(Unit)
        }
    }

    fun tryEmit(value: T): Boolean {
        var resumes: Array<Continuation<Unit>?> = ContinuationArrays.NO_EMITTERS
        val emitted = synchronized(this) {
            if (tryEmitLocked(value)) {
                resumes = findSlotsToResumeLocked(resumes)
                true
            } else {
                false
            }
        }
        for (resume in resumes) resume?.resume(Unit)
        return emitted
    }

    suspend fun awaitValue(slot: RangeSelector) {
        suspendCancellableCoroutine<Unit> { cont ->
            synchronized(this) {
                if (tryPeekLocked(slot) < 0L) {
                    slot.continuation = cont
                } else {
                    cont.resume(Unit)
                }
            }
        }
    }

    fun tryEmitLocked(value: T): Boolean {
        // Fast path without collectors
        if (subscriberCount == 0) {
            if (replay == 0) return true // no need to replay, just forget it now
            enqueueLocked(value) // enqueue to replayCache
            bufferSize++ // value was added to buffer
            // drop oldest from the buffer if it became more than replay size
            if (bufferSize > replay) dropOldestLocked()
            minCollectorIndex = getHead() + bufferSize
            return true
        }
        // With collectors we'll have to buffer
        // cannot emit now if buffer is full && blocked by slow collectors
        if (bufferSize >= extraBufferCapacity && minCollectorIndex <= replayIndex) {
            when (OverflowModes.ordinal(onBufferOverflow)) {
                0 -> return false // will suspend
                1 -> {} // force enqueue & drop oldest instead
                2 -> return true // just drop incoming
                else -> {
                    WhenBranches.noMatch()
                    return false
                }
            }
        }
        enqueueLocked(value)
        bufferSize++ // value was added to buffer
        // drop oldest from the buffer if it became more than buffer capacity
        if (bufferSize > extraBufferCapacity) dropOldestLocked()
        // keep replaySize not larger that needed
        if ((getHead() + bufferSize - replayIndex).toInt() > replay) {
            updateBufferLocked(replayIndex + 1, minCollectorIndex, getHead() + bufferSize, getHead() + bufferSize + queueSize)
        }
        return true
    }

    // enqueues item to buffer array, caller shall increment either bufferSize or queueSize
    fun enqueueLocked(value: Any?) {
        val size = bufferSize + queueSize
        val buffer = when (val curBuffer = buffer) {
            // The array starts at 2 entries and doubles, so its size stays a power of two, which
            // the masking in resizeBuffer relies on.
            null -> resizeBuffer(null, 0, 2)
            else -> if (size >= curBuffer.size) {
                resizeBuffer(curBuffer, size, curBuffer.size * 2)
            } else {
                curBuffer
            }
        }
        ActivityProvider.storeSlot(buffer, getHead() + size, value)
    }

    fun dropOldestLocked() {
        // Clears the reference so the dropped value can be collected.
        ActivityProvider.storeSlot(buffer, getHead(), null)
        bufferSize--
        val newHead = getHead() + 1
        // need to adjust replayIndex and minCollectorIndex
        if (replayIndex < newHead) replayIndex = newHead
        if (minCollectorIndex < newHead) {
            if (subscriberCount != 0) {
                val currentSlots = slots
                if (currentSlots != null) {
                    for (slot in currentSlots) {
                        if (slot != null) {
                            val collectorSlot = slot as RangeSelector
                            val index = collectorSlot.pendingOffset
                            // Collectors behind the new head skip ahead, and so miss the dropped
                            // value.
                            if (index >= 0L && index < newHead) collectorSlot.pendingOffset = newHead
                        }
                    }
                }
            }
            minCollectorIndex = newHead
        }
    }

    // Allocates a new buffer array and copies the first curSize items starting at head
    fun resizeBuffer(curBuffer: Array<Any?>?, curSize: Int, newSize: Int): Array<Any?> {
        // Doubling past the Int range gives a size of zero or below, which ends up here.
        if (newSize <= 0) throw IllegalStateException("Buffer size overflow")
        val newBuffer = arrayOfNulls<Any?>(newSize).also { buffer = it }
        if (curBuffer == null) return newBuffer
        val head = getHead()
        for (i in 0 until curSize) {
            val index = i + head
            // Entries keep their absolute index. Only their position changes, because the new
            // array is masked with a larger size.
            ActivityProvider.storeSlot(newBuffer, index, curBuffer[index.toInt() and (curBuffer.size - 1)])
        }
        return newBuffer
    }

    fun cleanupTailLocked() {
        // Nothing to clean up without buffer capacity and at most one queued emitter
        if (extraBufferCapacity == 0 && queueSize <= 1) return
        val buffer = buffer
        // Remove taken emitter slots from the end of the queue
        while (queueSize > 0 && ActivityProvider.loadSlot(buffer, getHead() + (bufferSize + queueSize) - 1) === ActivityProvider.NO_VALUE) {
            queueSize--
            ActivityProvider.storeSlot(buffer, getHead() + (bufferSize + queueSize), null)
        }
    }

    fun updateBufferLocked(
        newReplayIndex: Long,
        newMinCollectorIndex: Long,
        newBufferEndIndex: Long,
        newQueueEndIndex: Long
    ) {
        // cleanup removed values for better GC'ing
        val newHead = minOf(newMinCollectorIndex, newReplayIndex)
        // Entries below the new head are cleared so that no old values are kept reachable.
        for (index in getHead() until newHead) ActivityProvider.storeSlot(buffer, index, null)
        replayIndex = newReplayIndex
        minCollectorIndex = newMinCollectorIndex
        bufferSize = (newBufferEndIndex - newHead).toInt()
        queueSize = (newQueueEndIndex - newBufferEndIndex).toInt()
    }

    final override fun createSlot(): CollectorSlot {
        val slot = RangeSelector()
        // -1 marks a free slot; the index scans skip negative values.
        slot.pendingOffset = -1L
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    final override fun createSlotArray(): Array<CollectorSlot?> = arrayOfNulls<RangeSelector>(2) as Array<CollectorSlot?>
}
