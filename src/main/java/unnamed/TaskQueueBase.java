package unnamed;

/**
 * Base of the task queue screens.
 */
public abstract class TaskQueueBase {
}
