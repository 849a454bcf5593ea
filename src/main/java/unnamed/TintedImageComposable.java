/*
 * Glance composable body that draws the image from imageProvider at a 24 dp width, tinted through
 * colorProvider, and passes resourceName to GlanceCalls.image. It always returns
 * UnitValue.INSTANCE, whether it drew or skipped.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.unit.ColorProvider;

// Lambda to render tinted icon image
public final class TintedImageComposable implements SuspendInvoker {
    public final ColorProvider colorProvider;
    public final AndroidResourceImageProvider imageProvider;
    public final String resourceName;

    public TintedImageComposable(ColorProvider colorProvider, AndroidResourceImageProvider imageProvider, String resourceName) {
        this.colorProvider = colorProvider;
        this.imageProvider = imageProvider;
        this.resourceName = resourceName;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed must be an Integer bit mask from the composer, and the cast fails on anything
        // else.
        Composer composerObj = (Composer) composer;
        ComposerImpl composerImpl;
        // If the low two bits of changed equal 2 and getSkipping allows it, the body is skipped and
        // the earlier output is kept.
        if ((((Integer) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composerObj).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The tint filter is rebuilt on every call that is not skipped, so a new colorProvider
            // takes effect on the next recomposition.
            ColorFilter colorFilter = ColorFilter.Companion.tint(this.colorProvider);
            GlanceModifier.Companion companion = GlanceModifier.Companion;

            // fixed 24dp icon
            GlanceModifier modifier = GlanceCalls.width(companion, 24.0f);

            GlanceCalls.image(this.imageProvider, this.resourceName, modifier, 0, colorFilter, composerObj, 32768);
        }
        return UnitValue.INSTANCE;
    }
}
