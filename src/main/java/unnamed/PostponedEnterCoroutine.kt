package unnamed

import android.graphics.drawable.ColorDrawable
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The steps that LambdaDispatcher starts once the app's entry is loaded: kind 0 the enter
 * animation, any other kind the background work.
 */
class PostponedEnterCoroutine(private val wnd: AppOptsWnd, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            wnd.postponedEnterSwitchZero()
        } else {
            wnd.runOptsBackgroundWork()
        }
    }
}

suspend fun AppOptsWnd.`postponedEnterSwitchZero`() {
    val img = imageView
    AppOptsWnd.applyAppColor(this, img)
    if (isEnterAnimated) {
        // This is attached before the transition can start below, so none of its callbacks are
        // missed.
        window.sharedElementEnterTransition?.addListener(TransitionCallback(0, this))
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

// Reads the sizes of the shown app again, off the main thread.
suspend fun AppOptsWnd.runOptsBackgroundWork() {
    withContext(AppDispatchers.ioContext) {
        AppSizeCalc.updatePackageSizes(this@runOptsBackgroundWork, viewModel.m_strPkgName)
    }
}
