/*
 * Suspend lambda body run for a RootBatchHandleAppsWorker job that clears all app caches through a
 * root shell. It receives a JSONObject, logs the run duration taken from that object, and shows a
 * notification. It then formats a su command with a size in megabytes, runs it, and logs either
 * success or the parsed error. Finally it sends the job's pending intent if one was registered.
 * Whenever it completes, it returns ListenableWorker.Result.success(), even if the command failed.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import androidx.work.ListenableWorker;

import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker;

import java.util.Arrays;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import org.json.JSONObject;

public final class RootClearAllCacheCoroutine extends AbstractLambda implements SuspendInvoker {
  public final Context $context;
  public Object result;
  public final int $workerId;
  public final RootBatchHandleAppsWorker this_inlined;

  public RootClearAllCacheCoroutine(int i, Continuation continuation2, Context context, RootBatchHandleAppsWorker rootBatchHandleAppsWorker) {
    super(2, continuation2);
    this.$context = context;
    this.$workerId = i;
    this.this_inlined = rootBatchHandleAppsWorker;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation2) {
    int i = this.$workerId;
    RootBatchHandleAppsWorker rootBatchHandleAppsWorker = this.this_inlined;
    RootClearAllCacheCoroutine rootClearAllCache = new RootClearAllCacheCoroutine(i, continuation2, this.$context, rootBatchHandleAppsWorker);
    // The JSONObject argument is kept in result so invokeSuspend can read it, and invoke always
    // goes through create, so each call gets a fresh instance.
    rootClearAllCache.result = obj;
    return rootClearAllCache;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((RootClearAllCacheCoroutine) create((JSONObject) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // A missing "_t" field gives 0 as the start time for the duration log.
    JSONObject jSONObject = (JSONObject) this.result;
    ResultUtils.unwrapFailure(obj);
    AppCrashHandler.logDuration(this.$context, "RootBatchHandleAppsWorker(" + this.$workerId + ") run, #" + this.this_inlined.getId(), jSONObject.optLong("_t", 0));
    Context context = this.$context;
    int i = this.$workerId;
    // The intent is looked up by the worker's id. If it is missing, this is only logged, the
    // clearing still runs, and only the final send is skipped.
    PendingIntent notifyIntent = (PendingIntent) RootBatchHandleAppsWorker.pendingJobs.get(this.this_inlined.getId());
    if (notifyIntent == null) {
      AppCrashHandler.isFeatureEnabled(context, "root clear all cache: failed to find piNotify with #" + this.this_inlined.getId());
    }
    RootBatchHandleAppsWorker.showNotification(context, i, null, 0, 1);
    RootBatchHandleAppsWorker.initKeys();
    Object[] objArr = new Object[1];
    long totalStorageSize = MiscAppUtils.getTotalStorageSize();
    // A total of 1024 bytes or less is replaced by 1073741824. Adding 524288 before dividing by
    // 1048576 rounds to the nearest MiB: (1073741824 + 524288) / 1048576 gives "1024M", and
    // 1572864 bytes gives "2M".
    long freeSize = totalStorageSize > 1024 ? totalStorageSize : 1073741824;
    String sb = (freeSize + 524288) / 1048576 + "M";
    objArr[0] = sb;
    AppCrashHandler.isFeatureEnabled(context, "root clear all cache: free up to ".concat(sb));
    String format = String.format(Locale.US, RootBatchHandleAppsWorker.altKeyName, Arrays.copyOf(objArr, 1));
    StringBuilder sb2 = new StringBuilder();
    String str;
    // Only a non-zero exit code has its captured output parsed. If parseError returns null, the
    // run is still logged as okay.
    if (RootUtils.runSuWithContext(format, sb2) != 0) {
      str = RootBatchHandleAppsWorker.parseError(sb2);
    } else {
      str = null;
    }
    if (str == null) {
      AppCrashHandler.isFeatureEnabled(context, "root clear all cache okay");
    } else {
      AppCrashHandler.isFeatureEnabled(context, "failed to root clear all cache, " + str);
    }
    if (notifyIntent != null) {
      // A cancelled PendingIntent is swallowed, so the work still reports success.
      try {
        notifyIntent.send();
      } catch (PendingIntent.CanceledException e) {
      }
    }
    return ListenableWorker.Result.success();
  }
}
