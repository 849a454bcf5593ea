/*
 * Creates threads through the JVM default factory and renames each one PlayBillingLibrary-N,
 * numbering from 1 upward.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  public final AtomicInteger threadCounter = new AtomicInteger(1);

  public BillingThreadFactory(BillingClientImpl client) {}

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = this.defaultFactory.newThread(runnable);
    // getAndIncrement returns the old value and is atomic, so the first thread is
    // PlayBillingLibrary-1 and concurrent callers never share a number.
    String threadName = "PlayBillingLibrary-" + this.threadCounter.getAndIncrement();
    thread.setName(threadName);
    return thread;
  }
}
