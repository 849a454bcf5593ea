package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A view of the fragment's current view, looked up on each read, so a new view is never stale. */
fun <T : View> Fragment.lazyView(id: Int): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> fragment.requireView().findViewById<T>(id)!! }

/**
 * Runs block on the view's lifecycle whenever it is at least in state, and cancels it when the view
 * goes below it.
 */
fun Fragment.launchOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job {
    val owner = viewLifecycleOwner
    return owner.lifecycleScope.launch { owner.repeatOnLifecycle(state, block) }
}
