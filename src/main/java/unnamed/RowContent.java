/*
 * Captures the arguments for a Glance row and, when invoked with a composer, draws that row with
 * the stored alignments and content lambda. A fixed changed-flags value replaces the flags passed
 * in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.RowKt;

public final class RowContent implements SuspendInvoker {
    public final GlanceModifier modifier;
    public final int horizontalAlignment;
    public final int verticalAlignment;
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    
    public RowContent(GlanceModifier modifier, int horizontalAlignment, int verticalAlignment, ComposableLambdaImpl content, int icon, int changedFlags) {
        this.modifier = modifier;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer c = (Composer) composer;
        int processedFlags = ((Integer) flags).intValue();
        // The incoming flags are overwritten, so the value derived from 3073 is always the one
        // passed on.
        processedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        GlanceCalls.row(modifier, horizontalAlignment, verticalAlignment, (kotlin.jvm.functions.Function3) content, c, processedFlags, changedFlags);
        return UnitValue.INSTANCE;
    }
}
