package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupConfWnd;

/**
 * The lazy values of WidgetGroupConfWnd, by kind: 0 the widget id of the launch intent, 1 the
 * widget's stored settings, 2 the preview, any other kind the group spinner's adapter.
 */
public final class WidgetGroupLazyInit implements ResultSupplier {
    public final WidgetGroupConfWnd wnd;
    public final int kind;

    public WidgetGroupLazyInit(WidgetGroupConfWnd wnd, int kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final Intent intent = wnd.getIntent();
                // A missing intent or extra gives the invalid id, which finishes the window.
                return intent == null ? AppWidgetManager.INVALID_APPWIDGET_ID
                        : intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }
            case 1:
                return AndroidUtils.loadWidgetGroup(wnd, wnd.getAppWidgetId());
            case 2:
                return new PreviewUpdater(wnd);
            default:
                return (ArrayAdapter) ((Spinner) wnd.groupSpinner.getValue()).getAdapter();
        }
    }
}
