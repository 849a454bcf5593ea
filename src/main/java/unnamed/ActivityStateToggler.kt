/*
 * After a 500 ms delay on the holder's immediate context, enables or disables the named step on
 * the activity; the activity must implement StepperView or the cast throws.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object ActivityStateToggler {
    suspend fun toggleActivityState(enableUi: Boolean, activity: FragmentActivity, stepName: String) {
        withContext(DispatchersHolder.mainImmediateContext) {
            delay(500)
            if (enableUi) {
                (activity as StepperView).enableStep(stepName)
            } else {
                (activity as StepperView).disableStep(stepName)
            }
        }
    }
}
