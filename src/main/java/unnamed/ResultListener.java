package unnamed;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public interface ResultListener {
    /**
     * Callback that receives a result object with an accompanying list.
     */
    void onResult(BillingResult result, List list);
}
