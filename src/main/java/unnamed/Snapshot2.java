/*
 * Mutable holder for a response code, a sub-response code and a debug message, turned into a
 * billing result on demand.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import java.io.Serializable;

public final class Snapshot2 {
    public int flags;
    public int type;
    public Serializable value;

    public Snapshot2() {
        // The default constructor puts an array in value; value must be replaced with a String
        // before toPrefValue is called, because that method casts it.
        this.value = new Snapshot2[256];
        this.type = 0;
        this.flags = 0;
    }

    public final BillingResult toPrefValue() {
        return BillingResult.newBuilder().setResponseCode(this.type)
                .setOnPurchasesUpdatedSubResponseCode(this.flags).setDebugMessage((String) this.value).build();
    }

    /**
     * This constructor leaves value null and both codes 0.
     */
    public Snapshot2(int i) {
    }
}
