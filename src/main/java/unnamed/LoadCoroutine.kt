package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0: one load of a JobViewModel (JobViewModel.launchLoad), marked as running while it lasts so
 * that the busy display shows; when it ends, however it ends, the mark is cleared and the display
 * goes off. Kind 1: the application's start work, off the main thread: the widgets' always-pending
 * workers, the size-history worker, and one widget refresh once the app is initialized.
 */
class LoadCoroutine private constructor(
    private val kind: Int,
    private val viewModel: JobViewModel?,
    private val warm: Boolean,
    private val app: BaseApplication?,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: JobViewModel, warm: Boolean, completion: Continuation<*>?, kind: Int) :
        this(kind, viewModel, warm, null)

    constructor(app: BaseApplication, completion: Continuation<*>?) : this(1, null, false, app)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val vm = viewModel!!
                if (vm.active.compareAndSet(false, true)) {
                    vm.showDelayed()
                }
                try {
                    vm.loadData(warm)
                } finally {
                    vm.active.set(false)
                    TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(vm.delayedTask)
                    TaskQueue2.DEFAULT_INSTANCE.submit(vm.primaryTask)
                }
            }
            else -> {
                val context = app as BaseApplication2
                WidgetRefreshCoroutine(context, 1).invoke(scope)
                WidgetRefreshCoroutine(context, 3).invoke(scope)
                WidgetRefreshCoroutine(context, 2).invoke(scope)
            }
        }
    }
}
