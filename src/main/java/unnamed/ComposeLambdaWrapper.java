/*
 * A two-argument function whose behaviour depends on the kind fixed by the constructor used. Kind
 * 0 is a fold step over coroutine context elements. It merges elements against a ValueHolder2
 * whose context loses each key that is merged. Kind 1 renders a composable lambda with the given
 * composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.coroutines.CoroutineContext;

public final class ComposeLambdaWrapper implements SuspendInvoker {
    public final int kind;
    public final Object payload;
    public final boolean flag;


    /**
     * The int argument is ignored, and this constructor always sets kind 1.
     */
    public ComposeLambdaWrapper(boolean z, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.kind = 1;
        this.flag = z;
        this.payload = composableLambdaImpl;
    }


    public ComposeLambdaWrapper(ValueHolder2 valueHolder, boolean z) {
        this.kind = 0;
        this.payload = valueHolder;
        this.flag = z;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        KeyedEntity element;
        int kind = this.kind;
        Object payload = this.payload;
        boolean z = this.flag;
        switch (kind) {
            case 0:
                ValueHolder2 accumulator = (ValueHolder2) payload;
                CoroutineContext acc = (CoroutineContext) obj;
                element = (KeyedEntity) obj2;
                // An element that is not ForChildCopyable is added to the accumulated context
                // unchanged.
                if (!(element instanceof ForChildCopyable)) {
                    return acc.plus((CoroutineContext)element);
                }
                KeyedEntity prevElement = ((CoroutineContext) accumulator.value).get(element.getKey());
                // If the holder's context has no element with this key, the element is added,
                // copied for a child when the flag is true. Otherwise, that key is removed from
                // the holder's context and the merged element is added.
                if (prevElement == null) {
                    return acc.plus(z ? ((ForChildCopyable) element).copyForChild() : (ForChildCopyable) element);
                } else {
                    accumulator.value = ((CoroutineContext) accumulator.value).minusKey(element.getKey());
                    return acc.plus(((ForChildCopyable) element).mergeForChild(prevElement));
                }
            default:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) payload;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposableHelper.renderLambda(z, composableLambdaImpl, composer, RecomposeScopeImplKt.case_(49));
                return UnitValue.INSTANCE;
        }
    }
}
