package unnamed;

import com.android.billingclient.api.BillingResult;
import java.io.Serializable;

public final class Snapshot2 {
    public int flags;
    public int type;
    public Serializable value;

    /**
     * toPrefValue casts value to String, so it throws until value is set to a String or null.
     */
    public Snapshot2() {
        this.value = new Snapshot2[256];
        this.type = 0;
        this.flags = 0;
    }

    public final BillingResult toPrefValue() {
        BillingResult result = new BillingResult();
        result.case_ = this.type;
        result.虆 = this.flags;
        result.髍 = (String) this.value;
        return result;
    }

    /**
     * Leaves every field at its default: value null, type and flags 0.
     */
    public Snapshot2(int i) {
    }
}
