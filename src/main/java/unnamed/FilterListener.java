package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Takes each value of the app-list filter as it changes.
 */
public interface FilterListener extends FlowCollector {
}
