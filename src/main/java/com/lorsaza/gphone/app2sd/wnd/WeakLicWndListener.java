/*
 * Receives the result of a license purchase flow for a LicenseFragment held only weakly, so the
 * pending listener does not keep the fragment alive. On success it rechecks the signature, on code
 * 7 it restores purchases, and in both cases it asks the fragment to schedule a refresh.
 */
package com.lorsaza.gphone.app2sd.wnd;

import com.android.billingclient.api.BillingResult;
import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AdsUtil;

public final class WeakLicWndListener {

    public final WeakReference<LicWnd.LicenseFragment> listenerRef;

    public WeakLicWndListener(WeakReference<LicWnd.LicenseFragment> listenerRef) {
        this.listenerRef = listenerRef;
    }

    public final void onLicenseResult(BillingResult billingResult, List ignored) {
        final var listener = listenerRef.get();
        final var wnd = listener != null ? listener.getHostWnd() : null;
        if (wnd != null) {
            if (AdsUtil.isSuccess(billingResult)) {
                LicWnd.checkSignature(wnd);
            } else if (billingResult.getResponseCode() == 7) { // item already owned
                wnd.restorePurchases();
            }
            // The reference is read again, so a fragment collected in between is simply skipped.
            final var listener2 = listenerRef.get();
            if (listener2 != null) {
                listener2.scheduleRefresh();
            }
        }
    }
}
