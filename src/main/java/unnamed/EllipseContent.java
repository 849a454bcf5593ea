/*
 * Builds the Path of an animated ellipse for a DrawableHost, caching the path until an animation
 * changes. The constructor registers the position and size animations with the AnimationManager
 * and listens to both; each update clears pathValid and invalidates the host, so the next getPath
 * rebuilds. setContents collects trim groups into trimPaths, and getPath applies them after
 * drawing four cubic Bézier quarters and translating the ellipse.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements PathProvider, UpdateListener, CombinedContract {

    public final String name;
    public final DrawableHost lottieDrawable;
    public final Path path;
    public final TaggedHandler trimPaths;
    public final PositionAnimatable position;
    public final FlowFactory shape;
    public final BaseKeyframeAnimation size;
    /**
     * Cache flag for path; it is cleared by onUpdate and set again after each rebuild.
     */
    public boolean pathValid;

    public EllipseContent(DrawableHost lottieDrawable, AnimationManager animationManager, FlowFactory shape) {
        this.path = new Path();
        // The handler's target is used as an ArrayList of trim groups and also builds the trimmed
        // path in getPath.
        this.trimPaths = new TaggedHandler(7);
        this.name = shape.name;
        this.lottieDrawable = lottieDrawable;
        BaseKeyframeAnimation position = shape.source.getPositionAnimation();
        this.position = (PositionAnimatable) position;
        this.size = shape.config.getSizeAnimation();
        this.shape = shape;
        // Both animations must be registered and listened to, otherwise frame changes would never
        // reach onUpdate and the cached path would go stale.
        animationManager.addAnimation(position);
        animationManager.addAnimation(this.size);
        position.addUpdateListener(this);
        this.size.addUpdateListener(this);
    }

    @Override
    public final void onUpdate() {
        this.pathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void setContents(List contents, List unusedList) {
        int i = 0;
        while (true) {
            ArrayList list2 = (ArrayList) contents;
            if (i >= list2.size()) return;
            Content content = (Content) list2.get(i);
            if (content instanceof ComponentGroup) {
                ComponentGroup group = (ComponentGroup) content;
                // Only groups with mode 1 act as trim paths; the ellipse also listens to them so a
                // trim change clears the cached path.
                if (group.mode == 1) {
                    ArrayList addTo = (ArrayList) this.trimPaths.target;
                    addTo.add(group);
                    group.addListener(this);
                }
            }
            i++;
        }
    }

    @Override
    public final void bindData(AppStatsTracker property, Object o) {
        if (o == ShapeProperty.POSITION) {
            this.position.setValueCallback(property);
        } else if (o == ShapeProperty.SIZE) {
            this.size.setValueCallback(property);
        }
    }

    @Override
    public final Path getPath() {
        // While nothing has changed, the same Path object is returned without being rebuilt.
        if (this.pathValid) return this.path;

        this.path.reset();
        FlowFactory shape = this.shape;
        // With the verbose flag set the path stays empty, yet it is marked valid so it is not
        // rebuilt every frame.
        if (shape.verbose) {
            this.pathValid = true;
            return this.path;
        }

        // The value of the position animation supplies the full width and height; the ellipse is
        // first built around the origin.
        PointF sizeValue = (PointF) this.position.getValue();
        float halfWidth = sizeValue.x / 2.0f;
        float halfHeight = sizeValue.y / 2.0f;
        // 0.55228 is the standard factor for approximating a quarter ellipse with one cubic
        // Bézier; for a 100 by 60 size, halfWidth 50 and halfHeight 30 give control offsets of
        // about 27.61 and 16.57.
        float controlX = halfWidth * 0.55228f;
        float controlY = halfHeight * 0.55228f;

        this.path.reset();
        // Both branches start at the top point; this one goes top, left, bottom, right, and the
        // other goes top, right, bottom, left, so the flag picks the drawing direction.
        if (shape.enabled) {
            this.path.moveTo(0.0f, -halfHeight);
            this.path.cubicTo(0.0f - controlX, -halfHeight, -halfWidth, 0.0f - controlY, -halfWidth, 0.0f);
            this.path.cubicTo(-halfWidth, 0.0f + controlY, 0.0f - controlX, halfHeight, 0.0f, halfHeight);
            this.path.cubicTo(0.0f + controlX, halfHeight, halfWidth, 0.0f + controlY, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, 0.0f - controlY, 0.0f + controlX, -halfHeight, 0.0f, -halfHeight);
        } else {
            this.path.moveTo(0.0f, -halfHeight);
            this.path.cubicTo(0.0f + controlX, -halfHeight, halfWidth, 0.0f - controlY, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, 0.0f + controlY, 0.0f + controlX, halfHeight, 0.0f, halfHeight);
            this.path.cubicTo(0.0f - controlX, halfHeight, -halfWidth, 0.0f + controlY, -halfWidth, 0.0f);
            this.path.cubicTo(-halfWidth, 0.0f - controlY, 0.0f - controlX, -halfHeight, 0.0f, -halfHeight);
        }

        // The value of the size animation is used as the translation that moves the origin-centred
        // ellipse into place.
        PointF offset = (PointF) this.size.getValue();
        this.path.offset(offset.x, offset.y);
        this.path.close();
        // Trimming is applied last so it works on the closed, positioned outline.
        this.trimPaths.buildPath(this.path);
        this.pathValid = true;
        return this.path;
    }

    @Override
    public final void notifyChanged(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath parentKeyPath) {
        // Key-path matching is delegated to MathUtils, which adds this content to the accumulator
        // when the path matches.
        MathUtils.collectMatches(keyPath, depth, accumulator, parentKeyPath, this);
    }
}
