/*
 * Builds the outline of an animated rectangle centred on its animated position, with rounded
 * corners, and caches it. The position, size and corner radius animations are registered with the
 * layer and report to onUpdate, which marks the cache stale and asks the drawable to redraw.
 * getPath rebuilds only when the cache is stale. Trim paths found among the earlier contents are
 * applied to each rebuilt outline.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The path of an animated rectangle with rounded corners, centred on its position. The path is
 * kept until one of the animations changes.
 */
public final class RectangleContent implements PathProvider, UpdateListener, CombinedContract {
    public final Path path = new Path();
    public final RectF arc = new RectF();
    public final String name;
    public final boolean hidden;
    public final DrawableHost drawable;
    public final BaseKeyframeAnimation position;
    public final BaseKeyframeAnimation size;
    public final BaseKeyframeAnimation cornerRadius;
    public final TaggedHandler trimPaths = new TaggedHandler(7);
    /**
     * False until getPath builds the outline, and set false again by onUpdate.
     */
    public boolean pathValid;

    public RectangleContent(DrawableHost drawable, AnimationManager layer, ShapeContentSpec spec) {
        this.drawable = drawable;
        this.name = spec.name;
        this.hidden = spec.hidden;
        this.position = spec.position.getState();
        this.size = ((PrefHost) spec.size).getState();
        this.cornerRadius = spec.data.getState();
        layer.addAnimation(this.position);
        layer.addAnimation(this.size);
        layer.addAnimation(this.cornerRadius);
        this.position.addUpdateListener(this);
        this.size.addUpdateListener(this);
        this.cornerRadius.addUpdateListener(this);
    }

    @Override
    public final void onUpdate() {
        // Clearing the flag makes the next getPath rebuild; invalidateSelf asks the drawable for
        // that next draw.
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Trim paths (groups with mode 1) below this rectangle trim it; their changes rebuild it.
        for (Object content : contentsBefore) {
            if (content instanceof ComponentGroup && ((ComponentGroup) content).mode == 1) {
                ((ArrayList) this.trimPaths.target).add(content);
                ((ComponentGroup) content).addListener(this);
            }
        }
    }

    @Override
    public final Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden rectangle caches the reset, empty path, so it draws nothing and is not rebuilt
        // until an update.
        if (this.hidden) {
            this.pathValid = true;
            return this.path;
        }
        PointF extent = (PointF) this.size.getValue();
        PointF centre = (PointF) this.position.getValue();
        float halfWidth = extent.x / 2.0f;
        float halfHeight = extent.y / 2.0f;
        // The radius is capped at half the shorter side: for 100 by 40 with radius 30, halfHeight
        // is 20, so the corners use 20 and the short ends become semicircles.
        float radius = Math.min(((Float) this.cornerRadius.getValue()).floatValue(), Math.min(halfWidth, halfHeight));
        this.arc.set(centre.x - halfWidth, centre.y - halfHeight, centre.x + halfWidth, centre.y + halfHeight);
        // A radius of zero or less gives square corners.
        if (radius > 0.0f) {
            this.path.addRoundRect(this.arc, radius, radius, Path.Direction.CW);
        } else {
            this.path.addRect(this.arc, Path.Direction.CW);
        }
        // Trimming is applied to the finished outline before it is marked valid.
        this.trimPaths.buildPath(this.path);
        this.pathValid = true;
        return this.path;
    }

    @Override
    public final void bindData(AppStatsTracker callback, Object property) {
        // Only position and size take value callbacks; any other property is ignored.
        if (property == ShapeProperty.POSITION) {
            this.position.setValueCallback(callback);
        } else if (property == ShapeProperty.SIZE) {
            this.size.setValueCallback(callback);
        }
    }

    @Override
    public final void notifyChanged(KeyPath keyPath, int depth, ArrayList results, KeyPath partial) {
        MathUtils.collectMatches(keyPath, depth, results, partial, this);
    }
}
