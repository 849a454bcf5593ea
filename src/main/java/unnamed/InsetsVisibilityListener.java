/*
 * Keeps a shared AtomicBoolean in step with whether the IME inset is among the currently
 * controllable inset types.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean visibleFlag;

    public InsetsVisibilityListener(AtomicBoolean atomicBoolean) {
        this.visibleFlag = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int types) {
        // 8 is the IME inset type
        int imeBit = types & 8;
        boolean controllable = false;
        if (imeBit != 0) {
            controllable = true;
        }
        // Overwritten on every change, so the flag returns to false once the IME stops being
        // controllable.
        this.visibleFlag.set(controllable);
    }
}
