package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds the current value, with null stored as NULL_SENTINEL, and hands one slot to each active
 * collector.
 */
internal class StateFlowImpl(initialState: Any) : ObjectPool<SingleOwnerGate>(), StateFlow, ScopeFactory, ValueHolder, ValueSource, Collector {
    companion object {
        @JvmField val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl::class.java, Any::class.java, "_state\$volatile")

        @JvmField val STATE_OFFSET : Long = UnsafeHolder.UNSAFE.objectFieldOffset(StateFlowImpl::class.java.getDeclaredField("_state\$volatile"))
    }

    @Volatile
    private var `_state$volatile`: Any? = initialState // T | NULL

    // odd while an update is notifying the slots
    @JvmField
    var sequence = 0

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): StateFlow {
        // other capacities or overflow modes need a fused shared flow
        return if ((capacity < 0 || capacity >= 2) && capacity != -2 || onBufferOverflow != 2)
            AppContextProvider.fuseSharedFlow(this, context, capacity, onBufferOverflow) else this
    }

    override suspend fun collect(collector: Collector) {
        val slot = allocateSlot()
        var oldState: Any? = null // previously emitted T!! | NULL (null -> NULL)
        val job = currentCoroutineContext()[TypedHandler]
        try {
            while (true) {
                val newState = STATE_UPDATER.get(this)
                if (job != null && !job.isActive) throw job.getCancellationException() // check for cancellation
                // oldState starts null, so the first value is always emitted. After that, a value
                // equal to the last emitted one is skipped.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === GenericSentinel.NULL_SENTINEL) null else newState)
                    oldState = newState
                }
                // wait for the next update unless one is already pending
                if (slot.owner.getAndSet(MiscUtils.STATE_NONE) !== MiscUtils.STATE_PENDING) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        while (!slot.owner.compareAndSet(MiscUtils.STATE_NONE, cont)) {
                            if (slot.owner.get() !== MiscUtils.STATE_NONE) {
                                cont.resume(Unit)
                                break
                            }
                        }
                    }
                }
            }
        } finally {
            releaseSlot(slot) // Release in finally for cancellation
        }
    }

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    override fun getValue(): Any? {
        val value = UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET)
        return if (value === GenericSentinel.NULL_SENTINEL) null else value // T | NULL (null -> NULL)
    }

    override fun createSlotArray(): Array<SingleOwnerGate?> {
        return arrayOfNulls(2)
    }

    fun compareAndSet(expect: Any?, update: Any): Boolean {
        var curSequence = 0
        var curSlots: Array<SingleOwnerGate?>? = null
        synchronized(this) {
            val curState = STATE_UPDATER.get(this)
            // A null expect makes this an unconditional set.
            if (expect != null && curState != expect) return false // CAS support
            if (curState == update) return true // Don't do anything if value is the same
            STATE_UPDATER.set(this, update)
            curSequence = sequence
            // An even sequence means no one is notifying, so this caller takes the odd value and
            // notifies.
            if ((curSequence and 1) == 0) { // Increment sequence to odd (updating state)
                curSequence++
                sequence = curSequence
            } else {
                // Someone else is notifying the slots, it will pick up the new state
                sequence = curSequence + 2
                return true
            }
            curSlots = slots
        }
        // Slots are notified outside the lock, and the loop repeats while updates arrived during
        // notification.
        while (true) {
            // mark every collector as pending and wake up the suspended ones
            val slotArray = curSlots
            if (slotArray != null) {
                for (slot in slotArray) {
                    if (slot == null) continue
                    val owner = slot.owner
                    while (true) {
                        val state = owner.get() ?: break // free slot
                        if (state === MiscUtils.STATE_PENDING) break // already pending
                        if (state === MiscUtils.STATE_NONE) {
                            // Marking an idle slot pending makes its collector loop instead of
                            // suspending.
                            if (owner.compareAndSet(state, MiscUtils.STATE_PENDING)) break
                        } else if (owner.compareAndSet(state, MiscUtils.STATE_NONE)) {
                            (state as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                if (sequence == curSequence) { // no new updates meanwhile
                    // The sequence is back to even, which means notification is finished.
                    sequence = curSequence + 1
                    return true
                }
                // state was updated again, notify the slots once more
                curSequence = sequence
                curSlots = slots
            }
        }
    }

    fun setValue(value: Any?) {
        compareAndSet(null, value ?: GenericSentinel.NULL_SENTINEL)
    }

    override fun createSlot(): SingleOwnerGate {
        return SingleOwnerGate()
    }
}
