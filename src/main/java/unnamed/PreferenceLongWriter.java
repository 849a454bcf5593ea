/*
 * Suspend lambda that stores its captured long under WidgetSettingsRepository.APP_GROUP_ID_KEY in
 * the MutablePreferences it is invoked with.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.coroutines.Continuation;

public final class PreferenceLongWriter extends AbstractLambda implements SuspendInvoker {
    public Object preferences;
    public final long value;

    public PreferenceLongWriter(long j, Continuation continuation2) {
        // Arity 2: the preferences and the continuation.
        super(2, continuation2);
        this.value = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a fresh copy bound to the given preferences, and runs its body at
        // once with Unit as the resumed result.
        return ((PreferenceLongWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        PreferenceLongWriter preferenceLongWriter = new PreferenceLongWriter(this.value, continuation2);
        preferenceLongWriter.preferences = obj;
        return preferenceLongWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        ResultUtils.unwrapFailure(obj);
        // The resumed result is passed through ResultUtils.unwrapFailure before the value is
        // written as a boxed Long.
        mutablePreferences.set(WidgetSettingsRepository.APP_GROUP_ID_KEY, Long.valueOf(this.value));
        return UnitValue.INSTANCE;
    }
}
