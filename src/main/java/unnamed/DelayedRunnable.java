package unnamed;

/**
 * The busy display of a JobViewModel, run on the main thread. Kind 0 runs when a load ends: the
 * display goes off unless another load has been marked since. Kind 1 runs 200 ms after a load was
 * marked: the display follows whether the load is still marked.
 */
public final class DelayedRunnable implements Runnable {
    public final JobViewModel viewModel;
    public final int kind;

    public DelayedRunnable(JobViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        JobViewModel viewModel = this.viewModel;
        boolean loading = viewModel.active.get();
        if (kind == 0) {
            if (!loading) {
                viewModel.busy.setValue(false);
            }
        } else {
            viewModel.busy.setValue(loading);
        }
    }
}
