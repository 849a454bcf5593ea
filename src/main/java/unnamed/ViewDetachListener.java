/*
 * Closes a ResourceCloser when its view leaves the window. On detach the listener removes itself
 * and clears the view's R.id.pinned_extras_container tag before closing, so each registration
 * closes the resource once, and reattaching the view does not register it again.
 */
package unnamed;

import android.view.View;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final ResourceCloser closeable;

    public ViewDetachListener(View view, ResourceCloser resourceCloser) {
        this.view = view;
        this.closeable = resourceCloser;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.view.removeOnAttachStateChangeListener(this);
        this.view.setTag(R.id.pinned_extras_container, null);
        this.closeable.close();
    }
}
