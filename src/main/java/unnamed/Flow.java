package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A cold stream of values: collect hands each value to the collector, suspending as it needs.
 */
public interface Flow {
    Object collect(Emitter collector, Continuation continuation);
}
