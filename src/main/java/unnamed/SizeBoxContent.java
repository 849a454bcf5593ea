/*
 * Wraps one call to the Glance SizeBoxKt composable so it can be run later as a SuspendInvoker.
 * invoke forwards the stored packed size, content and size mode along with the changed flags, ORed
 * with 1 and passed through updateChangedFlags, and returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.appwidget.SizeBoxKt;
import androidx.glance.appwidget.SizeMode;

public final class SizeBoxContent implements SuspendInvoker {
    public final long packedSize;
    public final SuspendInvoker content;
    public final SizeMode sizeMode;
    public final int changed;

    public SizeBoxContent(int changed, long packedSize, SuspendInvoker content, SizeMode sizeMode) {
        this.packedSize = packedSize;
        this.sizeMode = sizeMode;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        SizeBoxKt.虆(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.packedSize, this.content, (Composer) composer, this.sizeMode);
        return UnitValue.INSTANCE;
    }
}
