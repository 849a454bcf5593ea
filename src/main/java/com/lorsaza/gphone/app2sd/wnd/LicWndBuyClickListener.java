/*
 * Click handler for the LicWnd buy button. Only when the license fragment has a host window and
 * reports isLicensed, it either posts a BillingActionTask, if a listener is already registered on
 * the PurchaseManager, or registers a new weak listener and starts the purchase flow for product
 * "level1". In the second case the product's details are queried first when the billing manager
 * has none cached. After that branch it schedules a fragment refresh and sets the window's restore
 * flag. Every click, whatever the branch, reports a launch to AnalyticsManager.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.lorsaza.gphone.playbilling.BillingManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AnalyticsManager;
import unnamed.BillingHelper;
import unnamed.BillingActionTask;
import unnamed.PurchaseManager;
import unnamed.QueryPurchasesTask;
import unnamed.PurchaseFlowTask;
import unnamed.UiThread;

public final class LicWndBuyClickListener implements View.OnClickListener {
    public final LicWnd owner;

    public LicWndBuyClickListener(LicWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final LicWnd lic_wnd = owner;
        LicWnd.LicenseFragment lic_frg = lic_wnd.fLic;
        final LicWnd wnd_settings = lic_frg.getHostWnd();
        if (wnd_settings != null && lic_frg.isLicensed()) {
            // The fragment is held through a WeakReference, so the billing callbacks do not keep
            // it reachable.
            WeakReference<LicWnd.LicenseFragment> holder_ref = new WeakReference<>(lic_frg);
            PurchaseManager purchase_mgr = lic_frg.manager;
            WeakLicWndListener listener = new WeakLicWndListener(holder_ref);
            BillingManager billing_mgr = purchase_mgr.billingManager;
            if (billing_mgr != null) {
                // A non-null wndSettings means an earlier click already registered a listener, so
                // a BillingActionTask is posted to the UI thread with no delay instead of starting
                // a new flow.
                if (purchase_mgr.wndSettings != null) {
                    UiThread.postDelayed(new BillingActionTask(1, purchase_mgr, listener), 0L);
                } else {
                    // Registering the listener here makes the next click take the branch above.
                    purchase_mgr.wndSettings = listener;
                    ProductDetails details = (ProductDetails) billing_mgr.detailsCache.get("level1");
                    if (details == null) {
                        // the product details are not cached yet, query them first
                        ArrayList<String> skus = new ArrayList<>();
                        skus.add("level1");
                        BillingHelper action = new BillingHelper(2, billing_mgr, wnd_settings);
                        billing_mgr.postTask(
                                new QueryPurchasesTask(billing_mgr, skus, "inapp", action));
                    } else {
                        // Details are already cached, so the purchase flow is posted directly,
                        // holding the window only weakly.
                        WeakReference<LicWnd> wnd_ref = new WeakReference<>(wnd_settings);
                        billing_mgr.postTask(
                                new PurchaseFlowTask(billing_mgr, wnd_ref, details, 0));
                    }
                }
            }
            // Runs even when there is no billing manager; mRestoreFlag is the flag
            // LicWndQueryCallback checks before showing its no-items-to-restore toast.
            lic_frg.scheduleRefresh();
            lic_wnd.mRestoreFlag = true;
        }

        AnalyticsManager.getInstance().trackLaunch(lic_wnd);
    }
}
