/*
 * Function object that renders a Glance image through the given composer in one of two modes fixed
 * by the constructor. The six-argument constructor sets index 0, which passes alpha to
 * ImageKt.case_. The five-argument constructor sets index 1, which calls ImageKt.虆 without alpha.
 * The second invoke argument is ignored, and the result is always UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;

public final class ImageComposable implements SuspendInvoker {
    /**
     * Set once per instance; any value other than 0 takes the default branch.
     */
    public final int index;
    public final AndroidResourceImageProvider provider;
    public final String contentDescription;
    public final GlanceModifier modifier;
    public final int alpha;
    public final ColorFilter colorFilter;

    public ImageComposable(AndroidResourceImageProvider provider, String co, GlanceModifier modifier, int alpha, ColorFilter colorFilter, int unused) {
        this.index = 0;
        this.provider = provider;
        this.contentDescription = co;
        this.modifier = modifier;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
    }

    @Override
    public final Object invoke(Object ob1, Object ob2) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (index) {
            case 0: {
                Composer composer = (Composer) ob1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(32769);
                ImageKt.case_(provider, contentDescription, modifier, alpha, colorFilter, composer, changed);
                return unit;
            }
            default: {
                Composer composer = (Composer) ob1;
                // In this mode alpha is not passed to the image call at all. It only feeds the
                // change flags, with its lowest bit set, so alpha 6 becomes 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(alpha | 1);
                ImageKt.虆(provider, contentDescription, modifier, colorFilter, composer, changed);
                return unit;
            }
        }
    }

    public ImageComposable(AndroidResourceImageProvider provider, String co, GlanceModifier modifier, ColorFilter colorFilter, int alpha) {
        this.index = 1;
        this.provider = provider;
        this.contentDescription = co;
        this.modifier = modifier;
        this.colorFilter = colorFilter;
        this.alpha = alpha;
    }
}
