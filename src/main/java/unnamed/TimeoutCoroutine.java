package unnamed;

public final class TimeoutCoroutine extends ScopedCoroutine implements Runnable {
  public final long timeoutMillis;

  public TimeoutCoroutine(long timeoutMillis, ContinuationBase continuationBase) {
    super(continuationBase, continuationBase.getContext());
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public final void run() {
    // Runs when the timeout fires; cancels with a message such as "Timed out waiting for 5000 ms".
    Base64Codec.prepareTimeout(continuation);
    StringBuilder sb = new StringBuilder("Timed out waiting for ");
    sb.append(this.timeoutMillis);
    sb.append(" ms");
    cancelCoroutine(new ScopeCancellationException(sb.toString(), this));
  }

  @Override
  public final String nameString() {
    // With 5000 this appends "(timeMillis=5000)" to the base name.
    return super.nameString() + "(timeMillis=" + this.timeoutMillis + ')';
  }
}
