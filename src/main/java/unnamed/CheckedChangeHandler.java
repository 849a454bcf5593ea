/*
 * Listener for a FreeAllCacheWnd's check boxes, where mode picks the box it serves. Mode 0 copies
 * the checked state into the window's AppDetailFragment and has it refresh its visibility. Any
 * other mode only reacts to checking: it sets showRequested on the window's
 * AccessibilityRequestFrg. Unchecking never clears that flag again.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public final FreeAllCacheWnd wnd;

    public CheckedChangeHandler(FreeAllCacheWnd freeAllCacheWnd, int mode) {
        this.mode = mode;
        this.wnd = freeAllCacheWnd;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        FreeAllCacheWnd freeAllCacheWnd = this.wnd;
        // Either target may still be null, for example before the window has set it up, so each
        // branch skips its update rather than failing.
        switch (mode) {
            case 0: {
                AppDetailFragment storageCalc = freeAllCacheWnd.storageCalc;
                if (storageCalc != null) {
                    storageCalc.checked = isChecked;
                    storageCalc.refreshVisibility();
                }
                return;
            }
            // Unchecking is ignored here, so once showRequested is true it stays true.
            default:
                if (isChecked) {
                    AccessibilityRequestFrg tracker = freeAllCacheWnd.cacheUsageTracker;
                    if (tracker != null) {
                        tracker.showRequested = true;
                    }
                }
                return;
        }
    }
}
