/*
 * Callback that receives a billing result together with a list.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public interface ListCallback {
  void onListReady(BillingResult billingResult, List list);
}
