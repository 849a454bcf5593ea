/*
 * Counts a button down from 5 to 1, one tick per second, then restores its plain text and enables
 * it.
 */
package unnamed

import android.view.View
import android.widget.Button
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.updateCountdownButton(b: ButtonHolder, after: Int) {
    val btn = b.button as Button
    for (i in 5 downTo 1) {
        // With after 3 the button appears on the third tick; with after 0 or less it is never made
        // visible here.
        if (i <= after) {
            if (btn.visibility != View.VISIBLE) {
                btn.visibility = View.VISIBLE
            }
        }
        btn.text = b.text.toString() + " ($i)"
        delay(1000)
    }
    btn.text = b.text
    btn.isEnabled = true
}
