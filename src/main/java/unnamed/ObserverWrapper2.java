package unnamed;

import androidx.lifecycle.Observer;
import kotlin.Function;

/**
 * LiveData observer that hands each value to target. kind tells the observing windows apart; two
 * wrappers of one target are equal, so removeObserver finds the wrapper by its target.
 */
public final class ObserverWrapper2 implements Observer, ResultProvider {
    public final int kind;
    public final UnaryFunction target;

    public ObserverWrapper2(UnaryFunction target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Function getResult() {
        return this.target;
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof Observer && object instanceof ResultProvider
                && this.target == ((ResultProvider) object).getResult();
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final void onChanged(Object object) {
        this.target.invoke(object);
    }
}
