package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Hands the billing connection's outcome to the manager's connection holder (MultiTaskHolder kind
 * 3): the setup result, or the loss of the service.
 */
public final class TaskHolderEvent implements BillingClientStateListener {
    public final MultiTaskHolder holder;

    public TaskHolderEvent(MultiTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        holder.setListener(result);
    }

    @Override
    public void onBillingServiceDisconnected() {
        holder.reset();
    }
}
