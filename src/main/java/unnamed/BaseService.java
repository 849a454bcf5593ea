package unnamed;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Unbound service. onStartCommand returns START_REDELIVER_INTENT (3) when redeliverIntent is set,
 * otherwise START_NOT_STICKY (2).
 */
public abstract class BaseService extends Service {
  public final Helper lock = new Helper(15);

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
  @Override
  public void onCreate() {
    super.onCreate();
    PermissionUtils.initDensity(this);
    this.lock.getClass();
    final var s = (NotificationManager) getSystemService("notification");
  }
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Subclasses overriding onStart still receive every start request.
    super.onStart(intent, startId);
    if (this.redeliverIntent) {
      return 3;
    }
    return 2;
  }
  public boolean redeliverIntent;
}
