/*
 * Composable callback that draws an action box on the stored widget. It passes along the width,
 * height, click action and inner content captured at construction. The composer arrives as the
 * first argument, and the second argument, an Integer, is only null-checked.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.action.Action;

public final class ActionButtonComposable implements SuspendInvoker {
    public final LetterWidget widget;
    public final float width;
    public final float height;
    public final Action action;
    public final ComposableLambdaImpl content;

    /**
     * The trailing int is accepted but never stored.
     */
    public ActionButtonComposable(final LetterWidget lw, final float width, final float height, final Action action, ComposableLambdaImpl cla, final int n) {
        this.widget = lw;
        this.width = width;
        this.height = height;
        this.action = action;
        this.content = cla;
    }

    @Override
    public final Object invoke(final Object object, final Object o) {
        final Composer composer = (Composer) object;
        ((Integer)o).getClass();
        // The change flags come from a fixed mask rather than from the incoming Integer, so every
        // invocation passes the same flags to ActionBox.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(35841);
        this.widget.ActionBox(this.width, this.height, this.action, (kotlin.jvm.functions.Function2) this.content, composer, changed);
        return UnitValue.INSTANCE;
    }
}
