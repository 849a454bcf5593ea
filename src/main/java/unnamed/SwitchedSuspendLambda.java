/*
 * One suspend lambda class with behaviour chosen by kind. Kinds 0, 1, 3 and 4 return what the
 * supplier block yields. Kinds 2 and 5 run the block and return Unit. Any other kind ignores the
 * block and calls System.gc(). invoke builds a fresh copy with create, which keeps kind and block
 * but binds the new completion, then runs invokeSuspend on that copy.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SwitchedSuspendLambda extends AbstractLambda implements SuspendInvoker {
   public final int kind;
   public final ResultSupplier block;

   public SwitchedSuspendLambda(ResultSupplier block, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.block = block;
   }

   public final Object invoke(Object scope, Object completion) {
      switch (this.kind) {
         case 0:
            // The scope argument is ignored; create binds only the completion.
            return ((SwitchedSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(UnitValue.INSTANCE);
         case 1:
            return ((SwitchedSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(UnitValue.INSTANCE);
         case 2:
            ((SwitchedSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
         case 3:
            return ((SwitchedSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(UnitValue.INSTANCE);
         case 4:
            return ((SwitchedSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(UnitValue.INSTANCE);
         case 5:
            ((SwitchedSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
         default:
            ((SwitchedSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
      }
   }

   /**
    * value is ignored; kinds 0 to 5 keep their number, and every other kind becomes 6, which takes
    * the same default branch.
    */
   public final Continuation create(Object value, Continuation completion) {
      switch (this.kind) {
         case 0:
            return new SwitchedSuspendLambda(this.block, completion, 0);
         case 1:
            return new SwitchedSuspendLambda(this.block, completion, 1);
         case 2:
            return new SwitchedSuspendLambda(this.block, completion, 2);
         case 3:
            return new SwitchedSuspendLambda(this.block, completion, 3);
         case 4:
            return new SwitchedSuspendLambda(this.block, completion, 4);
         case 5:
            return new SwitchedSuspendLambda(this.block, completion, 5);
         default:
            return new SwitchedSuspendLambda(this.block, completion, 6);
      }
   }

   public final Object invokeSuspend(Object $result) {
      switch (this.kind) {
         case 0:
            // Every branch first passes $result to unwrapFailure, then acts.
            ResultUtils.unwrapFailure($result);
            return this.block.invoke();
         case 1:
            ResultUtils.unwrapFailure($result);
            return this.block.invoke();
         case 2:
            ResultUtils.unwrapFailure($result);
            this.block.invoke();
            return UnitValue.INSTANCE;
         case 3:
            ResultUtils.unwrapFailure($result);
            return this.block.invoke();
         case 4:
            ResultUtils.unwrapFailure($result);
            return this.block.invoke();
         case 5:
            ResultUtils.unwrapFailure($result);
            this.block.invoke();
            return UnitValue.INSTANCE;
         default:
            ResultUtils.unwrapFailure($result);
            // The default kind never calls block.
            System.gc();
            return UnitValue.INSTANCE;
      }
   }
}
