package unnamed

import android.transition.Transition
import androidx.lifecycle.lifecycleScope
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd
import kotlinx.coroutines.launch

/**
 * When the shared icon has flown in, the app options window reveals its colors from the icon.
 */
class EnterTransitionListener(private val kind: Int, private val wnd: AppOptsWnd) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        transition.removeListener(this)
        wnd.lifecycleScope.launch { AppOptsWnd.revealWhenLaidOut(wnd) }
    }

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {
        transition.removeListener(this)
    }

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
