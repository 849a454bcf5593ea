/*
 * Drives a MotionLayout's progress and a stored offset from how far a view sits down its scrolling
 * container. The constructor registers for attach events. Attaching adds scroll-changed and
 * global-layout listeners to the view's tree observer and runs an update at once; detaching
 * removes them. Each callback funnels into updateParallax, which finds the container once and then
 * maps the view's position to a fraction from 0 to 1. lastOffset carries each result into the next
 * update.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.view.ScrollingView;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

public final class ScrollParallaxListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnDrawListener {
    /**
     * Scratch rectangle reused on every update, so callbacks allocate no Rect; it holds in turn
     * the view's offsets, the container's offsets and the view's rectangle within the container.
     */
    public final Rect bounds = new Rect();
    public final FastOutLinearInInterpolator interpolator = new FastOutLinearInInterpolator();
    public float lastOffset;
    public final MotionHost motionHolder;
    /**
     * Set on the first update before the ancestor search, so the search never repeats. If the view
     * had no parent at that moment, scrollParent stays null and every later update returns at
     * once.
     */
    public boolean parentResolved;
    public ViewGroup scrollParent;
    public final View view;
    public ViewTreeObserver viewTreeObserver;

    public ScrollParallaxListener(View view, MotionHost motionHost) {
        this.view = view;
        this.motionHolder = motionHost;
        // Starts from the view's current translation, so the first fraction subtracts it from the
        // view's top.
        this.lastOffset = view.getTranslationY();
        view.addOnAttachStateChangeListener(this);
    }

    public final void updateParallax() {
        ViewGroup view;
        boolean z = this.parentResolved;
        View view2 = this.view;
        if (!z) {
            this.parentResolved = true;
            ViewParent parent;
            // Nearest vertically scrolling ancestor, else the topmost one
            for (ViewParent viewParent = view2.getParent(); viewParent != null; viewParent = parent) {
                if (((viewParent instanceof ScrollingView) || (viewParent instanceof ScrollView) || (viewParent instanceof AdapterView))
                        && !(viewParent instanceof HorizontalScrollView)) {
                    this.scrollParent = (ViewGroup) viewParent;
                    break;
                }
                parent = viewParent.getParent();
                // When the next parent is not a ViewGroup, the walk has reached the top, and the
                // current ancestor is kept if it is a ViewGroup.
                if (!(parent instanceof ViewGroup)) {
                    if (viewParent instanceof ViewGroup) {
                        this.scrollParent = (ViewGroup) viewParent;
                    }
                    break;
                }
            }
        }
        if (this.scrollParent != null) {
            Rect rect = this.bounds;
            ViewUtils.getOffsetRect(rect, view2);
            int i = rect.top;
            int i2 = rect.bottom;
            // The update proceeds only while the view's top offset is positive and the container's
            // top offset is larger than it; otherwise it returns without touching lastOffset or
            // the layout.
            if (i > 0) {
                view = this.scrollParent;
                ViewUtils.getOffsetRect(rect, view);
                int i3 = rect.top;
                if (i3 > i) {
                    ViewUtils.getDescendantRect(view, view2, rect);
                    // Clamps (top within the container minus lastOffset) divided by the
                    // container's top offset to 0..1; top 300, lastOffset 0 and container top 500
                    // give 0.6, and a negative numerator gives 0.
                    float max = Math.max(0.0f, Math.min(1.0f, (rect.top - this.lastOffset) / i3));
                    // The new offset is minus the interpolated fraction times half the view's
                    // bottom offset; with bottom 200 it is minus interpolation(0.6) times 100, and
                    // the next update subtracts it.
                    this.lastOffset = -(this.interpolator.getInterpolation(max) * (i2 / 2.0f));
                    MotionHost host = this.motionHolder;
                    MotionLayout motionLayout = host.motionLayout;
                    if (motionLayout == null) {
                        motionLayout = null;
                    }
                    // The same raw fraction goes through the host's own interpolator before it
                    // sets progress, so the layout and the offset can follow different curves.
                    motionLayout.setProgress(host.progressInterpolator.getInterpolation(max));
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        updateParallax();
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        updateParallax();
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        updateParallax();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        this.viewTreeObserver = viewTreeObserver;
        // Listeners are added only to a live observer, and the observer is kept so that detach can
        // remove them from the same one.
        if (viewTreeObserver != null) {
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnScrollChangedListener(this);
            }
            ViewTreeObserver viewTreeObserver2 = this.viewTreeObserver;
            if (viewTreeObserver2.isAlive()) {
                viewTreeObserver2.addOnGlobalLayoutListener(this);
            }
        }
        updateParallax();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        if (viewTreeObserver != null) {
            // A dead stored observer is swapped for the view's current one when removing the
            // scroll listener, while unbind still gets the stored observer; nothing runs if attach
            // never stored one.
            if (!viewTreeObserver.isAlive()) {
                viewTreeObserver = view.getViewTreeObserver();
            }
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnScrollChangedListener(this);
            }
            ViewBinder.unbind(view, this.viewTreeObserver, this);
        }
    }
}
