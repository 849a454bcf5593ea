package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupConfWnd;

/**
 * Shows in WidgetGroupConfWnd how the group widget will look with the settings being edited: the
 * widget's own layout, tinted and titled as Helper.updateWidget does.
 */
public final class PreviewUpdater {
    public final WidgetGroupConfWnd wnd;
    public View preview;

    public PreviewUpdater(WidgetGroupConfWnd wnd) {
        this.wnd = wnd;
    }

    public final void refresh() {
        if (preview == null) {
            final ViewGroup container = (ViewGroup) wnd.requireView(R.id.widget_preview);
            preview = LayoutInflater.from(wnd).inflate(R.layout.widget_group_app_list, container, false);
            container.addView(preview);
        }
        final WidgetGroupPrefs config = wnd.getConfig();
        tint((ImageView) preview.findViewById(R.id.icon_back), config.columns);
        tint((ImageView) preview.findViewById(R.id.widget_back), config.rows);
        ((TextView) preview.findViewById(R.id.tv_title)).setText(config.title);
    }

    /** The colour's alpha goes to the image alpha and the opaque colour to the filter. */
    private static void tint(ImageView view, int color) {
        view.setImageAlpha(Color.alpha(color));
        view.setColorFilter(color | 0xFF000000);
    }
}
