/*
 * Waits for a LiveData to emit false, then detaches itself and resumes the continuation with that
 * value. True, null and other values are ignored, and observing continues.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import kotlin.coroutines.Continuation;

public final class LiveDataBoolObserver implements Observer {

    public final LiveData liveData;
    public final Continuation continuation;

    public LiveDataBoolObserver(LiveData data, Continuation cont) {
        this.liveData = data;
        this.continuation = cont;
    }

    @Override
    public void onChanged(Object value) {
        if (Boolean.FALSE.equals(value)) {
            liveData.removeObserver(this);
            continuation.resumeWith(value);
        }
    }
}
