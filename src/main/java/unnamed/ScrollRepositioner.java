/*
 * Scroll listener that, on each scroll change in the observed view tree, calls the static te1.a
 * with every value given to the constructor: the anchor FrameLayout, the ct0 spec, the tag, the
 * window layout params, the index, the te1 instance and the WindowManager. It keeps no state
 * beyond these final references.
 */
package unnamed;

import dramerex.ct0;
import dramerex.te1;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class ScrollRepositioner implements ViewTreeObserver.OnScrollChangedListener {
    public final View anchorView;
    public final ct0 adSpec;
    public final String tag;
    public final WindowManager.LayoutParams layoutParams;
    public final int index;
    public final te1 updater;
    public final WindowManager windowManager;

    public ScrollRepositioner(FrameLayout frameLayout, ct0 spec, String tag, WindowManager.LayoutParams layoutParams, int index, te1 updater, WindowManager wm) {
        this.anchorView = frameLayout;
        this.adSpec = spec;
        this.tag = tag;
        this.layoutParams = layoutParams;
        this.index = index;
        this.updater = updater;
        this.windowManager = wm;
    }

    @Override
    public final void onScrollChanged() {
        te1 currentUpdater = this.updater;
        WindowManager manager = this.windowManager;
        te1.a(this.anchorView, this.adSpec, this.tag, this.layoutParams, this.index, currentUpdater, manager);
    }
}
