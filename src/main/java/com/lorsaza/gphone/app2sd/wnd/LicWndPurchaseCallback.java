/*
 * Receives the result of a single purchase while holding the license fragment only weakly. When
 * the fragment and its host window still exist, a successful result runs LicWnd's signature check
 * and logs the purchase with both flags true. A fragment refresh is then scheduled whatever the
 * result was.
 */
package com.lorsaza.gphone.app2sd.wnd;

import com.android.billingclient.api.BillingResult;
import java.lang.ref.WeakReference;

import unnamed.AdsUtil;
import unnamed.PurchaseOrder;

public final class LicWndPurchaseCallback {
    public final WeakReference<LicWnd.LicenseFragment> holderRef;

    public LicWndPurchaseCallback(WeakReference<LicWnd.LicenseFragment> holderRef) {
        this.holderRef = holderRef;
    }

    public final void onItemResult(BillingResult result, PurchaseOrder product) {
        final WeakReference<LicWnd.LicenseFragment> holder_ref = holderRef;
        LicWnd.LicenseFragment lic_frg = holder_ref.get();
        LicWnd wnd_settings = lic_frg != null ? lic_frg.getHostWnd() : null;

        if (wnd_settings != null) {
            if (AdsUtil.isSuccess(result)) {
                LicWnd.checkSignature(wnd_settings);
                LicWnd.logPurchase(wnd_settings, product, true, true);
            }

            // The weak reference is read again, and a cleared reference skips the refresh.
            lic_frg = holder_ref.get();
            if (lic_frg != null) {
                lic_frg.scheduleRefresh();
            }
        }
    }
}
