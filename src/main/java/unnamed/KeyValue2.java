/*
 * Unpacks an AppStatsTracker pair into typed fields by casting its primary to ProductDetails and
 * its secondary to String.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;

public final class KeyValue2 {
   public final ProductDetails key;
   public final String name;

   public KeyValue2(AppStatsTracker tracker) {
      this.key = (ProductDetails)tracker.primary;
      this.name = (String)tracker.secondary;
   }
}
