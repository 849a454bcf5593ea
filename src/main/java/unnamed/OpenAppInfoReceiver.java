/*
 * Reacts to a LabelHolder event by starting BgBatchTaskerWnd with an open-app-info action, passing
 * the event's label as the "pkg" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerWnd;

import java.util.Random;

public final class OpenAppInfoReceiver {

  public static void openAppInfo(String appName) {
    final Random random = BaseApplication2.random;
    final Context context = NetworkUtils.getInstance();
    final Intent intent =
        new Intent(context, BgBatchTaskerWnd.class)
            .setAction("com.lorsaza.gphone.acc.acs.BgBatchTaskerWnd.ActionOpenAppInfo")
            .putExtra("pkg", appName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  public final void onEvent(LabelHolder evt) {
    SafeEventBus.instance.cancelEventDelivery(evt);
    final String appName = evt.label;
    final Random random2 = BaseApplication2.random;
    // The returned value is discarded; the call only passes the context and a message naming the
    // app.
    AppCrashHandler.isFeatureEnabled(
        NetworkUtils.getInstance(), "acs: default receiver receives DirectOpenAppInfoEvt for " + appName);
    openAppInfo(appName);
  }
}
