package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * The layer that holds the other layers of an animation (or of a precomposition) and draws them,
 * the first layer on top.
 */
public final class CompositionLayer extends AnimationManager {
    public final ArrayList layers = new ArrayList();

    public CompositionLayer(DrawableHost drawable, ViewLayerInfo layerInfo) {
        super(drawable, layerInfo);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int alpha) {
        for (int i = this.layers.size() - 1; i >= 0; i--) {
            ((AnimationManager) this.layers.get(i)).draw(canvas, matrix, alpha);
        }
    }
}
