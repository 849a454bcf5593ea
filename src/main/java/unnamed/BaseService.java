/*
 * Service base that refuses binding, sets up density on creation and routes onStartCommand to the
 * legacy onStart.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
  @Override
  public void onCreate() {
    super.onCreate();
    PermissionUtils.initDensity(this);
  }
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    onStart(intent, startId);
    // 3 is START_REDELIVER_INTENT and 2 is START_NOT_STICKY.
    if (this.redeliverIntent) {
      return 3;
    }
    return 2;
  }
  public boolean redeliverIntent;
}
