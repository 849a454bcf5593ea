/*
 * Base type for tasks that implement EmptyRunnable and supply their work through deliver.
 */
package unnamed;

public abstract class PermissionResultTask implements EmptyRunnable
{
    public abstract void deliver();
}
