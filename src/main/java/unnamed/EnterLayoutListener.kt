package unnamed

import android.view.View
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd

/**
 * Starts the postponed enter transition of the app options window once the icon is laid out.
 */
class EnterLayoutListener(private val kind: Int, private val wnd: AppOptsWnd) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        wnd.startPostponedEnterTransition()
    }
}
