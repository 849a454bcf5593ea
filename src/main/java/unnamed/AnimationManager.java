package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * One layer of an animation: its transform, the keyframe animations of its contents, and its blur
 * and drop shadow effects. draw applies the transform and opacity and hands on to drawLayer;
 * getBounds sets boundsMatrix and hands on to computeBounds. Masks and mattes are not drawn.
 */
public abstract class AnimationManager implements UpdateListener {
    public final Matrix matrix = new Matrix();
    public final Matrix boundsMatrix = new Matrix();
    public final DrawableHost drawable;
    public final ViewLayerInfo layerInfo;
    public final AnimatableTransform transform;
    public final ArrayList animations = new ArrayList();
    /** The in/out animation: the layer is shown while it is at 1. Null when the layer has none. */
    public FloatKeyframeAnimation animator;
    public boolean isVisible = true;
    public BlurMaskFilter cachedBlurFilter;
    public float cachedBlurRadius;

    public AnimationManager(DrawableHost drawable, ViewLayerInfo layerInfo) {
        this.drawable = drawable;
        this.layerInfo = layerInfo;
        this.transform = new AnimatableTransform(layerInfo.fill);
        this.transform.addAnimatablesTo(this);
        this.transform.updateValues(this);
    }

    @Override
    public void onUpdate() {
        this.drawable.invalidateSelf();
    }

    /** Null is ignored, as the transform passes its missing animations too. */
    public final void addAnimation(BaseKeyframeAnimation animation) {
        if (animation != null) {
            this.animations.add(animation);
        }
    }

    public final void addAnimatable(BaseKeyframeAnimation animation) {
        addAnimation(animation);
    }

    public final void removeAnimation(BaseKeyframeAnimation animation) {
        this.animations.remove(animation);
    }

    /** The blur effect, or null. */
    public LayerEffect getLayerEffect() {
        return this.layerInfo.effect;
    }

    public final LayerEffect getShapeProperty() {
        return getLayerEffect();
    }

    public final LayerEffect getColorSource() {
        return getLayerEffect();
    }

    /** The drop shadow effect, or null. */
    public AnimationResources getAnimationResources() {
        return this.layerInfo.frameTable;
    }

    public final AnimationResources getDropShadowData() {
        return getAnimationResources();
    }

    public final AnimationResources getDropShadow() {
        return getAnimationResources();
    }

    public void applyValueCallback(AppStatsTracker callback, Object property) {
        this.transform.setValueCallback(callback, property);
    }

    public void resolveChildKeyPath(KeyPath keyPath, int depth, ArrayList results, KeyPath partial) {
    }

    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        computeBounds(outBounds, parentMatrix, applyParents);
    }

    public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        this.boundsMatrix.set(parentMatrix);
        this.boundsMatrix.preConcat(this.transform.getMatrix());
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!this.isVisible) {
            return;
        }
        this.matrix.set(parentMatrix);
        this.matrix.preConcat(this.transform.getMatrix());
        BaseKeyframeAnimation opacity = this.transform.opacity;
        int percent = opacity == null ? 100 : ((Integer) opacity.getValue()).intValue();
        int alpha = (int) (parentAlpha / 255.0f * percent / 100.0f * 255.0f);
        drawLayer(canvas, this.matrix, alpha);
    }

    public void drawLayer(Canvas canvas, Matrix matrix, int alpha) {
        drawContent(canvas, matrix, alpha);
    }

    public void drawContent(Canvas canvas, Matrix matrix, int alpha) {
    }
}
