/*
 * Path source for an animated drawable that joins a morphing shape with earlier content groups.
 * The shape animation is registered with the animation manager and, like each group taken in
 * setContents, calls onUpdate. onUpdate marks the cached path stale and asks the drawable to
 * redraw. getPath then rebuilds the path once and reuses it until the next update.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class MergePathContent implements PathProvider, UpdateListener {

    public final DrawableHost drawable;
    public final boolean mergeMode;
    public final Path path = new Path();
    public final ShapeMorphEvaluator shape;
    public final TaggedHandler pathMerger = new TaggedHandler(7);

    public boolean pathValid;

    public MergePathContent(DrawableHost drawable, AnimationManager animationManager, final MergeData mergeData) {
        mergeMode = mergeData.mergeMode;
        this.drawable = drawable;
        BaseKeyframeAnimation shape32 = mergeData.shapeHolder.createAnimation();
        this.shape = (ShapeMorphEvaluator) shape32;
        animationManager.addAnimation(shape32);
        shape32.addUpdateListener(this);
    }

    @Override
    public final void onUpdate() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only groups before this content that have mode 1 are merged; contentsAfter is ignored.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = (Content) contentsBefore.get(i);
            if (content instanceof ComponentGroup) {
                ComponentGroup contentGroup = (ComponentGroup) content;
                if (contentGroup.mode == 1) {
                    ((ArrayList) pathMerger.target).add(contentGroup);
                    contentGroup.addListener(this);
                }
            }
        }
    }

    @Override
    public final Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();
        // With mergeMode set, the path is left empty yet still cached as valid.
        if (mergeMode) {
            pathValid = true;
            return path;
        }
        path.set((Path) shape.getValue());
        // Even-odd fill is set before the groups are added, so overlapping areas alternate between
        // filled and empty.
        path.setFillType(Path.FillType.EVEN_ODD);
        pathMerger.buildPath(path);
        pathValid = true;
        return path;
    }
}
