/*
 * Supplies one value from the freeze-apps widget config window when invoked, chosen by kind. 0
 * gives the widget ID from the launching intent, 1 gives the stored config for that widget, and
 * any other value gives the group spinner's adapter.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.widget.ArrayAdapter;

import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsConfWnd;

public final class WidgetConfigValueProvider implements ResultSupplier {

   public final WidgetFreezeAppsConfWnd configWnd;
   public final int kind;

   public WidgetConfigValueProvider(WidgetFreezeAppsConfWnd configWnd, int kind) {
       this.kind = kind;
       this.configWnd = configWnd;
   }

   @Override
   public final Object invoke() {
      if(kind != 0 && kind != 1){
          return (ArrayAdapter)this.configWnd.getGroupSpinner().getAdapter();
      }else if(kind == 1){
          return WidgetUtils.loadFreezeAppsConfig(configWnd, configWnd.getWidgetId());
      }else{
          // A missing extra yields INVALID_APPWIDGET_ID, which is 0.
          return configWnd.getIntent().getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
      }
   }
}
