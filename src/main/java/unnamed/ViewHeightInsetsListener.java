package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

public final class ViewHeightInsetsListener extends InsetsHandler {
    public final View view;

    public ViewHeightInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final void applyInsets(Insets insets) {
        View v = this.view;
        int top = insets.top;

        try {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // Sets the height to the top inset. Skipping equal values avoids a needless layout
            // pass. Failures, including null layout params, are ignored.
            if (lp.height != top) {
                lp.height = top;
                v.setLayoutParams(lp);
            }
        } catch (Throwable ignored) {
        }
    }
}
