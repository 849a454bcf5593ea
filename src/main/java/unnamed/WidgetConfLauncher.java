/*
 * Opens a widget's configuration window for an app widget id. Type 0 opens the clear-cache window
 * and any other type opens the group window. Both put the id under "appWidgetId", add flag
 * 268435456 and start the activity from the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheConfWnd;
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider;
import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupConfWnd;
import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupProvider;

public final class WidgetConfLauncher implements UnaryFunction {
    public final int type;
    public final Context context;

    public WidgetConfLauncher(final Context context, int type) {
        super();
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object id) {
        switch (type) {
            case 0: {
                final WidgetUpdater clrHelper = WidgetClearCacheProvider.scope;
                final int clrOption = WidgetClearCacheConfWnd.DEFAULT_OPTION;
                Intent clrIntent = new Intent(context, WidgetClearCacheConfWnd.class);
                // The id must be an Integer: another type throws ClassCastException, and null
                // throws a NullPointerException on unboxing.
                clrIntent.putExtra("appWidgetId", (int) id);
                clrIntent.addFlags(268435456);
                context.startActivity(clrIntent);
                break;
            }
            default: {
                final int grpTypeId = WidgetGroupProvider.DEFAULT_VALUE;
                final int grpInvalidWidgetIdVal = WidgetGroupConfWnd.DEFAULT_OPTION;
                Intent grpIntent = new Intent(context, WidgetGroupConfWnd.class);
                grpIntent.putExtra("appWidgetId", (int) id);
                grpIntent.addFlags(268435456);
                context.startActivity(grpIntent);
                break;
            }
        }
        // Returns UnitValue.INSTANCE whichever window was opened.
        return UnitValue.INSTANCE;
    }
}
