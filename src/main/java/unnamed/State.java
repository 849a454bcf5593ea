package unnamed;

/**
 * A job state that is still incomplete.
 */
public interface State {
}
