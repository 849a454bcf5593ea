package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Two-argument suspend lambda that stores value under WidgetSettingsRepository.APP_GROUP_ID_KEY in
 * the MutablePreferences it receives.
 */
public final class PreferenceLongWriter extends AbstractLambda implements SuspendInvoker {
    public Object preferences;
    public final long value;

    public PreferenceLongWriter(long j, Continuation2 continuation2) {
        super(2, continuation2);
        this.value = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreferenceLongWriter) create((MutablePreferences) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        PreferenceLongWriter preferenceLongWriter = new PreferenceLongWriter(this.value, continuation2);
        preferenceLongWriter.preferences = obj;
        return preferenceLongWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        ProtoUtil.unwrapFailure(obj);
        mutablePreferences.set(WidgetSettingsRepository.APP_GROUP_ID_KEY, Long.valueOf(this.value));
        return UnitValue.INSTANCE;
    }
}
