/*
 * Holds the live state for a size histogram screen. sizeState feeds mappedState through switchMap,
 * and the remaining fields are flags and values wrapped in DistinctLiveData.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Collections;

public final class SizeHistogramViewModel extends BaseViewModel {

  /**
   * Starts with a list holding only -1 and Long.MIN_VALUE. Each new value set here makes switchMap
   * call LambdaDispatcher(11, this) again to pick mappedState's source.
   */
  public final MutableLiveData sizeState = new MutableLiveData<>(
      new QueryParams3(Collections.singletonList(-1), Long.MIN_VALUE));
  public final DistinctLiveData enabled = new DistinctLiveData(false);
  public final MediatorLiveData mappedState = (MediatorLiveData) Transformations.switchMap(sizeState, new LambdaDispatcher(11, this));
  public final DistinctLiveData lastSize = new DistinctLiveData(0L);
  public final DistinctLiveData sizeHistFlags;
  public final DistinctLiveData pending = new DistinctLiveData(false);
  public final DistinctLiveData active = new DistinctLiveData(false);

  public SizeHistogramViewModel() {
    int initialFlags = 8;
    BaseApplication2 context = BaseApplication2.instance;
    String prefName = PrefWnd.componentExtra;
    // Reads the int preference size_hist_size_flags, or 8 when it is unset.
    sizeHistFlags = new DistinctLiveData(SettingsFragment.getAppPreferences(context).getInt("size_hist_size_flags", initialFlags));
  }

  /**
   * Casts the current value to Number, so it assumes the LiveData still holds a number.
   */
  public final int getSizeHistFlags() {
    return ((Number) sizeHistFlags.getValue()).intValue();
  }
}
