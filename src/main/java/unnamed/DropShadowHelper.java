/*
 * Reads five keyframe animations off the effect, registers itself as update listener on each and
 * adds each to the layer. Every update is then forwarded to the content's listener. applyTo turns
 * the current values of these animations into one shadow layer on a Paint; when that happens is up
 * to the caller.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The animated drop shadow of a layer, applied to the paint of a fill: colour, opacity (0 to
 * 255), direction in degrees, distance and blur radius. A change of any of them is passed on to
 * the content's listener.
 */
public final class DropShadowHelper implements UpdateListener {
    public final UpdateListener listener;
    public final BaseKeyframeAnimation color;
    public final BaseKeyframeAnimation opacity;
    public final BaseKeyframeAnimation direction;
    public final BaseKeyframeAnimation distance;
    public final BaseKeyframeAnimation blur;
    /**
     * Second names for blur, opacity, direction and distance: they hold the same animation
     * objects, not copies.
     */
    public final BaseKeyframeAnimation radiusAnimation;
    public final BaseKeyframeAnimation opacityAnimation;
    public final BaseKeyframeAnimation directionAnimation;
    public final BaseKeyframeAnimation distanceAnimation;

    public DropShadowHelper(UpdateListener listener, AnimationManager layer, AnimationResources effect) {
        this.listener = listener;
        this.color = track(layer, ((PrefHost) effect.lruBitmaps).getState());
        this.opacity = track(layer, ((PrefHost) effect.fontCache).getState());
        this.direction = track(layer, ((PrefHost) effect.textCache).getState());
        this.distance = track(layer, ((PrefHost) effect.assets).getState());
        this.blur = track(layer, ((PrefHost) effect.fontExtension).getState());
        this.radiusAnimation = this.blur;
        this.opacityAnimation = this.opacity;
        this.directionAnimation = this.direction;
        this.distanceAnimation = this.distance;
    }

    /**
     * Registering this as listener is what lets a change of any of the five values reach listener
     * through onUpdate.
     */
    private BaseKeyframeAnimation track(AnimationManager layer, BaseKeyframeAnimation animation) {
        animation.addUpdateListener(this);
        layer.addAnimation(animation);
        return animation;
    }

    @Override
    public final void onUpdate() {
        this.listener.onUpdate();
    }

    public final void setColorCallback(AppStatsTracker callback) {
        this.color.setValueCallback(callback);
    }

    public final void setDirectionCallback(AppStatsTracker callback) {
        this.direction.setValueCallback(callback);
    }

    public final void applyToPaint(Paint paint) {
        applyTo(paint);
    }

    /** Sets the shadow layer of paint; the offset points away from the light at direction. */
    public final void applyTo(Paint paint) {
        double angle = Math.toRadians(((Float) this.direction.getValue()).floatValue());
        float length = ((Float) this.distance.getValue()).floatValue();
        // Direction 0 gives dx 0 and dy = -length, straight up. Direction 90 with distance 10
        // gives dx 10 and dy about 0.
        float dx = (float) (Math.sin(angle) * length);
        float dy = (float) (-Math.cos(angle) * length);
        int base = ((Integer) this.color.getValue()).intValue();
        // Opacity is a float on the 0 to 255 scale, rounded and then clamped, so 300.4 becomes 255
        // and -2 becomes 0. In the next line it replaces the alpha of the base colour.
        int alpha = Math.max(0, Math.min(255, Math.round(((Float) this.opacity.getValue()).floatValue())));
        int shadowColor = Color.argb(alpha, Color.red(base), Color.green(base), Color.blue(base));
        // A blur radius of 0 makes Android remove the shadow layer from the paint.
        paint.setShadowLayer(((Float) this.blur.getValue()).floatValue(), dx, dy, shadowColor);
    }
}
