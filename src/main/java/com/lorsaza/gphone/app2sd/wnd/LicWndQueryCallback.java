/*
 * Handles the result of a purchases query for the license window, holding the fragment weakly.
 * When the host window still exists and the query succeeded, it runs the signature check and logs
 * each product the PurchaseManager reports with both flags false, where LicWndPurchaseCallback
 * passes true. If a restore was requested and nothing was found, it shows a short toast. A
 * fragment refresh follows whether or not the query succeeded.
 */
package com.lorsaza.gphone.app2sd.wnd;

import com.android.billingclient.api.BillingResult;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import unnamed.AdsUtil;
import unnamed.PurchaseManager;
import unnamed.PurchaseOrder;
import unnamed.RootUtils;

/**
 * Records the purchases found by a query and refreshes the license fragment.
 */
public final class LicWndQueryCallback {
    public final WeakReference<LicWnd.LicenseFragment> holderRef;
    public final PurchaseManager purchaseManager;

    public LicWndQueryCallback(WeakReference<LicWnd.LicenseFragment> holderRef, PurchaseManager purchaseManager) {
        this.holderRef = holderRef;
        this.purchaseManager = purchaseManager;
    }

    public final void onQueryResult(BillingResult result) {
        final WeakReference<LicWnd.LicenseFragment> holder_ref = holderRef;
        LicWnd.LicenseFragment lic_frg = holder_ref.get();
        LicWnd wnd_settings = lic_frg != null ? lic_frg.getHostWnd() : null;

        if (wnd_settings != null) {
            if (AdsUtil.isSuccess(result)) {
                LicWnd.checkSignature(wnd_settings);
                List<PurchaseOrder> products = purchaseManager.getProducts();
                // The unmodifiable view keeps the loop and the emptiness check below from changing
                // the manager's list.
                products = Collections.unmodifiableList(products);
                if (null != products) {
                    for (PurchaseOrder product : products) {
                        LicWnd.logPurchase(wnd_settings, product, false, false);
                    }
                }
                // mRestoreFlag is set by LicWndBuyClickListener; with it set and an empty result,
                // the user is told there is nothing to restore.
                if (wnd_settings.mRestoreFlag && products.isEmpty()) {
                    RootUtils.showToastResource(wnd_settings,
                            R.string.no_items_to_restore, Toast.LENGTH_SHORT);
                }
            }

            // The refresh runs for failed queries too, as long as the host window still exists.
            lic_frg = holder_ref.get();
            if (lic_frg != null) {
                lic_frg.scheduleRefresh();
            }
        }
    }
}
