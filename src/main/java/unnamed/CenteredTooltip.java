package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tap target centred on a view: its bounds and its picture are taken from the view once the view
 * is laid out.
 */
public class CenteredTooltip extends HeaderStyleConfig {
    public final View anchorView;

    public CenteredTooltip(View anchorView, CharSequence title, CharSequence subtitle) {
        super(title, subtitle);
        this.anchorView = anchorView;
    }

    @Override
    public void runAction(DispatchRunnable3 action) {
        final BillingTask snapshot = new BillingTask(2, action, this);
        final View view = anchorView;
        if (view.isLaidOut()) {
            snapshot.run();
            return;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new GlobalLayoutOnce(observer, view, snapshot));
    }
}
