/*
 * Runnable that refreshes the circle widgets through WidgetCircleProvider.updateWidgets, with a
 * boolean flag chosen by mode.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleProvider;

public final class WidgetCircleUpdateTask implements Runnable {
    public final int mode;
    public final Context context;

    public WidgetCircleUpdateTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        // Mode 1 passes false and mode 2 passes true; for any other mode, run does nothing.
        if (1 == mode) {
            WidgetCircleProvider.updateWidgets(context, false);
        } else if (2 == mode) {
            WidgetCircleProvider.updateWidgets(context, true);
        }
    }
}
