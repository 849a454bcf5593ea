/*
 * A gradient stroke built from a spec. The constructor maps the cap and join codes, registers the
 * colour and point animations with the layer and listens to them. Every draw call builds a new
 * shader from their current values and lets BaseStroke paint with it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * A stroke painted with a gradient: order 1 is linear, any other order radial, from the start
 * point to the end point.
 */
public final class ShapeLayerContent extends BaseStroke {
    public final String name;
    public final boolean hidden;
    public final int gradientType;
    public final BaseKeyframeAnimation colors;
    public final BaseKeyframeAnimation startPoint;
    public final BaseKeyframeAnimation endPoint;

    public ShapeLayerContent(DrawableHost drawable, AnimationManager layer, ShapeLayerSpec spec) {
        // Cap and join come from the spec's weight and rows after PathBuilder.decrementChecked;
        // toCap and toJoin then map the resulting codes.
        super(drawable, layer, toCap(PathBuilder.decrementChecked(spec.weight)), toJoin(PathBuilder.decrementChecked(spec.rows)), spec.ratio,
                spec.secondFactory, spec.firstValue, spec.entries, spec.secondValue);
        this.name = spec.name;
        this.hidden = spec.enabled;
        this.gradientType = spec.order;
        this.colors = spec.firstFactory.getState();
        this.startPoint = spec.thirdFactory.getState();
        this.endPoint = spec.fourthFactory.getState();
        // Each animation is registered with the layer and then given this stroke as an update
        // listener, so a change in any of the three reaches this stroke.
        layer.addAnimation(this.colors);
        layer.addAnimation(this.startPoint);
        layer.addAnimation(this.endPoint);
        this.colors.addUpdateListener(this);
        this.startPoint.addUpdateListener(this);
        this.endPoint.addUpdateListener(this);
    }

    private static Paint.Cap toCap(int ordinal) {
        // Any code above 1 gives SQUARE.
        return ordinal == 0 ? Paint.Cap.BUTT : ordinal == 1 ? Paint.Cap.ROUND : Paint.Cap.SQUARE;
    }

    private static Paint.Join toJoin(int ordinal) {
        // Codes outside 0 to 2 give null.
        return ordinal == 0 ? Paint.Join.MITER : ordinal == 1 ? Paint.Join.ROUND : ordinal == 2 ? Paint.Join.BEVEL : null;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        PointF start = (PointF) this.startPoint.getValue();
        PointF end = (PointF) this.endPoint.getValue();
        FloatIntArrays gradient = (FloatIntArrays) this.colors.getValue();
        Shader shader;
        if (this.gradientType == 1) {
            shader = new LinearGradient(start.x, start.y, end.x, end.y, gradient.ints, gradient.floats, Shader.TileMode.CLAMP);
        } else {
            // The radius is the distance between the two ends: start (0,0) and end (3,4) give 5.
            float radius = (float) Math.hypot(end.x - start.x, end.y - start.y);
            // A radius of zero or less is raised to 0.001, because RadialGradient rejects a radius
            // that isn't positive.
            shader = new RadialGradient(start.x, start.y, radius <= 0.0f ? 0.001f : radius, gradient.ints, gradient.floats,
                    Shader.TileMode.CLAMP);
        }
        // The shader takes the parent matrix, so the gradient's ends move with the transformed
        // path.
        shader.setLocalMatrix(parentMatrix);
        this.paint.setShader(shader);
        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
