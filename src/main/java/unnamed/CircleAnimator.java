/*
 * Animates a CircleRippleView in two roles. As a runnable, kind 0 starts the view's animator and
 * any other kind finishes the view and removes it from its parent. As a progress listener, it
 * turns a progress value f from 0 to 1 into radius, widths and alphas, then redraws only
 * dirtyRect.
 */
package unnamed;

import android.graphics.Path;
import android.view.ViewManager;

public final class CircleAnimator implements Action2, ProgressListener {
    public final int kind;
    public final CircleRippleView view;

    @Override
    public void run() {
        int i = this.kind;
        CircleRippleView rippleView = this.view;
        switch (i) {
            case 0:
                rippleView.animator.start();
                rippleView.animating = true;
                return;
            default:
                rippleView.finish(true);
                ViewManager viewManager = rippleView.parent;
                if (viewManager != null) {
                    try {
                        // A failing removeView is ignored; finish(true) has already run.
                        viewManager.removeView(rippleView);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onProgress(float f) {
        // Growth and the main fade run at double speed: at f = 0.25, fMin is 0.5, the radius is
        // 1.1 × maxRadius and alpha is half of opacity × 255; from f = 0.5 on they stay at 1.2 ×
        // and 0.
        float fMin = Math.min(f * 2.0f, 1.0f);
        float f2 = 1.0f + (0.2f * fMin);
        CircleRippleView rippleView = this.view;
        rippleView.radius = rippleView.maxRadius * f2;
        float f3 = 1.0f - fMin;
        rippleView.alpha = (int) (rippleView.style.opacity * f3 * 255.0f);
        Path path = rippleView.path;
        path.reset();
        path.addCircle(rippleView.center[0], rippleView.center[1], rippleView.radius, Path.Direction.CW);
        // Over the full run ringWidth shrinks to 0 while outerWidth grows to twice baseWidth.
        float f4 = 1.0f - f;
        rippleView.ringWidth = rippleView.baseWidth * f4;
        rippleView.innerAlpha = (int) (255.0f * f4);
        rippleView.outerWidth = rippleView.baseWidth * (1.0f + f);
        // Follows f directly, so this fade is the same for a given progress on every frame and run.
        rippleView.fadeAlpha = (int) (255.0f * f4);
        rippleView.strokeAlpha = (int) (f3 * 255.0f);
        rippleView.updateFrame();
        rippleView.invalidate(rippleView.dirtyRect);
        if (rippleView.outline != null) {
            rippleView.invalidateOutline();
        }
    }

    public CircleAnimator(CircleRippleView rippleView, int i) {
        this.kind = i;
        this.view = rippleView;
    }
}
