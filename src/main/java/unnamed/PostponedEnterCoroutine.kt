package unnamed

import android.graphics.drawable.ColorDrawable
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd
import kotlinx.coroutines.withContext

suspend fun AppOptsWnd.`postponedEnterSwitchZero`() {
    val img = imageView
    AppOptsWnd.applyAppColor(this, img)
    if (isEnterAnimated) {
        // This is attached before the transition can start below, so none of its callbacks are
        // missed.
        window.sharedElementEnterTransition?.addListener(EnterTransitionListener(0, this))
        val v = imageView
        // check if layout is finished
        if (v.isLaidOut && !v.isLayoutRequested) {
            startPostponedEnterTransition()
        } else {
            // The view is not laid out yet, so this listener starts the postponed transition later
            // instead of now.
            v.addOnLayoutChangeListener(EnterLayoutListener(0, this))
        }
    } else {
        if (!isFirstLaunch) {
            val fallbackColor = fallbackColor
            StatusBarUtils.setStatusBarColor(this, endColor)
            rootGroup.background = ColorDrawable(fallbackColor)
        } else {
            AppOptsWnd.revealWhenLaidOut(this)
        }
    }
}

// Runs the options background work on the dispatcher the window picks.
suspend fun AppOptsWnd.runOptsBackgroundWork() {
    withContext(mu.驂, OptsBackgroundWork(this, null, 2))
}
