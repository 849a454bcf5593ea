/*
 * Composable callback that, when invoked with a Composer, calls one of three composables chosen by
 * branch, using the stored target, modifier, content and index. Branch 0 invokes a composable
 * lambda, branch 1 draws a LetterWidget action row, and any other branch draws a lazy vertical
 * grid. The second invoke argument is ignored, and each branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.GlanceModifier;
import androidx.glance.action.StartActivityClassAction;
import androidx.glance.appwidget.lazy.GridCells;
import androidx.glance.appwidget.lazy.LazyVerticalGridKt;

public final class LazyGridLambda implements SuspendInvoker {
    public final int branch;
    public final Object target;
    public final Object modifier;
    public final int index;
    public final Object content;

    /**
     * Ignores its branch argument and fixes branch to 2, so this form always builds the grid, with
     * index passed as the grid's third argument.
     */
    public LazyGridLambda(GridCells.Adaptive adaptive, GlanceModifier modifier, int index, UnaryFunction content, int branch) {
        this.branch = 2;
        this.target = adaptive;
        this.modifier = modifier;
        this.index = index;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int branch = this.branch;
        int bits = this.index;
        UnitValue unit = UnitValue.INSTANCE;
        Object content = this.content;
        Object modifier = this.modifier;
        Object target = this.target;
        switch (branch) {
            case 0:
                ComposableLambdaImpl composable = (ComposableLambdaImpl) target;
                Composer composer = (Composer) arg1;
                // Index is used as changed flags here: updateChangedFlags adjusts it and the low
                // bit is set afterwards, unlike branch 1, which sets it first.
                composable.invoke(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(bits) | 1);
                return unit;
            case 1:
                LetterWidget widget = (LetterWidget) target;
                StartActivityClassAction action = (StartActivityClassAction) modifier;
                GlanceModifier gm = (GlanceModifier) content;
                Composer composer2 = (Composer) arg1;
                // The low bit is set before updateChangedFlags runs, so the adjustment sees it.
                int changedVal = RecomposeScopeImplKt.updateChangedFlags(bits | 1);
                widget.ActionRow(action, gm, composer2, changedVal);
                return unit;
            default:
                GridCells.Adaptive adaptive = (GridCells.Adaptive) target;
                GlanceModifier mod = (GlanceModifier) modifier;
                UnaryFunction uf = (UnaryFunction) content;
                Composer composer3 = (Composer) arg1;
                // The grid gets flags built from 1 alone, and index travels as an ordinary
                // argument rather than as flags.
                int changedVal3 = RecomposeScopeImplKt.updateChangedFlags(1);
                GlanceCalls.lazyVerticalGrid(adaptive, mod, bits, uf, composer3, changedVal3);
                return unit;
        }
    }

    /**
     * Stores the arguments as given, so the caller chooses the branch, and target, modifier and
     * content must match that branch's casts.
     */
    public LazyGridLambda(Object target, Object modifier, Object content, int index, int branch) {
        this.branch = branch;
        this.target = target;
        this.modifier = modifier;
        this.content = content;
        this.index = index;
    }
}
