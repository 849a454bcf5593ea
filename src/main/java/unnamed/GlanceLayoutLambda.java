/*
 * Compose lambda for Glance widget layouts that calls one of three layout functions when invoked
 * with a Composer. Kind 0 calls LazyListKt.虆, kind 1 calls LazyVerticalGridKt.虆 and any other kind
 * calls SizeBoxKt.case_, each given the stored id, the mode object and the content lambda. The
 * mode field holds an Alignment for kinds 0 and 1 and a SizeMode otherwise, and each branch casts
 * it to match, so kind and mode must agree. Each branch passes fixed changed flags instead of
 * reading changedArg, and every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.appwidget.SizeBoxKt;
import androidx.glance.appwidget.SizeMode;
import androidx.glance.appwidget.lazy.LazyListKt;
import androidx.glance.appwidget.lazy.LazyVerticalGridKt;
import androidx.glance.layout.Alignment;

public final class GlanceLayoutLambda implements SuspendInvoker {
    public final int kind;
    public final Object mode;
    public final long id;
    public final SuspendInvoker content;

    /**
     * Always sets kind to 2, so this lambda takes the SizeBox branch with mode as a SizeMode.
     */
    public GlanceLayoutLambda(int unused, long id, SuspendInvoker content, SizeMode mode) {
        this.kind = 2;
        this.mode = mode;
        this.id = id;
        this.content = content;
    }

    /**
     * kind must be 0 or 1 here, because any other value sends the Alignment into the SizeMode
     * cast, which throws.
     */
    public GlanceLayoutLambda(long id, Alignment alignment, ComposableLambdaImpl content, int unused, int kind) {
        this.kind = kind;
        this.id = id;
        this.mode = alignment;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        SuspendInvoker content = this.content;
        UnitValue unit = UnitValue.INSTANCE;
        Object mode = this.mode;
        switch (kind) {
            case 0: {
                Alignment alignment = (Alignment)mode;
                ComposableLambdaImpl lambda = (ComposableLambdaImpl)content;
                Composer composer = (Composer)composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                LazyListKt.虆(this.id, alignment, lambda, composer, changed);
                return unit;
            }
            case 1: {
                Alignment alignment = (Alignment)mode;
                ComposableLambdaImpl lambda = (ComposableLambdaImpl)content;
                Composer composer = (Composer)composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                LazyVerticalGridKt.虆(this.id, alignment, lambda, composer, changed);
                return unit;
            }
            // Covers kind 2 and every other value not matched above.
            default: {
                SizeMode sizeMode = (SizeMode)mode;
                Composer composer = (Composer)composerArg;
                SizeBoxKt.case_(RecomposeScopeImplKt.updateChangedFlags(1), this.id, this.content, composer, sizeMode);
                return unit;
            }
        }
    }
}
