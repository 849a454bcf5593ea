package unnamed;

/**
 * Declares no fields or methods of its own.
 */
public final class EmptyDisposable implements Disposable {}
