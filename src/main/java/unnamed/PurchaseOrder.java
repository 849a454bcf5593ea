/*
 * Wraps a billing Purchase with a display label and provides an order identifier, readable state
 * text and a product id. When the purchase has no order id, the constructor derives one from the
 * purchase time, and getOrderId prefers that derived value. Equality depends only on the wrapped
 * Purchase, so the label plays no part in it.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class PurchaseOrder
{
    public final String label;
    public final Purchase purchase;
    public final String fallbackOrderId;

    public PurchaseOrder(final String label, final Purchase purchase)
    {
        this.label = label;
        this.purchase = purchase;
        String orderId = purchase.getOrderId();
        orderId = TextUtils.isEmpty(orderId) ? null : orderId;
        // Empty ids get a fallback of "PMT." plus the purchase time in UTC as year, month and day,
        // hour 1–24 (k) and minute, then seconds and milliseconds, so the result does not depend
        // on the device time zone.
        if (TextUtils.isEmpty(orderId)) {
            final long purchaseTime = purchase.getPurchaseTime();
            final SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MMdd-kkmm-ssSSS", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            fallbackOrderId = "PMT." + format.format(purchaseTime);
        } else {
            fallbackOrderId = null;
        }
    }

    public final String getOrderId()
    {
        if (null != fallbackOrderId) {
            return fallbackOrderId;
        }
        final String orderId = purchase.getOrderId();
        // Reached only when an order id existed at construction; "nil" covers one that reads as
        // empty now.
        return TextUtils.isEmpty(orderId) ? "nil" : orderId;
    }

    public final boolean isPurchased()
    {
        return (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
    }

    @Override
    public final boolean equals(final Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseOrder)) {
            return false;
        }
        return purchase.equals(((PurchaseOrder) obj).purchase);
    }

    @Override
    public final String toString()
    {
        final StringBuilder builder = new StringBuilder();
        final Purchase purchase = this.purchase;
        // Codes follow Purchase.PurchaseState: 1 purchased, 2 pending, 0 unspecified; any other
        // value is shown with its number.
        switch (purchase.getPurchaseState()) {
            case 1:
                builder.append("PURCHASED");
                break;
            case 2:
                builder.append("PENDING");
                break;
            case 0:
                builder.append("UNSPECIFIED_STATE");
                break;
            default:
                builder.append("UNKNOWN(")
                    .append(purchase.getPurchaseState())
                    .append(")");
        }
        // Label, then the localized abbreviated date and time, then the raw JSON, or "{}" when it
        // is absent.
        builder.append("(").append(label).append(") ")
            .append(DateUtils.formatDateTime(BaseApplication2.getContext(), purchase.getPurchaseTime(),
                DateUtils.FORMAT_SHOW_DATE |
                        DateUtils.FORMAT_SHOW_TIME |
                        DateUtils.FORMAT_SHOW_YEAR |
                        DateUtils.FORMAT_ABBREV_ALL))
            .append(" ")
            .append(purchase.getOriginalJson() == null ? "{}" : purchase.getOriginalJson());
        return builder.toString();
    }

    public final String getPurchaseJson()
    {
        // Returns the purchase's first product id, or "nil" when there is none.
        final String productId = AdsUtil.getFirstProductId(purchase);
        return productId != null ? productId : "nil";
    }
}
