package unnamed;

public final class DelayedAction extends HeapNode {
  public final TaskDispatcher task;
  public final CancellableContinuation callback;

  public DelayedAction(TaskDispatcher dispatcher, long queueIndex, CancellableContinuation delay) {
    super(queueIndex);
    this.task = dispatcher;
    this.callback = delay;
  }

  @Override
  public final void run() {
    // Resumes the stored continuation on the task dispatcher.
    this.callback.resumeOn(this.task);
  }

  @Override
  public final String toString() {
    // Appends the continuation to the heap node's own string form.
    return super.toString() + this.callback;
  }
}
