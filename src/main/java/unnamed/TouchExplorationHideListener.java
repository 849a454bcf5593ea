/*
 * Brings a hidden view back when accessibility touch exploration turns on, with kind choosing the
 * behavior type. Kind 0 treats the behavior as HideBottomViewOnScrollBehavior and slides the view
 * up if it is scrolled down; any other kind treats it as HideViewOnScrollBehavior and slides the
 * view in if it is scrolled out.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationHideListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final CoordinatorLayout.Behavior behavior;
    public final View view;

    public TouchExplorationHideListener(CoordinatorLayout.Behavior behavior, View view, int kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // case 0 leaves the switch and runs the bottom-specific code below; kind must match the
        // behavior's actual class, or the cast throws ClassCastException.
        switch (this.kind) {
            default: {
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior)this.behavior;
                View view = this.view;
                // Acts only when touch exploration turns on while the view is scrolled out. Turning it
                // off does nothing.
                if (enabled && hideViewOnScrollBehavior.isScrolledOut()) {
                    hideViewOnScrollBehavior.slideIn(view);
                }
                return;
            }
            case 0: 
        }
        HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior)this.behavior;
        View view = this.view;
        if (enabled && hideBottomViewOnScrollBehavior.isScrolledDown()) {
            hideBottomViewOnScrollBehavior.slideUp(view);
        }
    }
}
