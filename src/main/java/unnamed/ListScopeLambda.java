/*
 * Composable body that runs the stored content inside a Glance lazy scope: id 0 builds a lazy-list
 * scope, any other id a vertical-grid scope. Each call takes a Composer and the changed flags and
 * may skip the group. Otherwise it invokes content with a fresh scope, the same composer and 0,
 * and returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.glance.appwidget.lazy.LazyListKt$applyListScope$1$1$2$1;
import androidx.glance.appwidget.lazy.LazyVerticalGridKt$applyVerticalGridScope$1$1$2$1;

public final class ListScopeLambda implements SuspendInvoker {
    /**
     * 0 selects the list scope; every other value selects the grid scope.
     */
    public final int id;
    public final TriFunction content;

    public ListScopeLambda(TriFunction triFunction, int i) {
        this.id = i;
        this.content = triFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        UnitValue unitValue = UnitValue.INSTANCE;
        TriFunction triFunction = content;
        Object lazyListScope;
        Composer composer;
        int intValue;
        switch (i) {
            case 0:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                // When the low two bits of the flags equal 2, the inputs are unchanged, so a
                // skipping composer jumps to the group's end without calling content. Flags 6 give
                // 6 & 3 = 2 and may skip; flags 1 give 1 and always run.
                if ((intValue & 3) == 2) {
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.getSkipping()) {
                        gapComposer.skipToGroupEnd();
                        return unitValue;
                    }
                }
                lazyListScope = new LazyListKt$applyListScope$1$1$2$1();
                triFunction.invoke(lazyListScope, composer, Integer.valueOf(0));
                return unitValue;
            default:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if ((intValue & 3) == 2) {
                    GapComposer gapComposer2 = (GapComposer) composer;
                    if (gapComposer2.getSkipping()) {
                        gapComposer2.skipToGroupEnd();
                        return unitValue;
                    }
                }
                lazyListScope = new LazyVerticalGridKt$applyVerticalGridScope$1$1$2$1();
                triFunction.invoke(lazyListScope, composer, Integer.valueOf(0));
                return unitValue;
        }
    }
}
