/*
 * Two-stage Play Services task continuation for Remote Config activation. The first then waits for
 * the container tasks of caches 籩 and 驂 and hands both to CallbackDispatcher on executor 髍. The
 * second then turns the resulting task into a Boolean. On success it clears cache 籩 and deletes
 * its storage file, then reports the new container's experiments to A/B testing and pushes a new
 * rollouts state to every subscriber.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/** Activates the fetched Remote Config values after a successful fetch. */
public final class RemoteConfigActivator implements SuccessContinuation, Continuation {
    
    public final FirebaseRemoteConfig config;
    
    public RemoteConfigActivator(FirebaseRemoteConfig config) {
        super();
        this.config = config;
    }
    
    /**
     * First stage: takes the fetched and active container tasks together and passes both to
     * CallbackDispatcher.
     */
    @Override
    public Task then(Object result) {
        Task[] tasks = new Task[2];
        FirebaseRemoteConfig remoteConfig = config;
        Task fetchedTask = tasks[0] = remoteConfig.籩.虆();
        Task activeTask = tasks[1] = remoteConfig.驂.虆();
        // whenAllComplete finishes even if either task fails, so CallbackDispatcher always
        // receives both outcomes. The tasks array fixes their order as 籩 first and 驂 second.
        return Tasks.whenAllComplete(tasks).continueWithTask(remoteConfig.髍, new CallbackDispatcher(remoteConfig, fetchedTask, activeTask, 6));
    }
    
    /**
     * Second stage: returns true only when the task succeeded. In that case, the cached fetched task
     * is reset and its file deleted before the new values are published.
     */
    @Override
    public Object then(Task task) {
        FirebaseRemoteConfig remoteConfig = config;
        boolean activated;
        
        if (task.isSuccessful()) {
            ConfigCacheClient cacheClient = remoteConfig.籩;
            synchronized (cacheClient) {
                // Replaces the cached task with one already completed with null, so later reads of
                // this cache find no container.
                cacheClient.髍 = Tasks.forResult(null);
            }
            ConfigStorageClient storageClient = cacheClient.storageClient;
            synchronized (storageClient) {
                // The deletion runs under the storage client's lock, so it cannot overlap other
                // synchronized access to the same client.
                storageClient.context.deleteFile(storageClient.fileName);
            }
            ConfigContainer newConfigs = (ConfigContainer) task.getResult();
            activated = true;
            
            // A null result still returns true; only the A/B testing and rollout steps are
            // skipped.
            if (newConfigs != null) {
                // Send the activated experiments to A/B testing
                JSONArray experiments = newConfigs.籩;
                FirebaseABTesting abTesting = remoteConfig.虆;
                if (abTesting != null) {
                    // Conversion and reporting errors are dropped, so a failure here never changes
                    // the returned true.
                    try {
                        abTesting.髍(FirebaseRemoteConfig.驂(experiments));
                    } catch (JSONException | AbtException e) {
                    }
                }
                // Notify the rollout subscribers of the new state
                RolloutsStateSubscriptionsHandler handler = remoteConfig.鷩;
                try {
                    // If building the state throws, no subscriber is notified for this activation.
                    RolloutsState state = handler.虆.case_(newConfigs);
                    for (RolloutsStateSubscriber subscriber : (Set<RolloutsStateSubscriber>) handler.籩) {
                        // Each subscriber is notified separately on the handler's executor 髍, not
                        // on the calling thread.
                        handler.髍.execute(new RolloutsNotifier(subscriber, state, 1));
                    }
                } catch (FirebaseRemoteConfigException e) {
                }
            }
        } else {
            activated = false;
        }
        
        // The boolean is boxed as the continuation's result.
        return activated;
    }
}
