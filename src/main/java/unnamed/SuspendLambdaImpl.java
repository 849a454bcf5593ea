/*
 * Suspend lambda of arity two that takes a CoroutineScope and a Continuation. invoke builds a
 * fresh copy through create, bound to the given continuation, runs its body once, and returns Unit
 * without checking for suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * All three state indexes behave alike. create copies scope and index, and invokeSuspend passes
 * the result to ResultUtils.unwrapFailure before returning UnitValue.INSTANCE.
 */
public final class SuspendLambdaImpl extends AbstractLambda implements SuspendInvoker {
  public final int stateIndex;
  public final PackageReceiverTask scope;
  public SuspendLambdaImpl(PackageReceiverTask scope, Continuation continuation, int stateIndex) {
    // Arity 2 tells AbstractLambda that invoke takes two arguments.
    super(2, continuation);
    this.stateIndex = stateIndex;
    this.scope = scope;
  }
  @Override
  public final Continuation create(Object value, Continuation completion) {
    switch (stateIndex) {
      case 0: {
        return new SuspendLambdaImpl(this.scope, completion, 0);
      }
      case 1: {
        return new SuspendLambdaImpl(this.scope, completion, 1);
      }
      default: {
        return new SuspendLambdaImpl(this.scope, completion, 2);
      }
    }
  }
  @Override
  public final Object invoke(Object value, Object object) {
    switch (stateIndex) {
      case 0: {
        final Object value0 = UnitValue.INSTANCE;
        // Arguments of the wrong type throw ClassCastException here.
        final var value1 = (CoroutineScope) value;
        final var value2 = (Continuation) object;
        // create ignores the scope argument and copies this.scope into the new instance.
        var value3 = this.create(value1, value2);
        ((SuspendLambdaImpl) value3).invokeSuspend(value0);
        // Unit is returned whatever invokeSuspend produced.
        return value0;
      }
      case 1: {
        final Object value4 = UnitValue.INSTANCE;
        final var value5 = (CoroutineScope) value;
        final var value6 = (Continuation) object;
        var value7 = this.create(value5, value6);
        ((SuspendLambdaImpl) value7).invokeSuspend(value4);
        return value4;
      }
      default: {
        final Object value8 = UnitValue.INSTANCE;
        final var value9 = (CoroutineScope) value;
        final var value10 = (Continuation) object;
        var value11 = this.create(value9, value10);
        ((SuspendLambdaImpl) value11).invokeSuspend(value8);
        return value8;
      }
    }
  }
  @Override
  public final Object invokeSuspend(Object arg) {
    switch (stateIndex) {
      case 0: {
        // arg is the resumed result; when called through invoke it is always UnitValue.INSTANCE.
        ResultUtils.unwrapFailure(arg);
        return UnitValue.INSTANCE;
      }
      case 1: {
        ResultUtils.unwrapFailure(arg);
        return UnitValue.INSTANCE;
      }
      default: {
        ResultUtils.unwrapFailure(arg);
        return UnitValue.INSTANCE;
      }
    }
  }
}
