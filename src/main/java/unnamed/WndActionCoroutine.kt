/*
 * Runs one of two AdHostWnd refresh routines for the session, where resumeIndex 0 updates time
 * labels and any other value updates app stats.
 */
package unnamed

import android.content.Context
import com.lorsaza.gphone.app2sd.wnd.AdHostWnd

class WndActionCoroutine(private val host: AdHostWnd, private val context: Context, private val session: AppEntry, private val resumeIndex: Int) {
  suspend operator fun invoke() {
    when (resumeIndex) {
      0 -> AdHostWnd.updateTimeLabels(host, context, session)
      else -> AdHostWnd.updateAppStats(host, context, session)
    }
  }
}
