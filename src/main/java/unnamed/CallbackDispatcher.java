/*
 * Packs many unrelated callbacks into one class: each interface method casts the three stored
 * objects to the types it needs and forwards them, and kind picks the variant inside then,
 * runChecked and run. The callbacks cover running work for a CallbackToFutureAdapter future,
 * Remote Config rollout notification, realtime connection setup and activation, Crashlytics task
 * completion, Chromium and platform HTTP engine events, a contrast preference change and
 * persisting a transport event. An instance works only with the callback whose casts match its
 * constructor arguments; any other call fails with a ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.work.DirectExecutor;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.net.UrlResponseInfo;

/**
 * Shared implementation of several callbacks. The meaning of the three stored objects depends on
 * the callback invoked and, where several variants exist, on {@link #kind}.
 */
public final class CallbackDispatcher
    implements IoTask,
        FlagsCallback,
        Continuation,
        SynchronizationGuard.CriticalSection,
        Dispatchable,
        CallbackToFutureAdapter.Resolver,
        OnSuccessListener,
        Preference.OnPreferenceChangeListener {

  /** Selects the variant of the callback. */
  public final int kind;

  /**
   * Together with firstArg and secondArg, cast anew on each call, so their types are checked only
   * when a callback runs.
   */
  public final Object receiver;

  public final Object firstArg;

  public final Object secondArg;

  public CallbackDispatcher(Object receiver, Object firstArg, Object secondArg, int kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  /**
   * Submits a CompleterTask for the work block to the executor and returns the tag, which
   * CallbackToFutureAdapter uses as the future's description.
   */
  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    Executor executor = (Executor) receiver;
    String tag = (String) firstArg;
    WorkBlock block = (WorkBlock) secondArg;
    // The same fresh flag goes to both the cancellation listener and the task, which is how the
    // two are linked.
    AtomicBoolean flag = new AtomicBoolean(false);
    FlagRunnable listener = new FlagRunnable(flag, 0);
    // The listener is registered before the task is submitted, and DirectExecutor runs it on
    // whichever thread cancels the future.
    completer.addCancellationListener(listener, DirectExecutor.INSTANCE);
    executor.execute(new CompleterTask(flag, completer, block, 0));
    return tag;
  }

  /**
   * Ignores the result passed in and reads the container from the stored task instead.
   */
  @Override
  public void onSuccess(Object result) {
    RolloutsStateSubscriptionsHandler handler = (RolloutsStateSubscriptionsHandler) receiver;
    Task task = (Task) firstArg;
    RolloutsStateSubscriber subscriber = (RolloutsStateSubscriber) secondArg;
    ConfigContainer container = (ConfigContainer) result;
    try {
      ConfigContainer taskContainer = (ConfigContainer) task.getResult();
      // A null container skips the notification; otherwise a state is built from it and a
      // RolloutsNotifier for the subscriber is handed to the handler's executor.
      if (taskContainer != null) {
        RolloutsState state = handler.虆.case_(taskContainer);
        handler.髍.execute(new RolloutsNotifier(subscriber, state, 0));
      }
    } catch (FirebaseRemoteConfigException e) {
      // The subscriber is not notified when the state cannot be built.
    }
  }

  /**
   * Forwards a Chromium request event from the stored callbacks to their callback: kind 8 is a
   * completed read, any other kind a redirect.
   */
  @Override
  public void runChecked() throws IOException {
    ChromiumCallbacks callbacks = (ChromiumCallbacks) receiver;
    switch (kind) {
      case 8:
        {
          UrlResponseInfo info = (UrlResponseInfo) firstArg;
          ByteBuffer buffer = (ByteBuffer) secondArg;
          // If another thread has already moved the state away from 5, the read is dropped without
          // any call.
          ChromiumRequest request = callbacks.request;
          // Delivers the read only if the request moves from state 5 to state 4.
          if (request.state.compareAndSet(5, 4)) {
            callbacks.callback.onReadCompleted(request, info, buffer);
          }
          return;
        }
      default:
        {
          ChromiumResponseInfo info = (ChromiumResponseInfo) firstArg;
          String newLocation = (String) secondArg;
          callbacks.callback.onRedirectReceived(callbacks.request, info, newLocation);
          return;
        }
    }
  }

  /**
   * Stores both results first and sets the done flag last; since AtomicBoolean writes are
   * volatile, a thread that sees done as true also sees the two results.
   */
  @Override
  public void onResult(boolean first, boolean second) {
    AtomicBoolean firstFlag = (AtomicBoolean) receiver;
    AtomicBoolean secondFlag = (AtomicBoolean) firstArg;
    AtomicBoolean doneFlag = (AtomicBoolean) secondArg;
    firstFlag.set(first);
    secondFlag.set(second);
    doneFlag.set(true);
  }

  /**
   * Task continuation in three variants chosen by kind; only kind 4 uses the task passed in.
   */
  @Override
  public Object then(Task task) {
    switch (kind) {
      // Opens the realtime connection only when both the token task and the ID task succeeded; a
      // failed token task is reported first, even if the ID task failed too.
      case 3:
        {
          ConfigRealtimeHttpClient client = (ConfigRealtimeHttpClient) receiver;
          Task tokenTask = (Task) firstArg;
          Task idTask = (Task) secondArg;
          int[] durations = ConfigRealtimeHttpClient.醼;
          Task result;
          if (!tokenTask.isSuccessful()) {
            result =
                Tasks.forException(
                    new FirebaseRemoteConfigClientException(
                        "Firebase Installations failed to get installation auth token for config update listener connection.",
                        tokenTask.getException()));
          } else if (!idTask.isSuccessful()) {
            result =
                Tasks.forException(
                    new FirebaseRemoteConfigClientException(
                        "Firebase Installations failed to get installation ID for config update listener connection.",
                        idTask.getException()));
          } else {
            URL url = null;
            HttpURLConnection connection;
            try {
              try {
                url = new URL(client.髍(client.襩));
              } catch (MalformedURLException e) {
                // url stays null.
              }
              connection = (HttpURLConnection) url.openConnection();
              String token = ((InstallationTokenResult) tokenTask.getResult()).getToken();
              // The installation ID and the token are passed to the client together with the
              // connection before it is returned.
              client.灚(connection, (String) idTask.getResult(), token);
            } catch (IOException e) {
              // An IOException from opening or preparing the connection becomes a failed task
              // instead of being thrown.
              return Tasks.forException(
                  new FirebaseRemoteConfigClientException(
                      "Failed to open HTTP stream connection", e));
            }
            result = Tasks.forResult(connection);
          }
          return result;
        }
      case 4:
        // Hands the stored completion source, flag and cancellation source, plus the finished
        // task, to CrashlyticsTasks and returns its result.
        return CrashlyticsTasks.case_(
            (TaskCompletionSource) receiver,
            (AtomicBoolean) firstArg,
            (CancellationTokenSource) secondArg,
            task);
      default:
        {
          // Activates the first task's container unless it is missing or matches the second task's
          // container.
          FirebaseRemoteConfig config = (FirebaseRemoteConfig) receiver;
          Task firstTask = (Task) firstArg;
          Task secondTask = (Task) secondArg;
          Task result;
          // Example: if both tasks succeeded and the compared field of the second container equals
          // the first's, the result is FALSE and nothing is activated; if the second task failed,
          // the first container is activated.
          if (firstTask.isSuccessful() && firstTask.getResult() != null) {
            ConfigContainer container = (ConfigContainer) firstTask.getResult();
            if (secondTask.isSuccessful()) {
              ConfigContainer otherContainer = (ConfigContainer) secondTask.getResult();
              if (otherContainer != null && container.髍.equals(otherContainer.髍)) {
                return Tasks.forResult(Boolean.FALSE);
              }
            }
            // The activation task continues on an executor held by the config, with a
            // RemoteConfigActivator as the continuation.
            result = config.驂.籩(container).continueWith(config.髍, new RemoteConfigActivator(config));
          } else {
            result = Tasks.forResult(Boolean.FALSE);
          }
          return result;
        }
    }
  }

  /**
   * Reads the stored contrast value under "bl_color_contrast", falling back to "system_default"
   * when the preferences or the stored string are null.
   */
  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    ContrastSettings settings = (ContrastSettings) receiver;
    FragmentActivity activity = (FragmentActivity) firstArg;
    ListPreference listPreference = (ListPreference) secondArg;
    String value = (String) newValue;
    SharedPreferences preferences = settings.preferences;
    String current = "system_default";
    if (preferences != null) {
      String stored = preferences.getString("bl_color_contrast", "system_default");
      if (stored != null) {
        current = stored;
      }
    }
    // Background work on the activity's lifecycle scope starts only when the chosen value differs
    // from the stored one.
    if (!current.equals(value)) {
      CoroutineLauncher.launch(
          LifecycleOwnerKt.getLifecycleScope(activity),
          AppDispatchers.background,
          0,
          new SuspendBlock(settings, null, 17),
          2);
    }
    // The list preference is bound to the new value even when it is unchanged, and returning true
    // accepts the change.
    ContrastSettings.bindValue(listPreference, value);
    return true;
  }

  /**
   * Runs as a synchronization guard critical section and always returns null.
   */
  @Override
  public Object execute() {
    DefaultScheduler scheduler = (DefaultScheduler) receiver;
    TransportContext context = (TransportContext) firstArg;
    EventInternal event = (EventInternal) secondArg;
    ((SQLiteEventStore) scheduler.籩).persist(context, event);
    ((JobInfoScheduler) scheduler.case_).schedule(context, 1, false);
    return null;
  }

  /**
   * Same forwarding as runChecked for the platform android.net.http callbacks: kind 0 is a
   * completed read, any other kind a redirect, each with the info wrapped by
   * ResponseInfoAdapter.from; unlike the Chromium read, no state check guards the call.
   */
  @Override
  public Object run() throws IOException {
    HttpEngineCallbacks callbacks = (HttpEngineCallbacks) receiver;
    android.net.http.UrlResponseInfo info = (android.net.http.UrlResponseInfo) firstArg;
    switch (kind) {
      case 0:
        {
          ByteBuffer byteBuffer = (ByteBuffer) secondArg;
          ResponseInfoAdapter responseInfo = ResponseInfoAdapter.from(info);
          callbacks.callback.onReadCompleted(callbacks.request, responseInfo, byteBuffer);
          return null;
        }
      default:
        {
          String newLocation = (String) secondArg;
          ResponseInfoAdapter responseInfo = ResponseInfoAdapter.from(info);
          callbacks.callback.onRedirectReceived(callbacks.request, responseInfo, newLocation);
          return null;
        }
    }
  }
}
