/*
 * Carries a billing response code, an extra code and a debug message; newBuilder returns a
 * Snapshot2 preset to type 0 with an empty value.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzc;

public final class BillingResult {
   public String debugMessage;
   public int responseCode;
   public int extraCode;

   public static Snapshot2 newBuilder() {
      Snapshot2 result = new Snapshot2(0);
      result.type = 0;
      result.value = "";
      return result;
   }

   @Override
   public final String toString() {
      return "Response Code: " + zzc.zzl(this.responseCode) + ", Debug Message: " + this.debugMessage;
   }
}
