/*
 * Stroke drawing step on top of BaseStroke, with an animated color and an optional animated color
 * filter. The constructor maps the style's two integer codes to a Paint cap and join, registers
 * the color animation with the animation manager and listens to it. setProperty can attach
 * callbacks for color or color filter. draw copies the current animated values into the paint
 * before the base class strokes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

@SuppressWarnings("rawtypes")
public final class StrokeContent extends BaseStroke {

    public final IntKeyframeInterpolator colorAnim;
    public final boolean hidden;
    public final String name;
    public ValueAnimation colorFilterAnim;
    public final AnimationManager animationManager;

    public StrokeContent(DrawableHost drawable, AnimationManager animationManager, final ButtonStyleSpec style) {
        // Both codes pass through PathBuilder.decrementChecked before toCap and toJoin map them.
        super(drawable, animationManager,
                toCap(PathBuilder.decrementChecked(style.minWidth)),
                toJoin(PathBuilder.decrementChecked(style.minHeight)),
                style.strokeWidth,
                style.pressedType,
                style.stroke,
                style.layers,
                style.fill);
        this.animationManager = animationManager;
        name = style.label;
        // When the style's enabled flag is true, draw returns at once and nothing is painted.
        hidden = style.enabled;
        BaseKeyframeAnimation color32 = style.normalType.createAnimation();
        colorAnim = (IntKeyframeInterpolator) color32;
        color32.addUpdateListener(this);
        animationManager.addAnimation(color32);
    }

    /**
     * Codes other than 0 and 1, negative ones included, fall through to SQUARE.
     */
    private static Paint.Cap toCap(final int capType) {
        switch (capType) {
            case 0:
                return Paint.Cap.BUTT;
            case 1:
                return Paint.Cap.ROUND;
            default:
            case 2:
                return Paint.Cap.SQUARE;
        }
    }

    private static Paint.Join toJoin(final int joinType) {
        switch (joinType) {
            case 0:
                return Paint.Join.MITER;
            case 1:
                return Paint.Join.ROUND;
            case 2:
                return Paint.Join.BEVEL;
            // Any code outside 0 to 2 gives a null join, which is what the base constructor then
            // receives.
            default:
                return null;
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void setProperty(AppStatsTracker callback, Object property) {
        super.setProperty(callback, property);
        PointF POINT = ShapeProperty.POINT;
        // Autoboxing 2 uses the Integer cache, so == matches a property that was also autoboxed
        // from 2, but not one made with new Integer.
        Integer COLOR = 2;
        BaseKeyframeAnimation animation = colorAnim;
        if (property == COLOR) {
            animation.setValueCallback(callback);
            return;
        }
        if (property == ShapeProperty.COLOR_FILTER) {
            ValueAnimation cfa = colorFilterAnim;
            AnimationManager am = animationManager;
            if (cfa != null) {
                // The old filter animation leaves the manager before the new one is added, so at
                // most one from this content stays registered.
                am.removeAnimation(cfa);
            }
            cfa = (colorFilterAnim = new ValueAnimation(callback, null));
            cfa.addUpdateListener(this);
            am.addAnimation(cfa);
        }
    }

    @Override
    public final void draw(final Canvas canvas, final Matrix parentMatrix, final int parentAlpha) {
        if (hidden)
            return;
        var animation = colorAnim;
        {
            // The color comes from the current keyframe at the interpolated progress and is
            // written to the paint on every draw.
            var keyframe = animation.getCurrentKeyframe();
            float progment = animation.getInterpolatedProgress();
            int result = animation.interpolateInt(keyframe, progment);

            this.paint.setColor(result);
        }
        BaseKeyframeAnimation animation1 = colorFilterAnim;
        // Without a color filter callback, the paint's filter is left untouched.
        if (animation1 != null) {
            ColorFilter filter = (ColorFilter) animation1.getValue();
            paint.setColorFilter(filter);
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
