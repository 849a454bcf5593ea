/*
 * Runnable wrapper that passes a delay and a flag to DelayedRunnable2, forwards run to the wrapped
 * runnable and describes itself in toString.
 */
package unnamed;

public final class RunnableTask extends DelayedRunnable2 {
    public final Runnable runnable;

    @Override
    public void run() {
        this.runnable.run();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Task[");
        Runnable runnable = this.runnable;
        sb.append(runnable.getClass().getSimpleName());
        sb.append('@');
        sb.append(AppUtils.hexAddress(runnable));
        sb.append(", ");
        sb.append(this.delayMillis);
        sb.append(", ");
        // Example: a wrapped MyJob with delayMillis 500 and repeating true prints Task[MyJob@…,
        // 500, Blocking], where the part after @ comes from AppUtils.hexAddress.
        sb.append(this.repeating ? "Blocking" : "Non-blocking");
        sb.append(']');
        return sb.toString();
    }

    public RunnableTask(Runnable runnable, long j, boolean z) {
      super(j, z);
      this.runnable = runnable;
   }
}
