package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.Arrays;
import java.util.List;

/**
 * The model of the apps-by-size-history list: query holds the size types and the time the list
 * shows, primaryData the list read for it from the app-size history (LambdaDispatcher kind 8), and
 * secondaryData whether that read is still running.
 */
public final class Transformer2 extends BaseViewModel {
    /** The kinds of app-size rows the list reads, as the app's size history window reads them. */
    static final List<Integer> TYPES = Arrays.asList(0, 1, 32);
    public final MutableLiveData query = new MutableLiveData<>(new QueryParams2(TYPES, Long.MIN_VALUE));
    public final DistinctLiveData loadingState = new DistinctLiveData(false);
    public final LiveData primaryData = Transformations.switchMap(query, new LambdaDispatcher(8, this));
    public final LiveData secondaryData = loadingState;

    /**
     * Reads the list again for this time, with the same size types.
     */
    public final void updateTime(long time) {
        QueryParams2 current = (QueryParams2) query.getValue();
        query.setValue(new QueryParams2(current.types, time));
    }
}
