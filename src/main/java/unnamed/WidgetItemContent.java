/*
 * Three-argument composable body for a Glance widget list item. It wraps a LogoImage built from
 * the item width and padding in a composable lambda. It then asks the LetterWidget to render with
 * the width, height, click action and that logo.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.action.StartActivityClassAction;

public final class WidgetItemContent implements TriFunction {
    public final LetterWidget content;
    public final StartActivityClassAction action;
    public final float width;
    public final float height;
    public final float padding;
    public WidgetItemContent(LetterWidget letterWidget, float f, float f2, StartActivityClassAction startActivityClassAction, float f3) {
        this.content = letterWidget;
        this.width = f;
        this.height = f2;
        this.action = startActivityClassAction;
        this.padding = f3;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object composer, Object num) {
        Composer currentComposer = (Composer) composer;
        float f = this.width;
        // Only width and padding go into the logo; height is passed to render alone.
        ComposableLambdaImpl logo = ComposableLambdaKt.虆(1390613904, new LogoImage(f, this.padding), currentComposer);
        this.content.render(f, this.height, this.action, logo, currentComposer, 35840);
        // VoidResult stands as the lambda's empty result once rendering has been requested.
        return VoidResult.INSTANCE;
    }
}
