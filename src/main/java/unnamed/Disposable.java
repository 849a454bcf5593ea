package unnamed;

/**
 * A handle whose resources can be released.
 */
public interface Disposable {
}
