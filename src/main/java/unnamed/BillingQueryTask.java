/*
 * Reacts to a billing result. On success it queries in-app purchases through the BillingManager
 * and sends the outcome to a TaggedHandler of kind 3 that wraps this task. On failure it passes
 * the result straight to the CacheHolder with a null list. A null client or one that is not ready
 * yields an error result with code 5 or 2, which is logged and then given to the handler with an
 * empty list.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.content.Context;

import com.lorsaza.gphone.playbilling.BillingManager;

import java.util.ArrayList;

public final class BillingQueryTask implements Listener {
   public final BillingManager manager;
   public final CacheHolder holder;

   public BillingQueryTask(BillingManager manager, CacheHolder holder) {
      this.manager = manager;
      this.holder = holder;
   }

   @Override
   public final void onChanged(BillingResult result) {
      if (AdsUtil.isSuccess(result)) {
         TaggedHandler handler = new TaggedHandler(3, this);
         BillingManager manager = this.manager;
         Context context = manager.context;
         ArrayList purchases = new ArrayList();
         BillingClientImpl client = manager.billingClient;
         if (client == null) {
            BillingResult error = AdsUtil.createResult(context, 5, "billing client is null");
            manager.logBillingResult(error, 6);
            handler.onResult(error, purchases);
         } else if (manager.isReady()) {
            System.currentTimeMillis();
            // The CallbackHolder gets the same purchases list and handler that the error paths
            // use.
            manager.executeServiceRequest(client, new CallbackHolder(manager, purchases, handler, 1), "inapp");
         } else {
            BillingResult error = AdsUtil.createResult(context, 2, "billing client is not ready");
            manager.logBillingResult(error, 6);
            handler.onResult(error, purchases);
         }
      } else {
         this.holder.onListReady(result, null);
      }

   }
}
