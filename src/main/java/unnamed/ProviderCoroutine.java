/*
 * A two-argument suspend lambda: the arity 2 is passed to AbstractLambda. invoke uses create to
 * build a fresh copy bound to the given completion, then runs that copy's invokeSuspend once with
 * Unit. Each copy carries the same fieldSet and a stateIndex, and each method switches on that
 * index, though the branches of invoke do the same work.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProviderCoroutine extends AbstractLambda implements Function2 {
   public final int stateIndex;
   public final AbstractFieldSet fieldSet;

   public ProviderCoroutine(AbstractFieldSet fieldSet, Continuation continuation, int stateIndex) {
      super(2, continuation);
      this.stateIndex = stateIndex;
      this.fieldSet = fieldSet;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Indexes 0 to 4 are copied as they are; any other value, negative or above 4, becomes 5.
      // Example: an instance with stateIndex 7 yields a copy with index 5, and one with -1 also
      // yields 5.
      int index = this.stateIndex; AbstractFieldSet owner = this.fieldSet; switch (index) { case 0:  return new ProviderCoroutine(owner, completion, 0); case 1:  return new ProviderCoroutine(owner, completion, 1); case 2:  return new ProviderCoroutine(owner, completion, 2); case 3:  return new ProviderCoroutine(owner, completion, 3); case 4:  return new ProviderCoroutine(owner, completion, 4); default:
      return new ProviderCoroutine(owner, completion, 5); }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      UnitValue unit = UnitValue.INSTANCE;
      // Both arguments are cast, so a scope that is not a CoroutineScope or a completion that is
      // not a Continuation throws ClassCastException.
      CoroutineScope launchScope = (CoroutineScope) scope;
      Continuation completion = (Continuation) continuation;
      // The copy's invokeSuspend result is dropped and Unit is returned; invoke does not call the
      // receiving instance's own invokeSuspend.
      int index = this.stateIndex; switch (index) { case 0:  ((ProviderCoroutine) this.create(launchScope, completion)).invokeSuspend(unit); return unit; case 1:  ((ProviderCoroutine) this.create(launchScope, completion)).invokeSuspend(unit); return unit; case 2:  ((ProviderCoroutine) this.create(launchScope, completion)).invokeSuspend(unit); return unit; case 3:  ((ProviderCoroutine) this.create(launchScope, completion)).invokeSuspend(unit); return unit; case 4:  ((ProviderCoroutine) this.create(launchScope, completion)).invokeSuspend(unit); return unit; default:
      ((ProviderCoroutine) this.create(launchScope, completion)).invokeSuspend(unit); return unit; }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      UnitValue unit = UnitValue.INSTANCE;
      // Every index passes result to ResultUtils.unwrapFailure and returns Unit, so no index has
      // further work.
      int index = this.stateIndex; switch (index) { case 0:  ResultUtils.unwrapFailure(result); return unit; case 1:  ResultUtils.unwrapFailure(result); return unit; case 2:  ResultUtils.unwrapFailure(result); return unit; case 3:  ResultUtils.unwrapFailure(result); return unit; case 4:  ResultUtils.unwrapFailure(result); return unit; default:
      { ResultUtils.unwrapFailure(result); return unit; } }
   }

}
