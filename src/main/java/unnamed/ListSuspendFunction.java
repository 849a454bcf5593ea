/*
 * Two-argument suspend lambda over a list. Its variant picks the result: variant 0 wraps the list
 * in a TimestampRange, and any other variant wraps it in a DrawableResult. invoke builds a fresh
 * copy through create, bound to the given continuation, and runs that copy's body immediately with
 * Unit.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ListSuspendFunction extends AbstractLambda implements SuspendInvoker {
  public final int variant;
  public final List $items;

  public ListSuspendFunction(List list, Continuation continuation2, int i) {
    super(2, continuation2);
    this.variant = i;
    this.$items = list;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation2) {
    // create ignores its first argument and keeps the same list. Any non-zero variant is
    // normalized to 1, which selects the same branch in invokeSuspend.
    switch (this.variant) {
      case 0:
        return new ListSuspendFunction(this.$items, continuation2, 0);
      default:
        return new ListSuspendFunction(this.$items, continuation2, 1);
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.variant;
    UnitValue unit = UnitValue.INSTANCE;
    switch (i) {
      case 0:
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return ((ListSuspendFunction) create(scope, continuation)).invokeSuspend(unit);
      default:
        CoroutineScope scope2 = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        return ((ListSuspendFunction) create(scope2, continuation2)).invokeSuspend(unit);
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch (this.variant) {
      case 0:
        // The incoming result goes through ResultUtils.unwrapFailure before the list is wrapped.
        ResultUtils.unwrapFailure(obj);
        return new TimestampRange(this.$items);
      default:
        ResultUtils.unwrapFailure(obj);
        return new DrawableResult(this.$items);
    }
  }
}
