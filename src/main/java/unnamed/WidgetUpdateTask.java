/*
 * Runs a widget refresh chosen by mode: mode 1 calls WidgetProvider.updateWidgets with false, mode
 * 2 calls it with true, and any other mode does nothing. The WidgetProvider passed to the
 * constructor is not kept.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.widget.WidgetProvider;

import java.text.DateFormat;
import java.util.Random;

public final class WidgetUpdateTask implements Runnable {
    public final int mode;

    public WidgetUpdateTask(WidgetProvider widgetProvider, int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        Random random = BaseApplication2.random;
        BaseApplication2 appContext = AppContext.getInstance();
        DateFormat dateFormat = WidgetProvider.timeFormat;

        if (this.mode == 1) {
            WidgetProvider.updateWidgets(appContext, false);
        } else if (this.mode == 2) {
            WidgetProvider.updateWidgets(appContext, true);
        }
    }
}
