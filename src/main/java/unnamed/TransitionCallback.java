/*
 * Transition listener that acts only when a transition ends, with mode choosing the action. Mode 0
 * treats target as an AppOptsWnd: it detaches itself, then either starts the reveal animation or
 * applies endColor to the status bar and fallbackColor to the root background. Any other mode
 * passes the transition to target as a UnaryFunction. The cancel, pause, resume and start
 * callbacks do nothing.
 */
package unnamed;

import kotlin.Lazy;

import android.graphics.drawable.ColorDrawable;
import android.transition.Transition;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;

public final class TransitionCallback implements Transition.TransitionListener {
    public final int mode;
    /**
     * Its type must match mode, an AppOptsWnd for 0 and a UnaryFunction otherwise, or the cast in
     * onTransitionEnd throws ClassCastException.
     */
    public final Object target;

    public TransitionCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (this.mode) {
            case 0:
                // Removing the listener first means a reused transition won't run this handler
                // again.
                transition.removeListener(this);
                AppOptsWnd appOptsWnd = (AppOptsWnd) this.target;
                ViewGroup rootGroup = appOptsWnd.getRootGroup();
                // An invalid window stops here before any view is touched.
                if (appOptsWnd.IsWndInvalid()) {
                    return;
                }
                // When isFirstLaunch is false, the colours are applied directly with no reveal.
                if (!appOptsWnd.isFirstLaunch) {
                    int i = appOptsWnd.fallbackColor;
                    StatusBarUtils.setStatusBarColor(appOptsWnd, appOptsWnd.endColor);
                    rootGroup.setBackground(new ColorDrawable(i));
                    return;
                } else {
                    if (appOptsWnd.IsWndInvalid()) {
                        return;
                    }
                    try {
                        appOptsWnd.startReveal(rootGroup, appOptsWnd.getImageView());
                        return;
                    } catch (Exception unused) {
                        int i2 = appOptsWnd.fallbackColor;
                        StatusBarUtils.setStatusBarColor(appOptsWnd, appOptsWnd.endColor);
                        rootGroup.setBackground(new ColorDrawable(i2));
                        return;
                    }
                }
            // Non-zero modes hand the transition to the wrapped function and ignore its return
            // value.
            default:
                ((UnaryFunction) this.target).invoke(transition);
                return;
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        switch (this.mode) {
        }
    }
}
