/*
 * Holds five resource slots that are set once at construction. The first constructor builds them
 * from a drawable callback and gets an asset manager only when that callback is a View. The second
 * fills all five directly from supplied objects.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class AnimationResources {
    public final Object lruBitmaps;
    public final Object fontCache;
    public final Object textCache;
    public final Object assets;
    public final Object fontExtension;

    public AnimationResources(Drawable.Callback callback) {
        this.lruBitmaps = new BillingHelper(6);
        this.fontCache = new HashMap();
        this.textCache = new HashMap();
        this.fontExtension = ".ttf";
        // Only a View gives a Context to reach the assets, so any other callback leaves assets
        // null and passes the warning to AppNameSets.addIgnored.
        if (callback instanceof View) {
            this.assets = ((View)callback).getContext().getAssets();
        } else {
            AppNameSets.addIgnored("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        }
    }

    public AnimationResources(AdapterFactory2 lruBitmaps, ShapeContentSource fontCache, ShapeContentSource textCache, ShapeContentSource assets, ShapeContentSource fontExtension) {
        this.lruBitmaps = lruBitmaps;
        this.fontCache = fontCache;
        this.textCache = textCache;
        this.assets = assets;
        this.fontExtension = fontExtension;
    }
}
