package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Stand-in for the drawable that plays an animation (the tree holds its layers and contents, not
 * the drawable itself): it keeps the composition, the frame range to play, and the range changes
 * asked for before a composition was set; draw hands on to the root layer. Frame calls that come
 * before the composition are queued in pendingTasks and run when it is set.
 */
public class DrawableHost extends Drawable {
    public AnimationComposition composition;
    public CompositionLayer compositionLayer;
    public final FrameRange animator = new FrameRange();
    public final ArrayList pendingTasks = new ArrayList();
    public boolean applyingOpacityToLayers;
    public int alpha = 255;
    private final Matrix matrix = new Matrix();

    /** The frames to play and the current one. */
    public static final class FrameRange {
        public float minFrame = Integer.MIN_VALUE;
        public float maxFrame = Integer.MAX_VALUE;
        public float frame;

        public final void setRange(float min, float max) {
            if (min > max) {
                throw new IllegalArgumentException("minFrame (" + min + ") must be <= maxFrame (" + max + ")");
            }
            this.minFrame = min;
            this.maxFrame = max;
            setFrame(this.frame);
        }

        public final void setFrame(float frame) {
            this.frame = Math.max(this.minFrame, Math.min(this.maxFrame, frame));
        }
    }

    public final void setComposition(AnimationComposition composition, CompositionLayer layer) {
        this.composition = composition;
        this.compositionLayer = layer;
        ArrayList tasks = new ArrayList(this.pendingTasks);
        this.pendingTasks.clear();
        for (Object task : tasks) {
            ((Runnable) task).run();
        }
        invalidateSelf();
    }

    private boolean deferred(Task3 task) {
        if (this.composition == null) {
            this.pendingTasks.add(task);
            return true;
        }
        return false;
    }

    /** Starts the range at frame. */
    public final void show(int frame) {
        if (!deferred(new DeferredCall(this, frame, 0))) {
            this.animator.setRange(frame, Math.max(frame, this.animator.maxFrame));
        }
    }

    /** Ends the range at frame plus 0.99, the whole last frame. */
    public final void hide(int frame) {
        if (!deferred(new DeferredCall(this, frame, 1))) {
            this.animator.setRange(Math.min(this.animator.minFrame, frame + 0.99f), frame + 0.99f);
        }
    }

    /** Goes to frame. */
    public final void reset(int frame) {
        if (!deferred(new DeferredCall(this, frame, 2))) {
            this.animator.setFrame(frame);
            invalidateSelf();
        }
    }

    private LabelSize marker(String name) {
        LabelSize marker = this.composition.getMarker(name);
        if (marker == null) {
            throw new IllegalArgumentException("Cannot find marker with name " + name + ".");
        }
        return marker;
    }

    /** Starts the range at the start of the named marker. */
    public final void start(String markerName) {
        if (!deferred(new DeferredCallRunnable(this, markerName, 0))) {
            show((int) marker(markerName).width);
        }
    }

    /** Ends the range at the end of the named marker. */
    public final void stop(String markerName) {
        if (!deferred(new DeferredCallRunnable(this, markerName, 1))) {
            LabelSize marker = marker(markerName);
            hide((int) (marker.width + marker.height));
        }
    }

    /** Plays just the named marker. */
    public final void reset(String markerName) {
        if (!deferred(new DeferredCallRunnable(this, markerName, 2))) {
            LabelSize marker = marker(markerName);
            int start = (int) marker.width;
            this.animator.setRange(start, start + (int) marker.height + 0.99f);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        CompositionLayer layer = this.compositionLayer;
        if (layer == null || this.composition == null) {
            return;
        }
        this.matrix.reset();
        android.graphics.Rect bounds = getBounds();
        android.graphics.Rect size = this.composition.bounds;
        if (size != null && size.width() > 0 && size.height() > 0) {
            this.matrix.preScale(bounds.width() / (float) size.width(), bounds.height() / (float) size.height());
        }
        layer.draw(canvas, this.matrix, this.alpha);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
