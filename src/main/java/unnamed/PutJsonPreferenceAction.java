/*
 * Suspend lambda that stores a JSONObject's text under a string key in DataStore
 * MutablePreferences. invoke builds a fresh copy bound to the given preferences and completion,
 * then runs invokeSuspend on it. invokeSuspend passes the incoming result through
 * ResultUtils.unwrapFailure before writing.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.Continuation;
import org.json.JSONObject;

public final class PutJsonPreferenceAction extends AbstractLambda implements SuspendInvoker {
    public Object preferences;
    public final String key;
    public final JSONObject json;

    public PutJsonPreferenceAction(String key, JSONObject json, Continuation completion) {
        super(2, completion);
        this.key = key;
        this.json = json;
    }

    /**
     * The copy keeps key and json and takes value as the preferences to edit, so each invocation
     * works on its own target.
     */
    public final Continuation create(Object value, Continuation completion) {
        PutJsonPreferenceAction result = new PutJsonPreferenceAction(this.key, this.json, completion);
        result.preferences = value;
        return result;
    }

    public final Object invoke(Object o1, Object o2) {
        return ((PutJsonPreferenceAction) this.create((MutablePreferences)o1, (Continuation)o2)).invokeSuspend(UnitValue.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        MutablePreferences preferences = (MutablePreferences)this.preferences;
        ResultUtils.unwrapFailure(result);
        // The key is a Preferences.Key built from the string, and the value is the JSON's toString
        // text, replacing any value already stored under that key.
        preferences.set(new Preferences.Key<>(this.key), this.json.toString());
        return UnitValue.INSTANCE;
    }
}
