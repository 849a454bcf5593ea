/*
 * Keeps a bottom sheet from being dragged. Whenever it enters state 1
 * (BottomSheetBehavior.STATE_DRAGGING), it is set straight back to state 3 (STATE_EXPANDED).
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetBehavior behavior;

    public BottomSheetStateListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int state) {
        if (state == 1) {
            behavior.setState(3);
        }
    }

}
