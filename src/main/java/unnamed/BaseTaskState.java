/*
 * Abstract type that adds nothing beyond what BaseAsyncTask provides.
 */
package unnamed;

public abstract class BaseTaskState extends BaseAsyncTask {}
