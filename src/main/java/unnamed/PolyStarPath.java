/*
 * Builds an animated star or polygon outline as an Android Path and caches it until an input
 * changes. The constructor creates keyframe animations from the shape, registers them with the
 * layer and subscribes to each one. As a result, onUpdate clears pathValid and invalidates the
 * drawable whenever any of them animates. getPath rebuilds the cached path only when pathValid is
 * false, reading the current points, rotation, radii, roundedness and position, and then hands the
 * result to the trim contents gathered by setContents. bindData routes value callbacks to the
 * matching animation by property key.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PolyStarPath implements UpdateListener, PathProvider, CombinedContract {
    /**
     * Reused across rebuilds: getPath resets and refills this one instance rather than allocating
     * a new Path.
     */
    public final Path path = new Path();
    /**
     * Its target list is filled by setContents, and the finished path is passed to its buildPath
     * at the end of getPath.
     */
    public final TaggedHandler trimPathContents;
    public final FloatKeyframeAnimation rotation;
    public final FloatKeyframeAnimation outerRadius;
    /**
     * innerRadius and innerRoundedness are created only when starType is 1 and stay null for any
     * other type.
     */
    public final FloatKeyframeAnimation innerRadius;
    public final FloatKeyframeAnimation pointsAnimatable;
    public final FloatKeyframeAnimation outerRoundedness;
    public final FloatKeyframeAnimation innerRoundedness;
    public final BaseKeyframeAnimation position;
    public final DrawableHost drawable;
    public final String name;
    /**
     * Copied from shape.enabled; when true, getPath caches and returns an empty path.
     */
    public final boolean hidden;
    /**
     * Passed through PathBuilder.decrementChecked in getPath: a result of 0 takes the star branch
     * and 1 the polygon branch, while any other value leaves the path empty apart from close.
     */
    public final int starType;
    /**
     * Cache flag for path: set by getPath after a rebuild and cleared by onUpdate.
     */
    public boolean pathValid;

    public PolyStarPath(final DrawableHost drawable, final AnimationManager layer,
                        final SessionFactory shape) {
        this.trimPathContents = new TaggedHandler(7);
        this.drawable = drawable;
        this.name = shape.name;
        this.starType = shape.version;
        this.hidden = shape.enabled;
        this.pointsAnimatable = (FloatKeyframeAnimation)shape.serializer.createAnimation();
        this.position = shape.config.createAnimation();
        this.rotation = (FloatKeyframeAnimation)shape.encoder.createAnimation();
        this.outerRadius = (FloatKeyframeAnimation)shape.logger.createAnimation();
        this.outerRoundedness = (FloatKeyframeAnimation)shape.scheduler.createAnimation();
        // Only a star-type shape (starType 1) gets inner radius and inner roundedness animations.
        if (this.starType == 1) {
            this.innerRadius = (FloatKeyframeAnimation)shape.decoder.createAnimation();
            this.innerRoundedness = (FloatKeyframeAnimation)shape.executor.createAnimation();
        }
        else {
            this.innerRadius = null;
            this.innerRoundedness = null;
        }
        // Registering with the layer lets it drive these animations; the inner ones are added only
        // under the same starType test, since they are null otherwise.
        layer.addAnimation(this.pointsAnimatable);
        layer.addAnimation(this.position);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.outerRadius);
        layer.addAnimation(this.outerRoundedness);
        if (this.starType == 1) {
            layer.addAnimation(this.innerRadius);
            layer.addAnimation(this.innerRoundedness);
        }
        // Every animation change calls onUpdate, which drops the cached path.
        this.pointsAnimatable.addUpdateListener((UpdateListener)this);
        this.position.addUpdateListener((UpdateListener)this);
        this.rotation.addUpdateListener((UpdateListener)this);
        this.outerRadius.addUpdateListener((UpdateListener)this);
        this.outerRoundedness.addUpdateListener((UpdateListener)this);
        if (this.starType == 1) {
            this.innerRadius.addUpdateListener((UpdateListener)this);
            this.innerRoundedness.addUpdateListener((UpdateListener)this);
        }
    }

    @Override
    public final void onUpdate() {
        // Marking the cache stale first means the redraw requested next rebuilds the outline in
        // getPath.
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void setContents(final List list, final List list2) {
        // The list is cast to ArrayList, so callers must pass one. Only ComponentGroup entries
        // with mode 1 are kept, and each one also gets this as a listener so its changes
        // invalidate the cached path.
        for (int i = 0; i < ((ArrayList)list).size(); ++i) {
            final Content content = ((ArrayList<Content>)list).get(i);
            if (content instanceof ComponentGroup) {
                final ComponentGroup trimPath = (ComponentGroup)content;
                if (trimPath.mode == 1) {
                    ((ArrayList<Content>)this.trimPathContents.target).add(content);
                    trimPath.addListener((UpdateListener)this);
                }
            }
        }
    }

    @Override
    public final void bindData(final AppStatsTracker callback, final Object o) {
        // Keys are compared by identity. The inner-radius and inner-roundedness keys are ignored
        // when those animations are null, and any unmatched key does nothing.
        if (o == ShapeProperty.POINTS) {
            this.pointsAnimatable.setValueCallback(callback);
        }
        else if (o == ShapeProperty.ROTATION) {
            this.rotation.setValueCallback(callback);
        }
        else if (o == ShapeProperty.POSITION) {
            this.position.setValueCallback(callback);
        }
        else if (o == ShapeProperty.INNER_RADIUS && this.innerRadius != null) {
            this.innerRadius.setValueCallback(callback);
        }
        else if (o == ShapeProperty.OUTER_RADIUS) {
            this.outerRadius.setValueCallback(callback);
        }
        else if (o == ShapeProperty.INNER_ROUNDEDNESS && this.innerRoundedness != null) {
            this.innerRoundedness.setValueCallback(callback);
        }
        else if (o == ShapeProperty.OUTER_ROUNDEDNESS) {
            this.outerRoundedness.setValueCallback(callback);
        }
    }

    @Override
    public final Path getPath() {
        // Return the cached path while no animation has changed since the last build.
        if (this.pathValid) {
            return this.path;
        }
        // Clear the previous outline before rebuilding it or returning it empty.
        this.path.reset();
        if (this.hidden) {
            this.pathValid = true;
            return this.path;
        }
        final int kind = PathBuilder.decrementChecked(this.starType);
        if (kind == 0) {
            // star
            final float pointCount = (Float) this.pointsAnimatable.getValue();
            // Rotation is in degrees; subtracting 90 starts the first point at the top, since on
            // Android's y-down canvas an angle of -90 degrees gives (0, -r).
            double currentAngle = Math.toRadians((this.rotation != null
                    ? ((Float) this.rotation.getValue()).floatValue() : 0.0) - 90.0);
            final double numPoints = pointCount;
            // A full circle divided by the point count; a half step separates each outer point
            // from the next inner one. Example: 5 points give about 1.2566 rad per point and
            // 0.6283 rad per half step.
            final float anglePerPoint = (float) (6.283185307179586 / numPoints);
            final float halfAnglePerPoint = anglePerPoint / 2.0f;
            // Fractional part of the count. Example: 5.5 gives 0.5, and with 2π / 5.5 ≈ 1.1424 rad
            // per point the start angle moves forward by (1 - 0.5) * 0.5712 ≈ 0.2856 rad.
            final float partialPointAmount = pointCount - (int) pointCount;
            if (partialPointAmount != 0.0f) {
                currentAngle += (double) ((1.0f - partialPointAmount) * halfAnglePerPoint);
            }
            final float outerRadiusValue = (Float) this.outerRadius.getValue();
            final float innerRadiusValue = (Float) this.innerRadius.getValue();
            float innerRoundednessValue;
            if (this.innerRoundedness != null) {
                // Roundedness values are divided by 100, so a value of 100 gives a factor of 1.
                innerRoundednessValue = (Float) this.innerRoundedness.getValue() / 100.0f;
            }
            else {
                innerRoundednessValue = 0.0f;
            }
            float outerRoundednessValue;
            if (this.outerRoundedness != null) {
                outerRoundednessValue = (Float) this.outerRoundedness.getValue() / 100.0f;
            }
            else {
                outerRoundednessValue = 0.0f;
            }
            final float partialPointRadius;
            float previousX;
            float previousY;
            double angle;
            if (partialPointAmount != 0.0f) {
                // With a partial point the outline starts, and later ends, at the radius from
                // PathBuilder.lerpAffine rather than the outer radius.
                partialPointRadius = PathBuilder.lerpAffine(outerRadiusValue, innerRadiusValue,
                        partialPointAmount, innerRadiusValue);
                final double radius = partialPointRadius;
                previousX = (float) (Math.cos(currentAngle) * radius);
                previousY = (float) (Math.sin(currentAngle) * radius);
                this.path.moveTo(previousX, previousY);
                // The first step covers only the partial share of the angle: half of anglePerPoint
                // times the fraction.
                angle = currentAngle + anglePerPoint * partialPointAmount / 2.0f;
            }
            else {
                // Without a partial point, the outline starts on the outer radius and the first
                // step is a plain half step.
                final double radius = outerRadiusValue;
                previousX = (float) (Math.cos(currentAngle) * radius);
                previousY = (float) (radius * Math.sin(currentAngle));
                this.path.moveTo(previousX, previousY);
                angle = currentAngle + halfAnglePerPoint;
                // Zero here is also the flag the loop tests to know there is no partial point.
                partialPointRadius = 0.0f;
            }
            // Two segments per point, with a partial point rounded up: 5 points give 10 segments
            // and 5.5 give 12.
            final double numSegments = Math.ceil(numPoints) * 2.0;
            // Starts false, so the first vertex after the outer start point lies on the inner
            // radius; the flag then alternates each segment.
            boolean longSegment = false;
            for (int i = 0; i < numSegments; ++i) {
                float radius = longSegment ? outerRadiusValue : innerRadiusValue;
                // With a partial point, the second-to-last step is shortened to the partial angle
                // and the last vertex uses partialPointRadius, so the outline returns to its start
                // point.
                final float dTheta = partialPointRadius != 0.0f && i == numSegments - 2.0
                        ? anglePerPoint * partialPointAmount / 2.0f : halfAnglePerPoint;
                if (partialPointRadius != 0.0f && i == numSegments - 1.0) {
                    radius = partialPointRadius;
                }
                final float x = (float) (Math.cos(angle) * radius);
                final float y = (float) (Math.sin(angle) * radius);
                // With no roundedness on either radius each segment is a straight line; otherwise
                // a cubic curve is drawn.
                if (innerRoundednessValue == 0.0f && outerRoundednessValue == 0.0f) {
                    this.path.lineTo(x, y);
                }
                else {
                    // Subtracting a quarter turn from each point's polar angle gives the direction
                    // perpendicular to its radius, which serves as the tangent for the control
                    // points.
                    final double previousPointAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966);
                    final float cp1Dx = (float) Math.cos(previousPointAngle);
                    final float cp1Dy = (float) Math.sin(previousPointAngle);
                    final double pointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966);
                    final float cp2Dx = (float) Math.cos(pointAngle);
                    final float cp2Dy = (float) Math.sin(pointAngle);
                    // Each control length is that end's radius times its roundedness times the
                    // fixed factor. The first belongs to the previous vertex, which lies on the
                    // other radius from the current one.
                    final float cp1Length = (longSegment ? innerRadiusValue : outerRadiusValue)
                            * (longSegment ? innerRoundednessValue : outerRoundednessValue) * 0.47829f;
                    float cp1x = cp1Dx * cp1Length;
                    float cp1y = cp1Length * cp1Dy;
                    final float cp2Length = (longSegment ? outerRadiusValue : innerRadiusValue)
                            * (longSegment ? outerRoundednessValue : innerRoundednessValue) * 0.47829f;
                    float cp2x = cp2Dx * cp2Length;
                    float cp2y = cp2Length * cp2Dy;
                    // With a partial point, the curve leaving the start point and the one arriving
                    // back at it have their handles scaled by the fraction, matching the shortened
                    // first and last steps.
                    if (partialPointAmount != 0.0f) {
                        if (i == 0) {
                            cp1x *= partialPointAmount;
                            cp1y *= partialPointAmount;
                        }
                        else if (i == numSegments - 1.0) {
                            cp2x *= partialPointAmount;
                            cp2y *= partialPointAmount;
                        }
                    }
                    // The first handle is taken back from the previous point and the second is
                    // added to the current one.
                    this.path.cubicTo(previousX - cp1x, previousY - cp1y, cp2x + x, y + cp2y, x, y);
                }
                angle += (double) dTheta;
                longSegment = !longSegment;
                previousX = x;
                previousY = y;
            }
            // The outline is built around the origin and then moved to the animated position.
            final PointF pointF = (PointF) this.position.getValue();
            this.path.offset(pointF.x, pointF.y);
            this.path.close();
        }
        else if (kind == 1) {
            // polygon
            final int pointCount = (int) Math.floor(((Float) this.pointsAnimatable.getValue()).floatValue());
            final double currentAngle = Math.toRadians((this.rotation != null
                    ? ((Float) this.rotation.getValue()).floatValue() : 0.0) - 90.0);
            final double numPoints = pointCount;
            final float roundedness = (Float) this.outerRoundedness.getValue() / 100.0f;
            final float radiusValue = (Float) this.outerRadius.getValue();
            final double radius = radiusValue;
            float previousX = (float) (Math.cos(currentAngle) * radius);
            float previousY = (float) (Math.sin(currentAngle) * radius);
            this.path.moveTo(previousX, previousY);
            // Example: 6 points give about 1.0472 rad per step. The ceiling of the already floored
            // count equals it, so the loop adds exactly pointCount vertices, starting one step
            // past the start, and the sixth lands back on the starting point.
            final double anglePerPoint = (float) (6.283185307179586 / numPoints);
            final double ceil = Math.ceil(numPoints);
            double angle = currentAngle + anglePerPoint;
            for (int i = 0; i < ceil; ++i) {
                final float x = (float) (Math.cos(angle) * radius);
                final float y = (float) (Math.sin(angle) * radius);
                // Polygon handles use a quarter of radius times roundedness, the same length at
                // both ends.
                if (roundedness != 0.0f) {
                    final double previousPointAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966);
                    final float cp1Dx = (float) Math.cos(previousPointAngle);
                    final float cp1Dy = (float) Math.sin(previousPointAngle);
                    final double pointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966);
                    final float cp2Dx = (float) Math.cos(pointAngle);
                    final float cp2Dy = (float) Math.sin(pointAngle);
                    final float cpLength = radiusValue * roundedness * 0.25f;
                    this.path.cubicTo(previousX - cp1Dx * cpLength, previousY - cpLength * cp1Dy,
                            cp2Dx * cpLength + x, y + cpLength * cp2Dy, x, y);
                }
                else {
                    this.path.lineTo(x, y);
                }
                angle += anglePerPoint;
                previousX = x;
                previousY = y;
            }
            final PointF pointF = (PointF) this.position.getValue();
            this.path.offset(pointF.x, pointF.y);
            this.path.close();
        }
        // Closing again also covers the case where neither branch ran.
        this.path.close();
        // Apply the trim contents gathered by setContents to the finished path before caching it.
        this.trimPathContents.buildPath(this.path);
        this.pathValid = true;
        return this.path;
    }

    @Override
    public final void notifyChanged(final KeyPath keyPath, final int n, final ArrayList list, final KeyPath keyPath2) {
        // Key path matching is delegated to MathUtils.collectMatches, with this content as the
        // candidate.
        MathUtils.collectMatches(keyPath, n, list, keyPath2, this);
    }
}
