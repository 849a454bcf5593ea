/*
 * Receives Glance modifier elements one at a time and sorts them into ValueHolder2 slots that the
 * caller reads afterwards. Action, width, height, enabled and semantics elements overwrite their
 * slot, so the last one wins. Padding elements add up, and a corner radius stores only its
 * Dimension. A background image is applied at once to the main view of the RemoteViews. Alignment
 * elements and element types not listed here change no slot. Every handled element returns Unit.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;
import androidx.glance.appwidget.AlignmentModifier;
import androidx.glance.appwidget.CornerRadiusModifier;
import androidx.glance.appwidget.EnabledModifier;
import androidx.glance.appwidget.InsertedViewInfo;
import androidx.glance.appwidget.TranslationContext;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.PaddingModifier;
import androidx.glance.layout.WidthModifier;
import androidx.glance.semantics.SemanticsModifier;
import androidx.glance.unit.Dimension;

import java.util.Objects;

public final class ModifierApplier
implements SuspendInvoker {
    public final ValueHolder2 actionSlot;
    public final ValueHolder2 cornerRadiusSlot;
    public final ValueHolder2 enabledSlot;
    public final ValueHolder2 heightSlot;
    public final InsertedViewInfo insertedViewInfo;
    public final ValueHolder2 paddingSlot;
    public final RemoteViews remoteViews;
    public final ValueHolder2 semanticsSlot;
    public final ValueHolder2 widthSlot;

    public ModifierApplier(ValueHolder2 actionSlot, ValueHolder2 widthSlot, ValueHolder2 heightSlot, Context context, RemoteViews remoteViews, InsertedViewInfo insertedViewInfo, ValueHolder2 paddingSlot, ValueHolder2 alignmentSlot, ValueHolder2 cornerRadiusSlot, TranslationContext translationContext, ValueHolder2 backgroundSlot, ValueHolder2 enabledSlot, ValueHolder2 semanticsSlot) {
        this.actionSlot = actionSlot;
        this.widthSlot = widthSlot;
        this.heightSlot = heightSlot;
        this.remoteViews = remoteViews;
        this.insertedViewInfo = insertedViewInfo;
        this.paddingSlot = paddingSlot;
        this.cornerRadiusSlot = cornerRadiusSlot;
        this.enabledSlot = enabledSlot;
        this.semanticsSlot = semanticsSlot;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ValueHolder2 valueHolder2;
        GlanceModifier.Element element = (GlanceModifier.Element)object2;
        if (element instanceof ActionModifier) {
            this.actionSlot.value = element;
        } else if (element instanceof WidthModifier) {
            this.widthSlot.value = element;
        } else if (element instanceof HeightModifier) {
            this.heightSlot.value = element;
        } else if (element instanceof BackgroundModifier) {
            BackgroundModifier backgroundModifier = (BackgroundModifier)element;
            // The main view id from insertedViewInfo names the view inside remoteViews that gets
            // the background.
            int n = this.insertedViewInfo.getMainViewId();
            if (backgroundModifier instanceof BackgroundModifier.Image) {
                // The cast requires the image provider to be an AndroidResourceImageProvider; any
                // other provider type raises ClassCastException here.
                int n2 = ((AndroidResourceImageProvider)((BackgroundModifier.Image)backgroundModifier).getImageProvider()).getResId();
                // When the RemoteViews are applied, this calls the view's setBackgroundResource
                // with the resource id.
                this.remoteViews.setInt(n, "setBackgroundResource", n2);
            } else {
                // A background that is not an image is sent to ThrowHelpers.throwCustomRuntime;
                // the null return ends invoke only if that call returns.
                ThrowHelpers.throwCustomRuntime();
                return null;
            }
        } else if (element instanceof PaddingModifier) {
            // Merge with any padding collected earlier
            valueHolder2 = this.paddingSlot;
            // The slot holds null until the first padding element arrives, and that first element
            // is stored unchanged.
            PaddingModifier paddingModifier = (PaddingModifier)valueHolder2.value;
            if (paddingModifier != null) {
                PaddingModifier paddingModifier2 = (PaddingModifier)element;
                // Each of the six edges is added pairwise, so left values of 4 and 8 combine into
                // one left value of 12.
                element = new PaddingModifier(paddingModifier.getLeft().plus(paddingModifier2.getLeft()), paddingModifier.getStart().plus(paddingModifier2.getStart()), paddingModifier.getTop().plus(paddingModifier2.getTop()), paddingModifier.getRight().plus(paddingModifier2.getRight()), paddingModifier.getEnd().plus(paddingModifier2.getEnd()), paddingModifier.getBottom().plus(paddingModifier2.getBottom()));
            }
            // After all elements are seen, the slot holds the total of every padding element.
            valueHolder2.value = (PaddingModifier)element;
        } else if (element instanceof CornerRadiusModifier) {
            Dimension dimension = ((CornerRadiusModifier)element).getRadius();
            // Only the radius Dimension is kept, not the modifier element.
            this.cornerRadiusSlot.value = dimension;
        } else if (!(element instanceof AlignmentModifier)) {
            if (element instanceof EnabledModifier) {
                this.enabledSlot.value = element;
            } else if (element instanceof SemanticsModifier) {
                this.semanticsSlot.value = element;
            } else {
                // Any other element type leaves every slot unchanged.
                Objects.toString(element);
            }
        }
        return UnitValue.INSTANCE;
    }
}
