/*
 * Coroutine context key identified by a ThreadLocal. Two keys are equal when their ThreadLocal
 * objects are equal, and hashCode comes from the ThreadLocal, so equal keys hash alike.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalKey implements CoroutineContext.Key {
  public final ThreadLocal threadLocal;

  public ThreadLocalKey(ThreadLocal threadLocal) {
    this.threadLocal = threadLocal;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      if (other instanceof ThreadLocalKey) {
        ThreadLocalKey key = (ThreadLocalKey)other;
        // Intrinsics.areEqual is a null-safe equals, so two keys that both hold null compare equal
        // here.
        if (Intrinsics.areEqual(this.threadLocal, key.threadLocal)) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    return this.threadLocal.hashCode();
  }

  @Override
  public final String toString() {
    return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
  }
}
