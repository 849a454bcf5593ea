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
import unnamed.ProductPriceDetails;
import unnamed.PurchaseManager;

public final class LicWndUiUpdater extends BaseWndTask {

    @Override
    public final void execute(Activity activity) {
        final var wnd = (LicWnd) activity;
        final var purchaseManager = PurchaseManager.getInstance();
        // Prefer the result stored on PurchaseManager, and fall back to the billing manager's own
        // result only when that is null.
        BillingResult lastBillingResult = PurchaseManager.lastBillingResult;
        if (lastBillingResult == null) {
            final BillingManager billingManager = purchaseManager.billingManager;
            lastBillingResult = billingManager != null ? billingManager.billingResult : null;
        }
        String billingErrorMessage = null;
        // a response code of 0 means success
        if (lastBillingResult != null && lastBillingResult.responseCode != 0) {
            // Shown as "<code name>: <debug message>" and later placed under the init-wait text
            // when the store is not ready.
            billingErrorMessage = AdsUtil.responseCodeName(lastBillingResult.responseCode) + ": " + lastBillingResult.debugMessage;
        }

        LicWnd.checkSignature(wnd);
        wnd.detailText.setVisibility(View.GONE);

        // While a purchase flow is running, both actions are disabled and the method returns here,
        // so nothing below touches the window.
        if (purchaseManager.billingManager != null && purchaseManager.billingManager.purchaseInProgress) {
            wnd.buyButton.setEnabled(false);
            wnd.restoreButton.setEnabled(false);
            wnd.cancelOrderButton.setVisibility(View.GONE);
            wnd.titleText.setVisibility(View.INVISIBLE);
            wnd.subtitleText.setVisibility(View.VISIBLE);
            wnd.subtitleText.setText(2131886322);
            return;
        }

        // The licensed flag is trusted only if a level1 purchase also exists. This keeps purchase
        // non-null in the licensed branch, which reads its purchase time.
        var licensed = AdsState.INSTANCE.purchased.get();
        var purchase = licensed ? LicWnd.getLevel1Purchase() : null;
        if (licensed && purchase == null) {
            licensed = false;
        }
        if (licensed) {
            wnd.mainView.setVisibility(View.GONE);
            wnd.subtitleText.setVisibility(View.VISIBLE);
            wnd.cancelOrderButton.setVisibility(View.GONE);
            final var message = wnd.getString(2131886512)
                    + wnd.getString(2131886511, "PRO license", DateUtils.formatDateTime(wnd, purchase.purchase.getPurchaseTime(),
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL));
            wnd.subtitleText.setText(message);
            return;
        }

        wnd.mainView.setVisibility(View.VISIBLE);
        wnd.subtitleText.setVisibility(View.GONE);
        boolean storeReady;
        // storeReady is read under the manager's lock on both reads in this method.
        synchronized (purchaseManager.lock) {
            storeReady = purchaseManager.storeReady;
        }
        if (storeReady) {
            final var product = purchaseManager.getProduct("level1");
            if (product != null) {
                final var priceView = wnd.statusText;
                String price = null;
                // One-time products take their price from the in-app details; anything else uses
                // the first pricing phase of the selected subscription offer.
                if ("inapp".equals(product.productType)) {
                    final var inAppDetails = product.getInAppDetails();
                    if (inAppDetails != null) {
                        price = inAppDetails.formattedPrice;
                    }
                } else {
                    final var offers = product.subscriptionOffers;
                    if (offers != null) {
                        price = ((ProductPriceDetails) AdsUtil.selectOffer(offers).pricingPhases.pricingPhaseList.get(0)).formattedPrice;
                    }
                }
                priceView.setText(price);
            }
        }
        String statusText = billingErrorMessage;
        // Reset so a manager that is not ready counts as not ready even if its storeReady flag is
        // still set.
        storeReady = false;
        if (purchaseManager.isReady()) {
            synchronized (purchaseManager.lock) {
                storeReady = purchaseManager.storeReady;
            }
        }
        if (!storeReady) {
            wnd.buyButton.setEnabled(false);
            wnd.restoreButton.setEnabled(false);
            wnd.cancelOrderButton.setVisibility(View.VISIBLE);
            if (!purchaseManager.isReady()) {
                final var initWaitText = wnd.getString(2131886492);
                if (statusText != null) {
                    // The wait text goes first and the billing error goes below it on a new line.
                    statusText = ConcatHashUtils.concat3Plain(initWaitText, "\n", statusText);
                } else {
                    statusText = initWaitText;
                }
            }
        } else {
            wnd.buyButton.setEnabled(true);
            wnd.restoreButton.setEnabled(true);
            wnd.cancelOrderButton.setVisibility(View.GONE);
            final var manager = PurchaseManager.getInstance();
            final var productOld = manager.getProduct("level1_original");
            final var productNew = manager.getProduct("level1");
            if (productOld != null && productNew != null) {
                final var textView = wnd.detailText;
                final var oldPrice = AdsUtil.getPriceMicros(productOld);
                final var newPrice = AdsUtil.getPriceMicros(productNew);
                // Rounded percent off the old price: old 10,000,000 and new 7,490,000 micros give
                // 25.1 + .5, which becomes 25. An old price of 0 gives 0, and a higher new price
                // gives a negative value.
                final var sale = oldPrice == 0 ? 0 : (int) ((oldPrice - newPrice) / (double) oldPrice * 100 + .5);
                // Discounts under 5% leave the detail line hidden.
                if (sale >= 5) {
                    final var formattedSale = String.format(Locale.US, "%d%%", sale);
                    final var saleMessage = wnd.getString(2131886518, formattedSale);
                    // Currency.getInstance throws on a null or unknown code. Any failure here
                    // leaves the detail line hidden.
                    try {
                        String currencyCode = null;
                        if ("inapp".equals(productNew.productType)) {
                            final var inAppDetails = productNew.getInAppDetails();
                            if (inAppDetails != null) {
                                currencyCode = inAppDetails.currencyCode;
                            }
                        } else {
                            final var offers = productNew.subscriptionOffers;
                            if (offers != null) {
                                currencyCode = ((ProductPriceDetails) AdsUtil.selectOffer(offers).pricingPhases.pricingPhaseList.get(0)).currencyCode;
                            }
                        }
                        final var currencySymbol = Currency.getInstance(currencyCode).getSymbol();
                        final var finalCurrencySymbol = TextUtils.isEmpty(currencySymbol) ? "$" : currencySymbol;
                        final var formatedPrice = NumberFormat.getNumberInstance();
                        formatedPrice.setMaximumFractionDigits(2);
                        // Micros become units with at most two decimals, so 12,990,000 becomes
                        // 12.99.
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
            // The store is ready but there is no level1 product, so there is nothing to buy.
            if (productNew == null) {
                wnd.buyButton.setEnabled(false);
            }
        }

        if (statusText != null) {
            wnd.titleText.setVisibility(View.VISIBLE);
            wnd.titleText.setText(statusText);
        } else {
            // INVISIBLE keeps the title's space in the layout, unlike GONE.
            wnd.titleText.setVisibility(View.INVISIBLE);
        }
    }

    public LicWndUiUpdater(final Activity wnd) {
        super(wnd);
    }
}
