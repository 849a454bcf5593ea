/*
 * Application-wide CoroutineScope whose context adds ioDispatcher to the main immediate context,
 * plus two pools that are built lazily on first use.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class DispatchersHolder implements CoroutineScope {
   public static final DispatchersHolder INSTANCE = new DispatchersHolder();
   public static final NonRetryingFuture ioDispatcher = MiscHelpers.newEmptyCache();
   /**
    * Must stay below ioDispatcher: static fields initialize in textual order, so a reversed order
    * would pass null to plus.
    */
   public static final CoroutineContext context = AppDispatchers.mainImmediateContext.plus(DispatchersHolder.ioDispatcher);
   public static final SynchronizedLazy smallPool;
   public static final SynchronizedLazy largePool;

   @Override
   public final CoroutineContext getCoroutineContext() {
      return context;
   }

   static {
      PoolFactory smallFactory = new PoolFactory(6);
      smallPool = new SynchronizedLazy(smallFactory);
      PoolFactory largeFactory = new PoolFactory(7);
      largePool = new SynchronizedLazy(largeFactory);
   }
}
