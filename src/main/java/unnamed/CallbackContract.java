package unnamed;

/**
 * A callback that declares no members of its own.
 */
public interface CallbackContract {
}
