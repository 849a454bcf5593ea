/*
 * Builds one stroke's paint from animated values and draws the combined paths of the later group
 * members with it. The constructor registers every animation with the layer and listens to it, so
 * any animated change invalidates the host drawable. setContents gathers the paths once; getBounds
 * and draw both rebuild the shared path in parent coordinates before using it. draw turns the
 * current values into alpha, width and dash intervals, scaling lengths by the matrix's x-scale.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The common part of the strokes of a shape group: it outlines the paths that follow it in the
 * group with an animated width, opacity (0 to 100) and dash pattern. Subclasses set the paint's
 * colour or shader before calling draw. Trim paths are not applied.
 */
public abstract class BaseStroke implements DrawableContent, UpdateListener, CombinedContract {
    public final XferPaint paint = new XferPaint(1, 0);
    public final Path path = new Path();
    public final RectF bounds = new RectF();
    public final ArrayList paths = new ArrayList();
    public final DrawableHost drawable;
    public final AnimationManager layer;
    public final IntKeyframeInterpolator opacity;
    public final BaseKeyframeAnimation width;
    public final ArrayList dashes = new ArrayList();
    public final BaseKeyframeAnimation dashOffset;
    /**
     * Scratch array that draw refills from the parent matrix on each call, so no array is
     * allocated per frame.
     */
    private final float[] matrixValues = new float[9];

    public BaseStroke(DrawableHost drawable, AnimationManager layer, Paint.Cap cap, Paint.Join join, float miterLimit,
            AdapterFactory2 opacity, ListBackedValue width, List dashPattern, ListBackedValue dashOffset) {
        this.drawable = drawable;
        this.layer = layer;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(cap);
        if (join != null) {
            this.paint.setStrokeJoin(join);
        }
        this.paint.setStrokeMiter(miterLimit);
        // The cast must hold, because setProperty hands value callbacks straight to this opacity
        // animation.
        this.opacity = (IntKeyframeInterpolator) track(opacity.getState());
        this.width = track(width.getState());
        // The dash animations are kept in pattern order, and draw reads them by that index.
        for (int i = 0; i < dashPattern.size(); i++) {
            this.dashes.add(track(((PrefHost) dashPattern.get(i)).getState()));
        }
        // The dash offset is optional; when it is null, draw uses a phase of 0.
        this.dashOffset = dashOffset == null ? null : track(dashOffset.getState());
    }

    /**
     * Adds the animation to the layer and makes this stroke its listener, so onUpdate runs on each
     * change; it returns the same animation so that fields can be assigned in one step.
     */
    private BaseKeyframeAnimation track(BaseKeyframeAnimation animation) {
        this.layer.addAnimation(animation);
        animation.addUpdateListener(this);
        return animation;
    }

    @Override
    public void onUpdate() {
        this.drawable.invalidateSelf();
    }

    /** The paths drawn are those of the pieces after this stroke in its group. */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Walks the later contents from last to first, so paths holds them in reverse order;
        // content that is not a PathContent is skipped.
        for (int i = contentsAfter.size() - 1; i >= 0; i--) {
            Object content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                this.paths.add(content);
            }
        }
    }

    /**
     * Overwrites the shared path field, so getBounds and draw each rebuild it before they read it.
     */
    private void buildPath(Matrix parentMatrix) {
        this.path.reset();
        for (int i = 0; i < this.paths.size(); i++) {
            this.path.addPath(((PathContent) this.paths.get(i)).getPath(), parentMatrix);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        buildPath(parentMatrix);
        this.path.computeBounds(this.bounds, false);
        // Pads the path bounds by half the width plus 1. For example, path bounds 0..10 with width
        // 4 give outBounds -3..13.
        float half = ((Float) this.width.getValue()).floatValue() / 2.0f;
        outBounds.set(this.bounds.left - half - 1.0f, this.bounds.top - half - 1.0f,
                this.bounds.right + half + 1.0f, this.bounds.bottom + half + 1.0f);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        parentMatrix.getValues(this.matrixValues);
        // Length of the matrix's first column, which is the x-axis scale whatever the rotation: a
        // 90° turn at scale 2 stores 0 and 2 there, giving 2.
        float scale = (float) Math.hypot(this.matrixValues[Matrix.MSCALE_X], this.matrixValues[Matrix.MSKEW_Y]);
        int percent = ((Integer) this.opacity.getValue()).intValue();
        // Scales opacity by the parent alpha: parentAlpha 255 at 50% gives 127 after truncation,
        // and parentAlpha 128 at 100% gives 128.
        int alpha = (int) (parentAlpha / 255.0f * percent / 100.0f * 255.0f);
        this.paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        this.paint.setStrokeWidth(((Float) this.width.getValue()).floatValue() * scale);
        // A width of 0 would make Paint draw a hairline, so nothing is drawn instead.
        if (this.paint.getStrokeWidth() <= 0.0f) {
            return;
        }
        if (!this.dashes.isEmpty()) {
            // DashPathEffect needs an even number of intervals, so an odd pattern is repeated:
            // [4,2,1] becomes [4,2,1,4,2,1].
            float[] intervals = new float[this.dashes.size() % 2 == 0 ? this.dashes.size() : this.dashes.size() * 2];
            for (int i = 0; i < intervals.length; i++) {
                float value = ((Float) ((BaseKeyframeAnimation) this.dashes.get(i % this.dashes.size())).getValue()).floatValue();
                // Each interval is at least 0.1 before scaling, so a 0 becomes 0.1 × scale.
                intervals[i] = Math.max(value, 0.1f) * scale;
            }
            float phase = this.dashOffset == null ? 0.0f : ((Float) this.dashOffset.getValue()).floatValue() * scale;
            this.paint.setPathEffect(new DashPathEffect(intervals, phase));
        }
        buildPath(parentMatrix);
        canvas.drawPath(this.path, this.paint);
    }

    public void setProperty(AppStatsTracker callback, Object property) {
        // The identity test works for a boxed 4 because Integer.valueOf caches small values; only
        // the opacity property is bound, and every other key is ignored.
        if (property == Integer.valueOf(4)) {
            this.opacity.setValueCallback(callback);
        }
    }

    @Override
    public final void bindData(AppStatsTracker callback, Object property) {
        setProperty(callback, property);
    }

    @Override
    public final void notifyChanged(KeyPath keyPath, int depth, ArrayList results, KeyPath partial) {
        MathUtils.collectMatches(keyPath, depth, results, partial, this);
    }
}
