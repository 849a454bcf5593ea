package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Emits the transformed value of each collected element.
fun <T, R> emitCollector(transform: suspend (T) -> R): suspend FlowCollector<R>.(T) -> Unit = { value ->
    emit(transform(value))
}
