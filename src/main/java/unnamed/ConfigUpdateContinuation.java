/*
 * Runs once a fetch task and an activate task have both finished, and compares the fetched config
 * with the activated one key by key. If either task failed, it returns a failed task wrapping a
 * FirebaseRemoteConfigClientException. If the fetched result is not new enough against
 * minTimestamp, attempt and minTimestamp are handed back to autoFetch.case_. Otherwise it gathers
 * the keys whose values, personalization metadata or entries in the maps from 虆() differ, and when
 * any exist it walks the listeners in autoFetch.case_ while holding autoFetch's lock. Every path
 * that does not fail returns a task whose result is null.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUpdateContinuation implements Continuation {
    public final ConfigAutoFetch autoFetch;
    public final Task fetchTask;
    public final Task activateTask;
    /**
     * Lower bound that the fetched container's 鐹 must reach; it is also passed on unchanged when
     * the result falls short.
     */
    public final long minTimestamp;
    /**
     * Passed unchanged to autoFetch.case_ together with minTimestamp when the fetched result is
     * not new enough.
     */
    public final int attempt;

    public ConfigUpdateContinuation(ConfigAutoFetch autoFetch, Task fetchTask, Task activateTask, long minTimestamp, int attempt) {
        this.autoFetch = autoFetch;
        this.fetchTask = fetchTask;
        this.activateTask = activateTask;
        this.minTimestamp = minTimestamp;
        this.attempt = attempt;
    }

    @Override
    public final Object then(Task task) throws JSONException {
        ConfigAutoFetch autoFetch = this.autoFetch;
        Task fetchTask = this.fetchTask;
        Task activateTask = this.activateTask;
        long minTimestamp = this.minTimestamp;
        int attempt = this.attempt;
        // The fetch failure is checked before the activate failure, so when both tasks failed the
        // returned exception wraps the fetch task's cause.
        if (!fetchTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to auto-fetch config update.", fetchTask.getException()));
        }
        if (!activateTask.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to get activated config for auto-fetch", activateTask.getException()));
        }
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) fetchTask.getResult();
        ConfigContainer container = (ConfigContainer) activateTask.getResult();
        ConfigContainer fetchedContainer = response.虆;
        boolean no = false;
        // With a fetched container, the result is new enough when its 鐹 is at least minTimestamp:
        // 500 against 400 passes, but 300 does not. Without a fetched container, response.case_
        // must equal 1.
        if (fetchedContainer != null ? fetchedContainer.鐹 >= minTimestamp : response.case_ == 1) {
            no = true;
        }
        if (!no) {
            // The result is not new enough, so no comparison is done here; attempt and
            // minTimestamp go back to autoFetch.case_.
            autoFetch.case_(attempt, minTimestamp);
            return Tasks.forResult(null);
        }
        if (response.虆 == null) {
            return Tasks.forResult(null);
        }
        // A null activated container is replaced, so the old side of the comparisons below always
        // has a container to read.
        if (container == null) {
            container = ConfigContainer.髍().case_();
        }
        ConfigContainer fetchedConfig = response.虆;
        JSONObject oldDefaults = container.personalizationMetadata;
        JSONObject rawNew = fetchedConfig.containerJson;
        JSONObject newValues = fetchedConfig.configsJson;
        JSONObject newDefaults = fetchedConfig.personalizationMetadata;
        // newCopy is built from a re-parse of rawNew's text. Keys found unchanged are removed from
        // it, so afterwards it holds the changed keys plus the keys the old config lacks.
        JSONObject newCopy = ConfigContainer.copyOf(new JSONObject(rawNew.toString())).configsJson;
        HashMap oldMap = container.虆();
        HashMap newMap = fetchedConfig.虆();
        HashSet changedKeys = new HashSet();
        JSONObject oldValues = container.configsJson;

        // Example: old values {a:1,b:2} and new values {a:1,c:3}. The key b is missing from the
        // new values, so it is changed. The key a matches in every check, so it is removed from
        // newCopy. The loop below then adds c, giving {b,c}.
        Iterator<String> oldKeys = oldValues.keys();
        while (oldKeys.hasNext()) {
            String key = oldKeys.next();
            if (!newValues.has(key)) {
                changedKeys.add(key);
            } else if (!oldValues.get(key).equals(newValues.get(key))) {
                changedKeys.add(key);
            } else if ((oldDefaults.has(key) && !newDefaults.has(key))
                    || (!oldDefaults.has(key) && newDefaults.has(key))) {
                changedKeys.add(key);
            } else if (oldDefaults.has(key) && newDefaults.has(key)
                    && !oldDefaults.getJSONObject(key).toString().equals(newDefaults.getJSONObject(key).toString())) {
                changedKeys.add(key);
            } else if (oldMap.containsKey(key) != newMap.containsKey(key)) {
                changedKeys.add(key);
            } else if (oldMap.containsKey(key) && newMap.containsKey(key)
                    && !((Map) oldMap.get(key)).equals(newMap.get(key))) {
                changedKeys.add(key);
            } else {
                newCopy.remove(key);
            }
        }

        Iterator<String> remainingKeys = newCopy.keys();
        while (remainingKeys.hasNext()) {
            changedKeys.add(remainingKeys.next());
        }

        // When no key differs, no listener is touched.
        if (changedKeys.isEmpty()) {
            return Tasks.forResult(null);
        }

        synchronized (autoFetch) {
            Iterator<ConfigUpdateListener> listenerIt = autoFetch.case_.iterator();
            while (listenerIt.hasNext()) {
                listenerIt.next().getClass();
            }
        }

        return Tasks.forResult(null);
    }
}
