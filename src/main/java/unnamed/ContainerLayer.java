/*
 * Draws a layer whose content is the layer data's shape list wrapped in one ShapeGroup named
 * "__container". Key-path resolution, bounds and drawing are passed on to that group. The layer
 * effect and frame table come from this layer's data, or from the parent composition layer's data
 * when this layer has none.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContainerLayer extends AnimationManager {
    public final ShapeGroup shapeGroup;
    public final CompositionLayer parentLayer;

    public ContainerLayer(DrawableHost drawable, ViewLayerInfo data, CompositionLayer compositionLayer) {
        super(drawable, data);
        this.parentLayer = compositionLayer;
        ShapeGroup2 containerData = new ShapeGroup2("__container", data.shapes, false);
        ShapeGroup mergePaths = new ShapeGroup(drawable, this, containerData);
        this.shapeGroup = mergePaths;
        // The group is given empty lists for the contents before and after it, because nothing
        // precedes or follows the container inside this layer.
        List emptyList = Collections.EMPTY_LIST;
        mergePaths.setContents(emptyList, emptyList);
    }

    @Override
    public final LayerEffect getLayerEffect() {
        LayerEffect effect = this.layerInfo.effect;
        // This layer's own effect wins. A null effect falls back to the parent's, which may itself
        // be null.
        return effect != null ? effect : this.parentLayer.layerInfo.effect;
    }

    @Override
    public final void resolveChildKeyPath(KeyPath keyPath, int depth, ArrayList keypathElements, KeyPath currentPartialKeyPath) {
        this.shapeGroup.notifyChanged(keyPath, depth, keypathElements, currentPartialKeyPath);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        super.getBounds(rectF, matrix, applyParents);
        // super fills rectF first. The shape group then measures with the inherited boundsMatrix,
        // not the matrix passed in.
        this.shapeGroup.getBounds(rectF, boundsMatrix, applyParents);
    }

    @Override
    public final AnimationResources getAnimationResources() {
        AnimationResources lottieDrawableEffect = this.layerInfo.frameTable;
        return lottieDrawableEffect != null ? lottieDrawableEffect : this.parentLayer.layerInfo.frameTable;
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        this.shapeGroup.draw(canvas, parentMatrix, parentAlpha);
    }
}
