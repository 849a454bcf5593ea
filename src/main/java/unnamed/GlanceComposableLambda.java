/*
 * A two-argument callable that renders one Glance composable from arguments captured at
 * construction, selected by kind. The first constructor sets kind 0, and invoke then calls Box
 * with the captured modifier, alignment and content lambda. The second sets kind 1, and invoke
 * calls Text with the captured string, modifier and style. invoke takes the Composer as its first
 * argument and an Integer as its second, which is only unboxed, and always returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;

public final class GlanceComposableLambda implements SuspendInvoker {

    public final int changed;
    /**
     * content and extra are typed Object because their types depend on kind: Alignment and the
     * content lambda for kind 0, String and TextStyle for kind 1.
     */
    public final Object content;
    public final Object extra;
    public final int kind;
    public final GlanceModifier modifier;
    public final int changedBits;

    public GlanceComposableLambda(GlanceModifier glanceModifier, Alignment alignment, ComposableLambdaImpl composableLambdaImpl, int changed,
                                  int changedBits) {
        this.kind = 0;
        this.modifier = glanceModifier;
        this.content = alignment;
        this.extra = composableLambdaImpl;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        final int _kind = kind;
        final UnitValue result = UnitValue.INSTANCE;
        Object _extra = extra;
        Object _content = content;
        switch (_kind) {
            case 0: {
                Alignment _alignment = (Alignment) _content;
                ComposableLambdaImpl _composableLambdaImpl = (ComposableLambdaImpl) _extra;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Sets bit 0 of the captured changed value before passing it through
                // updateChangedFlags, and passes changedBits unchanged to Box.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BoxKt.Box(this.modifier, _alignment, (kotlin.jvm.functions.Function2) _composableLambdaImpl, composer, changed,
                    this.changedBits);
                break;
            }
            default: {
                String _string = (String) _content;
                TextStyle _textStyle = (TextStyle) _extra;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // For Text, the flags given to updateChangedFlags are a fixed constant, and the
                // captured changed value is passed as Text's fourth argument instead.
                int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
                TextKt.Text(_string, this.modifier, _textStyle, this.changed, composer, changed, this.changedBits);
            }
        }
        return result;
    }

    /**
     * Builds the kind 1 (Text) variant: content holds the string and extra holds the TextStyle,
     * which invoke casts back by kind.
     */
    public GlanceComposableLambda(String content, GlanceModifier modifier2, TextStyle textStyle, int changed, int flags,
                                  int changedBits) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier2;
        this.extra = textStyle;
        this.changed = changed;
        this.changedBits = changedBits;
    }

}
