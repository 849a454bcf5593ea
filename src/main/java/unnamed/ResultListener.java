package unnamed;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public interface ResultListener {
    /**
     * Callback that receives a result object with an accompanying list.
     */
    void onResult(BillingResult result, List list);

    /**
     * Receives a Boolean outcome; WidgetConfigAction's kinds above 4 forward theirs here.
     */
    default void onError(Boolean outcome) {
    }
}
