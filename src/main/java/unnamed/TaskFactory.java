/*
 * Abstract factory returning a Play services Task built from an int, long and exception.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public abstract class TaskFactory {
  public abstract Task createFailedTask(
      int paramInt, long paramLong, Exception paramException);
}
