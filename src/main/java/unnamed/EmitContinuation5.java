/*
 * Continuation frame for SuspendEmitter.emit. On resume it stores the result, sets the top bit of
 * flags, and calls emit again with a null value and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation5 extends ContinuationBase {
   public Object result;
   public int flags;

   public final SuspendEmitter emitter;
   public SuspendEmitter flow;
   public Object value;

   public EmitContinuation5(SuspendEmitter emitter, Continuation completion) {
      super(completion);
      this.emitter = emitter;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.flags = flags | Integer.MIN_VALUE;
      return this.emitter.emit((Object)null, this);
   }
}
