/*
 * Fills a set of shape paths with an animated color and opacity, plus optional blur, color filter
 * and drop shadow. The constructor takes keyframe animations from the ShapeFill and the layer,
 * makes this object their update listener and registers them with the AnimationManager. Each
 * update reaches onUpdate, which invalidates the host. setContents collects PathProvider children,
 * and both getBounds and draw rebuild the shared path from them under the given matrix. bindData
 * swaps value callbacks in by property key, and draw reads the current animation values into the
 * paint before drawing the path.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillContent implements DrawableContent, UpdateListener, CombinedContract {
    /**
     * Reused by getBounds and draw; each call resets it and rebuilds it from the child paths.
     */
    public final Path path = new Path();
    public final XferPaint paint;
    public final String name;
    public final boolean hidden;
    /**
     * Holds the PathProvider children gathered by setContents.
     */
    public final ArrayList contents = new ArrayList();
    public final AnimationManager drawable;
    public final IntKeyframeInterpolator fillColorContent;
    public final IntKeyframeInterpolator opacityContent;
    public final DrawableHost invalidator;
    /**
     * Set only by bindData with the color filter key. When present, its value replaces the paint's
     * color filter on every draw.
     */
    public ValueAnimation colorFilterContent;
    /**
     * Supplies the blur radius. It comes from the layer's color source in the constructor or is
     * created by bindData. A value of 0 removes the mask filter.
     */
    public BaseKeyframeAnimation blurContent;
    public DropShadowHelper dropShadowContent;
    /**
     * Holds the radius used on the previous draw. It starts at 0 and lets draw skip setting the
     * mask filter again when the radius is unchanged.
     */
    public float lastBlurRadius;

    public ShapeFillContent(DrawableHost drawableHost, AnimationManager baseLayer, ShapeFill shapeFill) {
        XferPaint paint = new XferPaint(1, 0);
        this.paint = paint;
        this.drawable = baseLayer;
        final String shapeName = shapeFill.name;
        AdapterFactory2 opacity = shapeFill.opacity;
        AdapterFactory2 color = shapeFill.color;
        this.name = shapeName;
        this.hidden = shapeFill.hidden;
        this.invalidator = drawableHost;
        // When the layer has a color source, its state becomes the blur animation. Listening to it
        // and registering it with the layer makes blur changes trigger a redraw.
        if (baseLayer.getColorSource() != null) {
            BaseKeyframeAnimation b = ((ListBackedValue) baseLayer.getColorSource().value).getState();
            this.blurContent = b;
            b.addUpdateListener(this);
            baseLayer.addAnimation(b);
        }
        if (baseLayer.getDropShadow() != null) {
            this.dropShadowContent = new DropShadowHelper(this, baseLayer, baseLayer.getDropShadow());
        }

        // Fill color and opacity are wired only when the fill has a color; otherwise both fields
        // stay null. The opacity factory is read only in this branch.
        if (color != null) {
            this.path.setFillType(shapeFill.fillType);
            BaseKeyframeAnimation fc = color.getState();
            this.fillColorContent = (IntKeyframeInterpolator)fc;
            fc.addUpdateListener(this);
            baseLayer.addAnimation(fc);

            BaseKeyframeAnimation baseKeyframeAnimation = opacity.getState();
            this.opacityContent = (IntKeyframeInterpolator)baseKeyframeAnimation;
            baseKeyframeAnimation.addUpdateListener(this);
            baseLayer.addAnimation(baseKeyframeAnimation);
        } else {
            this.fillColorContent = null;
            this.opacityContent = null;
        }
    }

    @Override
    public final void onUpdate() {
        this.invalidator.invalidateSelf();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void getBounds(RectF rectF, android.graphics.Matrix matrix, boolean z) {
        Path path = this.path;
        // The path is cleared, and every child path is added under matrix before it is measured.
        path.reset();
        int i = 0;
        while (true) {
            ArrayList contents = this.contents;
            if (i >= contents.size()) {
                break;
            }
            PathProvider pathProvider = (PathProvider)contents.get(i);
            path.addPath(pathProvider.getPath(), matrix);
            i++;
        }
        path.computeBounds(rectF, false);
        // Bounds are padded by one unit on each side; for example, computed bounds of
        // (10,10,20,20) become (9,9,21,21).
        float f = 1.0F;
        rectF.set(rectF.left - f, rectF.top - f, rectF.right + f, rectF.bottom + f);
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only contentsAfter is read, and only its PathProvider entries are kept. They are
        // appended, and the list is never cleared here.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = (Content)contentsAfter.get(i);
            if (content instanceof PathProvider) {
                this.contents.add((PathProvider) content);
            }
        }
    }

    @Override
    public final void bindData(AppStatsTracker appStatsTracker1, Object param) {
        PointF pointF = ShapeProperty.POSITION;

        // Keys are compared by identity. Integer.valueOf returns a cached instance for small
        // values, so a key boxed the same way matches.
        if (param == Integer.valueOf(1)) {
            this.fillColorContent.setValueCallback(appStatsTracker1);
            return;
        }
        if (param == Integer.valueOf(4)) {
            this.opacityContent.setValueCallback(appStatsTracker1);
            return;
        }
        ColorFilter colorFilter = ShapeProperty.COLOR_FILTER;
        AnimationManager baseLayer = this.drawable;
        // Only one color filter animation stays registered: the previous one is removed from the
        // layer before the new one is added and listened to.
        if (param == colorFilter) {
            ValueAnimation valueAnimation = this.colorFilterContent;
            if (valueAnimation != null) {
                baseLayer.removeAnimation(valueAnimation);
            }
            ValueAnimation valueAnimation2 = new ValueAnimation(appStatsTracker1, null);
            this.colorFilterContent = valueAnimation2;
            valueAnimation2.addUpdateListener(this);
            baseLayer.addAnimation(this.colorFilterContent);
            return;
        }

        // The OPACITY key drives blurContent. An existing animation just receives the new
        // callback; otherwise a new ValueAnimation is created, listened to and registered with the
        // layer.
        if (param == ShapeProperty.OPACITY) {
            BaseKeyframeAnimation baseKeyframeAnimation = this.blurContent;
            if (baseKeyframeAnimation != null) {
                baseKeyframeAnimation.setValueCallback(appStatsTracker1);
                return;
            }
            ValueAnimation valueAnimation2 = new ValueAnimation(appStatsTracker1, null);
            this.blurContent = valueAnimation2;
            valueAnimation2.addUpdateListener(this);
            baseLayer.addAnimation(this.blurContent);
            return;
        }

        // The drop shadow keys (boxed 5 for the radius, then color, opacity, distance and
        // direction) take effect only if the layer had a drop shadow at construction; otherwise
        // the call changes nothing.
        DropShadowHelper dropShadowHelper = this.dropShadowContent;
        Integer dropShadow = 5;
        if (param == dropShadow && dropShadowHelper != null) {
            dropShadowHelper.radiusAnimation.setValueCallback(appStatsTracker1);
            return;
        }
        if (param == ShapeProperty.DROP_SHADOW_COLOR && dropShadowHelper != null) {
            dropShadowHelper.setColorCallback((AppStatsTracker) appStatsTracker1);
            return;
        }
        if (param == ShapeProperty.DROP_SHADOW_OPACITY && dropShadowHelper != null) {
            dropShadowHelper.opacityAnimation.setValueCallback((AppStatsTracker) appStatsTracker1);
            return;
        }
        if (param == ShapeProperty.DROP_SHADOW_DISTANCE && dropShadowHelper != null) {
            dropShadowHelper.distanceAnimation.setValueCallback((AppStatsTracker) appStatsTracker1);
            return;
        }
        if (param == ShapeProperty.DROP_SHADOW_DIRECTION && dropShadowHelper != null) {
            dropShadowHelper.directionAnimation.setValueCallback((AppStatsTracker) appStatsTracker1);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i) {
        // A hidden fill draws nothing and leaves the paint untouched.
        if (this.hidden) {
            return;
        }
        IntKeyframeInterpolator fillColorContent = this.fillColorContent;
        // The current fill color is interpolated from the current keyframe at its interpolated
        // progress.
        int intValue = fillColorContent.interpolateInt(fillColorContent.getCurrentKeyframe(), fillColorContent.getInterpolatedProgress());
        XferPaint xpp = this.paint;
        xpp.setColor(intValue);
        // Alpha combines the parent alpha i (0 to 255) with opacity in percent. With i=255 and
        // opacity 50, the result is 0.5*255=127.5, truncated to 127 and then clamped to 0 to 255.
        float f = (i / 255.0F);
        Integer num = (Integer)this.opacityContent.getValue();
        int i2 = (int)((((f * num.intValue()) / 100.0F) * 255.0F));
        PointF pointF = MathUtils.zeroPoint;
        xpp.setAlpha(Math.max(0, Math.min(255, i2)));

        ValueAnimation colorFilterContent = this.colorFilterContent;
        if (colorFilterContent != null) {
            xpp.setColorFilter((ColorFilter)colorFilterContent.getValue());
        }
        BaseKeyframeAnimation baseKeyframeAnimation = this.blurContent;
        // A radius of 0 clears the mask filter. A changed nonzero radius reuses the layer's cached
        // filter if the cached radius matches; otherwise it builds a filter at half the radius (10
        // gives 5) and caches that on the layer. An unchanged radius keeps the filter already on
        // the paint.
        if (baseKeyframeAnimation != null) {
            float floatValue = ((Float)baseKeyframeAnimation.getValue()).floatValue();
            if (floatValue == 0.0F) {
                xpp.setMaskFilter(null);
            } else if (floatValue != this.lastBlurRadius) {
                // the layer caches the last blur filter so equal radii share one instance
                AnimationManager baseLayer = this.drawable;
                BlurMaskFilter blurMaskFilter;
                if (baseLayer.cachedBlurRadius == floatValue) {
                    blurMaskFilter = baseLayer.cachedBlurFilter;
                } else {
                    BlurMaskFilter blurMaskFilter1 = new BlurMaskFilter(floatValue / 2.0F, BlurMaskFilter.Blur.NORMAL);
                    baseLayer.cachedBlurFilter = blurMaskFilter1;
                    baseLayer.cachedBlurRadius = floatValue;
                    blurMaskFilter = blurMaskFilter1;
                }
                xpp.setMaskFilter(blurMaskFilter);
            }
            // The radius is recorded after every read so that the next draw can compare against
            // it.
            this.lastBlurRadius = floatValue;
        }
        DropShadowHelper dropShadowHelper = this.dropShadowContent;
        // The drop shadow helper, when present, adjusts the same paint before the path is drawn.
        if (dropShadowHelper != null) {
            dropShadowHelper.applyToPaint(xpp);
        }

        // The path is rebuilt from every child under the current matrix so that the fill matches
        // the latest geometry.
        Path path = this.path;
        path.reset();
        int i1 = 0;
        while (true) {
            ArrayList contents = this.contents;
            if (i1 >= contents.size()) {
                break;
            }
            PathProvider pathProvider = (PathProvider)contents.get(i1);
            path.addPath(pathProvider.getPath(), matrix);
            i1++;
        }
        canvas.drawPath(path, xpp);
        AppUtils3.decrementActive();
    }

    @Override
    public final void notifyChanged(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        MathUtils.collectMatches(keyPath, i, arrayList, keyPath2, this);
    }
}
