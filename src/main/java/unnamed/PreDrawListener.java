package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs an action once, before the view's next draw, and then removes itself. The action gets the
 * view, and its answer is whether the draw goes ahead.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final ViewTreeObserver observer;
    public final UnaryFunction action;

    public PreDrawListener(View view, ViewTreeObserver observer, UnaryFunction action) {
        this.view = view;
        this.observer = observer;
        this.action = action;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver current = observer.isAlive() ? observer : view.getViewTreeObserver();
        current.removeOnPreDrawListener(this);
        return (Boolean) action.invoke(view);
    }
}
