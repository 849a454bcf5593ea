/*
 * Acts as a suspend lambda that writes the stored key into a preferences object under the widget
 * filter preference.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.coroutines.Continuation;

public final class UpdateFilterAction extends AbstractLambda implements SuspendInvoker {
    public Object receiver;
    public final String key;
    
    public UpdateFilterAction(String key, Continuation continuation) {
        super(2, continuation);
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        UpdateFilterAction preferences = new UpdateFilterAction(this.key, completion);
        
        preferences.receiver = obj;
        return preferences;
    }
    
    @Override
    public final Object invoke(Object prefs, Object continuation) {
        return ((UpdateFilterAction) create(prefs, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }
    
    // Stores the key under the filter preference.
    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences prefs = (MutablePreferences) this.receiver;
        // If the coroutine resumed with a failure, its exception is rethrown before anything is
        // written.
        ResultUtils.unwrapFailure(result);
        prefs.set(WidgetSettingsRepository.FILTER_KEY, this.key);
        return UnitValue.INSTANCE;
    }
}
