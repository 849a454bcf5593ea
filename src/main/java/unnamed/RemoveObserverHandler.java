package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancel handler, by kind: 0 removes the observer from the live data, on the main thread as
 * LiveData requires.
 */
public final class RemoveObserverHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final LiveData data;
    public final Observer observer;

    public RemoveObserverHandler(int kind, LiveData data, Observer observer) {
        this.kind = kind;
        this.data = data;
        this.observer = observer;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.removeObserver(observer);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> data.removeObserver(observer));
        }
        return Unit.INSTANCE;
    }
}
