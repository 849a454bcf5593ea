package unnamed

import kotlin.coroutines.CoroutineContext

internal class CallbackFlowBuilder(
    @JvmField val block: Function2<*, *, *>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: Int
) : ChannelFlowBuilder(block, context, capacity, onBufferOverflow, 0) {
    /**
     * The copy keeps the same block and takes only the new context, capacity and overflow
     * settings.
     */
    override fun copyWith(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): ChannelFlow {
        return CallbackFlowBuilder(block, context, capacity, onBufferOverflow)
    }

    override suspend fun collectTo(scope: ProducerScope<*>) {
        super.collectTo(scope)
        // After the block returns, the channel must already be closed for send. Otherwise
        // collection fails.
        if (!(scope as ProducerScopeImpl).channel.isClosedForSend()) ArgsCheck.fail("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
    }
}
