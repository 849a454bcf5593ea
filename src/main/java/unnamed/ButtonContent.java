/*
 * Holds the arguments for one Glance button and, when invoked as a composable lambda with a
 * Composer, passes them unchanged to ButtonsKt.case_ together with a changed-flags value, then
 * returns UnitValue.INSTANCE. The fields are fixed at construction, so every invocation renders
 * the same button.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.GlanceModifier;
import androidx.glance.action.StartActivityClassAction;
import androidx.glance.appwidget.components.ButtonsKt;
import androidx.glance.unit.ColorProvider;

public final class ButtonContent implements SuspendInvoker
{
    public final AndroidResourceImageProvider imageProvider;
    public final String text;
    public final StartActivityClassAction action;
    public final GlanceModifier modifier;
    public final boolean enabled;
    public final ColorProvider backgroundColor;
    public final ColorProvider foregroundColor;

    public ButtonContent(AndroidResourceImageProvider imageProvider, String text, StartActivityClassAction action,
            GlanceModifier modifier, boolean enabled, ColorProvider backgroundColor,
            ColorProvider foregroundColor, int flags)
    {
        this.imageProvider = imageProvider;
        this.text = text;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj)
    {
        Composer composer = (Composer) composerObj;
        // The flags come from updateChangedFlags(1), a constant, so the changedObj passed by the
        // caller does not affect them.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ButtonsKt.case_(imageProvider, text, action, modifier, enabled, backgroundColor, foregroundColor,
                composer, changed);
        return UnitValue.INSTANCE;
    }
}
