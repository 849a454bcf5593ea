/*
 * Refreshes the license window's widgets from the current purchase state, as a window task run
 * against a LicWnd activity. It first takes the latest billing result, from PurchaseManager or
 * else from its BillingManager, and turns any failure into an error line. It then picks one of
 * three layouts: a busy state while a purchase is running, a licensed state showing the purchase
 * time, or the purchase screen with price, crossed-out old price and discount. Store readiness is
 * read under the productMap lock, and the gathered status text ends in the title view, which is
 * hidden when there is none.
 */
package com.lorsaza.gphone.app2sd.wnd;

import com.android.billingclient.api.BillingResult;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.lorsaza.gphone.playbilling.BillingManager;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import unnamed.AdsState;
import unnamed.AdsUtil;
import unnamed.BaseWndTask;
import unnamed.ConcatHashUtils;
import unnamed.PurchaseManager;

/**
 * Runs as a BaseWndTask; the activity handed to execute must be a LicWnd, because it is cast
 * without a check.
 */
public final class LicWndUiUpdater extends BaseWndTask {

    @Override
    public final void execute(Activity activity) {
        final var wnd = (LicWnd) activity;
        final var purchaseManager = PurchaseManager.getInstance();
        // The static result on PurchaseManager wins; the BillingManager's own result is read only
        // when that one is null.
        BillingResult lastBillingResult = PurchaseManager.lastBillingResult;
        if (lastBillingResult == null) {
            final BillingManager billingManager = purchaseManager.billingManager;
            lastBillingResult = billingManager != null ? billingManager.lastBillingResult : null;
        }
        String billingErrorMessage = null;
        // a response code of 0 means success
        if (lastBillingResult != null && lastBillingResult.getResponseCode() != 0) {
            // The error line is the response-code name from AdsUtil, a colon and the debug
            // message; it later becomes the tail of the status text.
            billingErrorMessage = AdsUtil.responseCodeName(lastBillingResult.getResponseCode()) + ": " + lastBillingResult.getDebugMessage();
        }

        // The signature check runs before any layout branch, so it also happens on the early
        // returns below.
        LicWnd.checkSignature(wnd);
        wnd.mDetailTv.setVisibility(View.GONE);

        // While a purchase flow is running, both buttons are disabled and only a fixed subtitle is
        // shown; returning here also skips the error line, so the title stays hidden.
        if (purchaseManager.billingManager != null && purchaseManager.billingManager.purchaseInProgress) {
            wnd.mBuy.setEnabled(false);
            wnd.mRestore.setEnabled(false);
            wnd.mCancelB.setVisibility(View.GONE);
            wnd.mTitle.setVisibility(View.INVISIBLE);
            wnd.mSubTitle.setVisibility(View.VISIBLE);
            wnd.mSubTitle.setText(2131886322);
            return;
        }

        // The purchased flag alone is not enough: without a level1 purchase record there is no
        // purchase time to show, so the window falls back to the purchase screen.
        var licensed = AdsState.INSTANCE.purchased.get();
        var purchase = licensed ? LicWnd.getLevel1Purchase() : null;
        if (licensed && purchase == null) {
            licensed = false;
        }
        if (licensed) {
            wnd.mMainView.setVisibility(View.GONE);
            wnd.mSubTitle.setVisibility(View.VISIBLE);
            wnd.mCancelB.setVisibility(View.GONE);
            // The subtitle joins one string with a formatted one that gets "PRO license" and the
            // purchase time, abbreviated, with year, date and time.
            final var message = wnd.getString(2131886512)
                    + wnd.getString(2131886511, "PRO license", DateUtils.formatDateTime(wnd, purchase.purchase.getPurchaseTime(),
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL));
            wnd.mSubTitle.setText(message);
            return;
        }

        wnd.mMainView.setVisibility(View.VISIBLE);
        wnd.mSubTitle.setVisibility(View.GONE);
        boolean storeReady;
        // The ready flag is read under the productMap monitor, the same lock used for the second
        // read below.
        synchronized (purchaseManager.productMap) {
            storeReady = purchaseManager.ready;
        }
        if (storeReady) {
            final var product = purchaseManager.getProduct("level1");
            if (product != null) {
                final var priceView = wnd.mStatusTv;
                String price = null;
                // One-time products show the one-time offer's price; subscriptions show the first
                // pricing phase of the offer chosen by findFirstPending. With no offer details the
                // price view is set to null; with no product it is left as it was.
                if ("inapp".equals(product.getProductType())) {
                    final var inAppDetails = product.getOneTimePurchaseOfferDetails();
                    if (inAppDetails != null) {
                        price = inAppDetails.getFormattedPrice();
                    }
                } else {
                    final var offers = product.getSubscriptionOfferDetails();
                    if (offers != null) {
                        price = AdsUtil.findFirstPending(offers).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                    }
                }
                priceView.setText(price);
            }
        }
        String statusText = billingErrorMessage;
        // Readiness is worked out again: it counts only when isReady() is true and the ready flag
        // is set, and this value decides whether the buttons are enabled.
        storeReady = false;
        if (purchaseManager.isReady()) {
            synchronized (purchaseManager.productMap) {
                storeReady = purchaseManager.ready;
            }
        }
        if (!storeReady) {
            wnd.mBuy.setEnabled(false);
            wnd.mRestore.setEnabled(false);
            wnd.mCancelB.setVisibility(View.VISIBLE);
            // The wait message is added only when isReady() is false; with an error it becomes
            // "wait message\nerror line".
            if (!purchaseManager.isReady()) {
                final var initWaitText = wnd.getString(2131886492);
                if (statusText != null) {
                    statusText = ConcatHashUtils.concat3Plain(initWaitText, "\n", statusText);
                } else {
                    statusText = initWaitText;
                }
            }
        } else {
            wnd.mBuy.setEnabled(true);
            wnd.mRestore.setEnabled(true);
            wnd.mCancelB.setVisibility(View.GONE);
            final var manager = PurchaseManager.getInstance();
            // The discount compares the level1_original price with the level1 price.
            final var productOld = manager.getProduct("level1_original");
            final var productNew = manager.getProduct("level1");
            if (productOld != null && productNew != null) {
                final var textView = wnd.mDetailTv;
                final var oldPrice = AdsUtil.getPriceMicros(productOld);
                final var newPrice = AdsUtil.getPriceMicros(productNew);
                // Worked example: old 10,000,000 micros and new 7,000,000 gives 3,000,000 /
                // 10,000,000 × 100 + 0.5 = 30.5, truncated to 30. A zero old price gives 0 instead
                // of dividing by zero, and anything below 5 shows no sale line.
                final var sale = oldPrice == 0 ? 0 : (int) ((oldPrice - newPrice) / (double) oldPrice * 100 + .5);
                if (sale >= 5) {
                    final var formattedSale = String.format(Locale.US, "%d%%", sale);
                    final var saleMessage = wnd.getString(2131886518, formattedSale);
                    // Any exception here, such as Currency.getInstance rejecting a null or unknown
                    // code, silently drops the sale line, and the detail view stays hidden from
                    // earlier.
                    try {
                        String currencyCode = null;
                        if ("inapp".equals(productNew.getProductType())) {
                            final var inAppDetails = productNew.getOneTimePurchaseOfferDetails();
                            if (inAppDetails != null) {
                                currencyCode = inAppDetails.getPriceCurrencyCode();
                            }
                        } else {
                            final var offers = productNew.getSubscriptionOfferDetails();
                            if (offers != null) {
                                currencyCode = AdsUtil.findFirstPending(offers).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                            }
                        }
                        final var currencySymbol = Currency.getInstance(currencyCode).getSymbol();
                        final var finalCurrencySymbol = TextUtils.isEmpty(currencySymbol) ? "$" : currencySymbol;
                        final var formatedPrice = NumberFormat.getNumberInstance();
                        formatedPrice.setMaximumFractionDigits(2);
                        // Micros are divided by one million and shown with at most two fraction
                        // digits, so 9,990,000 becomes 9.99 after the symbol.
                        final var oldPriceText = wnd.getString(2131886523, finalCurrencySymbol + formatedPrice.format(oldPrice / 1000000f));
                        final var spannable = new SpannableStringBuilder();
                        spannable.append(oldPriceText.toUpperCase(Locale.getDefault()));
                        spannable.setSpan(new StrikethroughSpan(), 0, oldPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.append(" | ").append(saleMessage.toUpperCase(Locale.getDefault()));
                        textView.setText(spannable);
                        textView.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {
                    }
                }
            }
            // Buy is disabled when level1 is missing even though the store is ready; restore stays
            // enabled.
            if (productNew == null) {
                wnd.mBuy.setEnabled(false);
            }
        }

        if (statusText != null) {
            wnd.mTitle.setVisibility(View.VISIBLE);
            wnd.mTitle.setText(statusText);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            wnd.mTitle.setVisibility(View.INVISIBLE);
        }
    }

    public LicWndUiUpdater(final Activity wnd) {
        super(wnd);
    }
}
