/*
 * Coroutine lambda that removes from MutablePreferences the entry keyed by the session UUID's
 * string form. create makes a fresh instance that carries the same UUID and holds the preferences.
 * invoke runs that body at once and returns unit without suspending.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.UUID;
import kotlin.coroutines.Continuation;

public final class PreferenceKeyRemover extends AbstractLambda implements SuspendInvoker {
    public Object preferences;
    public final UUID sessionId;

    public PreferenceKeyRemover(final UUID sessionId, Continuation $completion) {
        super(2, $completion);
        this.sessionId = sessionId;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // A new instance per call keeps each edit's preferences separate, since the field is
        // mutable.
        final PreferenceKeyRemover preferenceKeyRemover = new PreferenceKeyRemover(this.sessionId, continuation);
        preferenceKeyRemover.preferences = value;
        return preferenceKeyRemover;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final PreferenceKeyRemover preferenceKeyRemover = (PreferenceKeyRemover)this.create((MutablePreferences)o, (Continuation)o2);
        final UnitValue unit = UnitValue.INSTANCE;
        preferenceKeyRemover.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
        // A failed resume result is thrown here, before the preferences are touched.
        ResultUtils.unwrapFailure(o);
        // The key is the UUID's canonical text, for example 123e4567-e89b-12d3-a456-426614174000.
        final String key = this.sessionId.toString();
        mutablePreferences.remove(new Preferences.Key<>(key));
        return UnitValue.INSTANCE;
    }
}
