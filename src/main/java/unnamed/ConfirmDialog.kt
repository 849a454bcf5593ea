/*
 * Suspends the caller on an OK/Cancel dialog until it is answered, then runs onConfirm in the same
 * coroutine before returning the choice.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A question with OK and Cancel: OK runs onConfirm; the result tells whether OK was chosen.
 */
object ConfirmDialog {
    suspend fun show(fragment: Fragment, message: String, onConfirm: suspend () -> Unit): Boolean {
        // The isActive checks let only the first answer resume the continuation, since a button
        // and a cancel could both fire.
        val confirmed = suspendCancellableCoroutine<Boolean> { cont ->
            val dialog = DialogBuilders.createDialogBuilder(fragment.requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> if (cont.isActive) cont.resume(true) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> if (cont.isActive) cont.resume(false) }
                .setOnCancelListener { if (cont.isActive) cont.resume(false) }
                .show()
            // If the waiting coroutine is cancelled, the dialog is dismissed rather than left on
            // screen with nobody awaiting it.
            cont.invokeOnCancellation { dialog.dismiss() }
        }
        if (confirmed) {
            // Any exception from onConfirm reaches the caller, and the result is then not
            // returned.
            onConfirm()
        }
        return confirmed
    }
}
