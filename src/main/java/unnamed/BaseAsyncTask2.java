/*
 * Adds no members; it only fixes BackgroundTask as an abstract base.
 */
package unnamed;

public abstract class BaseAsyncTask2<P, U, R> extends BackgroundTask<P, U, R> {}
