/*
 * Groups drawing contents under one optional animated transform so they are drawn, measured and
 * turned into paths as a unit. The constructor stores the contents, registers the transform's
 * animations with the container and lets each ListVisitor content walk the list. setContents tells
 * each child what lies below and above it. draw and getBounds combine the parent matrix with the
 * transform, and getPath merges the children's paths. notifyChanged matches key paths against the
 * group name and passes the search on to child contents. The matrix, path and rectangles are
 * fields that these methods share.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeGroup implements DrawableContent, PathProvider, UpdateListener, ItemBinder {
    public final XferPaint paint = new XferPaint();
    public final RectF layerBounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF childBounds = new RectF();
    public final String name;
    public final DrawableHost lottieDrawable;
    public final boolean hidden;
    public final ArrayList contents;
    public ArrayList pathContentsCache;
    public AnimatableTransform animatableTransform;

    public ShapeGroup(DrawableHost drawable, AnimationManager container, String groupName, boolean isHidden, ArrayList shapes, ComponentBundle transformProperty) {
        name = groupName;
        lottieDrawable = drawable;
        hidden = isHidden;
        contents = shapes;
        // Without a transform model animatableTransform stays null; draw and getBounds then use
        // the parent matrix alone, and getPath uses identity.
        if (transformProperty != null) {
            animatableTransform = new AnimatableTransform(transformProperty);
            animatableTransform.addAnimatablesTo(container);
            animatableTransform.updateValues(this);
        }
        // Visitors are collected back to front and then called back to front again, so they run in
        // list order: for [A(visitor), B, C(visitor)], pathContents is [C, A] and A runs before C,
        // each with an iterator starting past the last element.
        ArrayList pathContents = new ArrayList();
        for (int i = shapes.size() - 1; i >= 0; i--) {
            Content shape = (Content) shapes.get(i);
            if (shape instanceof ListVisitor) {
                pathContents.add((ListVisitor) shape);
            }
        }
        for (int i = pathContents.size() - 1; i >= 0; i--) {
            ((ListVisitor) pathContents.get(i)).visit(shapes.listIterator(shapes.size()));
        }
    }

    /**
     * Contents are built from shapeGroup.shapes, and the first ComponentBundle among them becomes
     * the transform. shapeGroup.enabled is passed as the hidden flag.
     */
    public ShapeGroup(DrawableHost drawable, AnimationManager layer, ShapeGroup2 shapeGroup) {
        this(drawable, layer, shapeGroup.name, shapeGroup.enabled, createContents(drawable, layer, shapeGroup.shapes), findTransform(shapeGroup.shapes));
    }

    /**
     * Null results from createContent are dropped, so contents can be shorter than the list of models.
     */
    private static ArrayList createContents(DrawableHost drawable, AnimationManager layer, List models) {
        ArrayList created = new ArrayList(models.size());
        for (int i = 0; i < models.size(); i++) {
            Content content = ((SessionProvider) models.get(i)).createContent(drawable, layer);
            if (content != null) {
                created.add(content);
            }
        }
        return created;
    }

    // The first transform model among the shapes, if any.
    private static ComponentBundle findTransform(List models) {
        for (int i = 0; i < models.size(); i++) {
            SessionProvider model = (SessionProvider) models.get(i);
            if (model instanceof ComponentBundle) {
                return (ComponentBundle) model;
            }
        }
        return null;
    }

    @Override
    public String getName() {
        throw null;
    }

    /**
     * Invalidates the host drawable so the next draw reads the new transform values.
     */
    @Override
    public void onUpdate() {
        lottieDrawable.invalidateSelf();
    }

    /**
     * Walks the children from last to first. Each child gets, at the time of its call, the shared
     * below-list (containersBelow plus the children already visited) and a view of the children
     * before it. For contents [A, B, C] and below [X]: C gets [X] and [A, B], B gets [X, C] and
     * [A], A gets [X, C, B] and [].
     */
    @Override
    public void setContents(List containersBelow, List containersAbove) {
        int listSize = containersBelow.size();

        ArrayList itemsBelow = new ArrayList(listSize + contents.size());
        itemsBelow.addAll(containersBelow);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = (Content) contents.get(i);
            content.setContents(itemsBelow, (List) contents.subList(0, i));
            itemsBelow.add(content);
        }
    }

    /**
     * Each DrawableContent child's bounds, under the parent matrix and the group transform, are
     * unioned into outBounds, which only grows and is never reset here.
     */
    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        matrix.set(parentMatrix);
        AnimatableTransform transform = animatableTransform;
        if (null != transform) {
            matrix.preConcat(transform.getMatrix());
        }
        childBounds.set(0.0F, 0.0F, 0.0F, 0.0F);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = (Content) contents.get(i);
            if (content instanceof DrawableContent) {
                DrawableContent drawableElement = (DrawableContent) content;
                drawableElement.getBounds(childBounds, matrix, applyParents);
                outBounds.union(childBounds);
            }
        }
    }

    @Override
    public void bindData(AppStatsTracker valueCallback, Object properties) {
        // Without a transform the callback is ignored.
        AnimatableTransform transform = animatableTransform;
        if (null != transform) {
            transform.setValueCallback(valueCallback, properties);
        }
    }

    /**
     * Child paths are mapped through the group transform only, not a parent matrix. A hidden group
     * yields an empty path. The returned Path is the reused field and changes on the next call.
     */
    @Override
    public Path getPath() {
        matrix.reset();
        AnimatableTransform transform = animatableTransform;
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = (Content) contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        return path;
    }

    /**
     * Built on the first call and then reused, so later changes to contents are not reflected.
     * Order follows contents first to last.
     */
    public List getPathContents() {
        if (pathContentsCache == null) {
            pathContentsCache = new ArrayList();
            for (int i = 0; i < contents.size(); i++) {
                Content pathContent = (Content) contents.get(i);
                if (pathContent instanceof PathContent) {
                    pathContentsCache.add((PathContent) pathContent);
                }
            }
        }
        return pathContentsCache;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        matrix.set(parentMatrix);
        AnimatableTransform transform = animatableTransform;
        int alpha = parentAlpha;
        int i;
        if (null != transform) {
            matrix.preConcat(transform.getMatrix());
            BaseKeyframeAnimation animation = transform.opacity;
            int keyframeAlpha = 100;
            if (null != animation) {
                keyframeAlpha = ((Integer) animation.getValue()).intValue();
            }
            // Scales parentAlpha by the opacity percentage: parentAlpha 200 with opacity 50 gives
            // 200 * 0.5 / 255 * 255 = 100.
            alpha = (int) (parentAlpha * (keyframeAlpha / 100.0F) / 255.0F * 255.0F);
        }
        // With layer opacity on, at least two drawable children and alpha below 255, the group
        // draws into one offscreen layer at that alpha. Each child then draws at 255, so overlaps
        // are not blended twice. With alpha 100 and two shapes, the layer gets 100 and both shapes
        // 255.
        boolean needsOpaqueDrawing = false;
        if (lottieDrawable.applyingOpacityToLayers) {
            int shapeCount = 0;
            for (i = 0; i < contents.size(); i++) {
                if ((contents.get(i) instanceof DrawableContent) && ++shapeCount >= 2) {
                    needsOpaqueDrawing = (alpha != 255);
                    break;
                }
            }
        }
        if (needsOpaqueDrawing) {
            layerBounds.set(0.0F, 0.0F, 0.0F, 0.0F);
            getBounds(layerBounds, matrix, true);
            paint.setAlpha(alpha);
            CanvasCompat.saveLayer(canvas, layerBounds, paint);
        }
        // Children draw from last to first, so the first content ends up on top.
        for (i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawableContent) {
                DrawableContent drawable = (DrawableContent) content;
                if (needsOpaqueDrawing) {
                    alpha = 255;
                }
                drawable.draw(canvas, matrix, alpha);
            }
        }
        if (needsOpaqueDrawing) {
            // Pairs with the saveLayer call above.
            canvas.restore();
        }
    }

    /**
     * A group named "__container" matches at any depth and adds no key. Any other name must match
     * at depth and is appended to a copy of the partial path. A full match adds a further copy,
     * resolved to this group, to accumulator. If the key path continues, each ItemBinder child is
     * searched at depth plus getIncrement.
     */
    @Override
    public void notifyChanged(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        String contentName = name;
        if (!keyPath.matches(depth, contentName) && !"__container".equals(contentName)) {
            return;
        }
        if (!"__container".equals(contentName)) {
            KeyPath partialPath = new KeyPath(currentPartialKeyPath);
            partialPath.keys.add(contentName);
            if (keyPath.fullyResolvesTo(depth, contentName)) {
                KeyPath fullPath = new KeyPath(partialPath);
                fullPath.resolvedElement = this;
                accumulator.add(fullPath);
            }
            currentPartialKeyPath = partialPath;
        }
        if (keyPath.hasContinuation(depth, contentName)) {
            int prefixOffset = depth + keyPath.getIncrement(depth, contentName);
            for (int i = 0; i < contents.size(); i++) {
                Content content = (Content) contents.get(i);
                if (content instanceof ItemBinder) {
                    ((ItemBinder) content).notifyChanged(keyPath, prefixOffset, accumulator, currentPartialKeyPath);
                }
            }
        }
    }
}
