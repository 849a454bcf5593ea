package unnamed;

import java.util.List;

public interface ResultListener {
    /**
     * Callback that receives a result object with an accompanying list.
     */
    void onResult(gal result, List list);
}
