package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A cold stream of values: collect hands each value to the collector, suspending as it needs.
 */
public interface Flow extends kotlinx.coroutines.flow.Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
