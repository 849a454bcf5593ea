/*
 * Robolectric tests for the licence window and the billing code under it. Most tests first wait
 * until the application has set up PurchaseManager.instance. They then open LicWnd the way the app
 * does, through the upgrade dialog's Yes on a plain caller activity, and drive it with clicks and
 * menu items while idle advances the main looper. Other tests check the manifest's billing
 * declarations, that a purchase signed with a key of the test's own making is rejected, and that a
 * queried purchase reaches the MMKV log through InMemoryMmkv. One test swaps the billing manager's
 * client for StoreWithoutPurchases by reflection and clears the shared PurchaseManager.instance
 * afterwards.
 */
package com.lorsaza.gphone.app2sd.wnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import unnamed.AdsState;

/** J32: the licence window, reached from the upgrade dialog's button, on a device whose store has no purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class LicWndTest {

    /**
     * Walks the whole unpaid path on a device with no store: the dialog opens LicWnd, which shows
     * a disabled Buy, and the help button, restore and purchase history each find nothing.
     */
    @Test
    public void unpaidUserIsOfferedTheProLicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Later steps read the billing state that the application creates at start, so nothing
        // runs until that instance exists.
        TestDevice.settle(1, 100, Duration.ofMillis(200), () -> unnamed.PurchaseManager.instance != null); // the application sets up billing
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the upgrade dialog that a pro feature shows; its Yes
        com.lorsaza.gphone.app2sd.frg.AppListFragment.showNoticeDialog(caller);
        // button1 is the dialog's positive button, Yes.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Runs the work the click posted, so the start of LicWnd is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the oldest recorded start; a null here fails at getComponent.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(LicWnd.class.getName(), started.getComponent().getClassName());

        // Opened with the very intent the dialog sent, so its extras reach the window as in the
        // app.
        LicWnd wnd = Robolectric.buildActivity(LicWnd.class, started).setup().get();
        // Three rounds give the window's billing setup time to post its result before the checks
        // read the views.
        idle(3);
        // the buy page, not the licence page; buying waits for the store, which this device lacks
        assertEquals(View.VISIBLE, wnd.mMainView.getVisibility());
        assertEquals(View.GONE, wnd.mSubTitle.getVisibility());
        assertEquals(app.getString(R.string.buy_pro), wnd.mBuy.getText().toString());
        // Disabled because billing has not become ready.
        assertFalse(wnd.mBuy.isEnabled());
        // The title is also the failure message, so a wrong title shows its text.
        assertTrue(wnd.mTitle.getText().toString(), wnd.mTitle.getText().toString().startsWith(app.getString(R.string.billing_init_wait)));
        // the button under Buy opens the free-or-pro help page; restoring is the menu's
        assertEquals(app.getString(R.string.help_title), wnd.mRestore.getText().toString());
        wnd.mRestore.performClick();
        Intent help = shadowOf(wnd).getNextStartedActivity();
        assertEquals(AboutWnd.class.getName(), help.getComponent().getClassName());
        // The help page is chosen by the "sp" extra, which must be 9 here.
        assertEquals(9, help.getIntExtra("sp", 0));
        // restore finds nothing: it does not start while the store is unavailable
        shadowOf(wnd).clickMenuItem(R.id.menu_restore);
        idle(1);
        // Any toast would mean restore reported a result; none is expected while the store is
        // missing.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(AdsState.INSTANCE.purchased.get());
        // No level-1 purchase is recorded for the window to read.
        assertNull(LicWnd.getLevel1Purchase());
        // the menu's purchase history finds none
        shadowOf(wnd).clickMenuItem(R.id.menu_purchase_history);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Gathers every text the dialog shows; both its title and the not-found text must be among
        // them.
        TestDevice.collectText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.purchase_history)) && shown.contains(app.getString(R.string.not_found)));
    }

    /** On a small phone with the largest font the page scrolls, so Cancel shows whole under Buy (it was squeezed to a sliver). */
    @Test
    @Config(qualifiers = "w320dp-h480dp", fontScale = 2.0f)
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void cancelShowsWholeWithTheLargestFont() throws Exception {
        // Same wait as the first test, since opening LicWnd reads the purchase manager.
        TestDevice.settle(1, 100, Duration.ofMillis(200), () -> unnamed.PurchaseManager.instance != null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls the upgrade listener directly, as the dialog's Yes would, without showing a
        // dialog.
        new com.lorsaza.gphone.app2sd.frg.UpgradeClickListener(caller).onClick(null, 0);
        // The message makes a missing start fail plainly rather than with a null error.
        LicWnd wnd = Robolectric.buildActivity(LicWnd.class, java.util.Objects.requireNonNull(shadowOf(caller).getNextStartedActivity(), "the licence window that Yes opens")).setup().get();
        idle(3);
        View cancel = wnd.findViewById(R.id.btn_cancel);
        // The qualifiers, the 2.0 font scale and native graphics give real text measures, so
        // Cancel's laid-out height can be held to its minimum height.
        assertTrue(cancel.getHeight() + " high", cancel.getHeight() >= cancel.getMinimumHeight());
    }

    @Test
    public void theStoresPurchaseWindowAndPermissionAreDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent, so resolveActivity returns null unless the manifest declares the
        // billing library's activity.
        Intent flow = new Intent(app, com.android.billingclient.api.ProxyBillingActivity.class);
        assertNotNull("the system finds the purchase window", app.getPackageManager().resolveActivity(flow, 0));
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        // The permission string must match the manifest entry exactly.
        assertTrue(java.util.Arrays.asList(asked).contains("com.android.vending.BILLING"));
    }

    @Test
    public void purchaseNotSignedByTheStoreIsDropped() throws Exception {
        TestDevice.settle(1, 100, Duration.ofMillis(200), () -> unnamed.PurchaseManager.instance != null);
        // The billing manager that the application built, not a new one.
        com.lorsaza.gphone.playbilling.BillingManager billing = unnamed.PurchaseManager.getInstance().billingManager;
        // the product is known, as after a product query
        billing.purchasesBySignature.put("level1", "PRO");
        // A new 2048-bit RSA key pair each run; only its private key is used and its public key
        // goes nowhere, so no key that the billing code holds can match the signature.
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        keys.initialize(2048);
        java.security.Signature signer = java.security.Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.generateKeyPair().getPrivate());
        // The signature is made over exactly these bytes, so the purchase's data and signature
        // belong together.
        String json = "{\"orderId\":\"GPA.3312-4521-7789-01234\",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                + "\",\"productId\":\"level1\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}";
        signer.update(json.getBytes());
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the signature
        // string.
        String signature = android.util.Base64.encodeToString(signer.sign(), android.util.Base64.NO_WRAP);
        com.android.billingclient.api.Purchase forged = new com.android.billingclient.api.Purchase(json, signature);
        // verifyPurchases returns the purchases it accepts; an empty list means the one purchase
        // was dropped.
        assertTrue(billing.verifyPurchases(java.util.Collections.singletonList(forged)).isEmpty());
    }

    /**
     * Swaps MMKV's native store for InMemoryMmkv, so the app's logger can write its lines on the
     * JVM.
     */
    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void aQueriedPurchaseIsLoggedWithItsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String json = "{\"orderId\":\"GPA.3312-4521-7789-01234\",\"packageName\":\"" + app.getPackageName()
                + "\",\"productId\":\"level1\",\"purchaseTime\":1700000000000,\"purchaseState\":0}";
        // a purchase that a store query returns, as LicWndQueryCallback logs each one
        LicWnd.logPurchase(app, new unnamed.PurchaseOrder("PRO", new com.android.billingclient.api.Purchase(json, "")), false, false);
        StringBuilder log = new StringBuilder();
        // The log is written off the test thread, so this polls: each pass clears the buffer and
        // rebuilds it from every key the logger reports, with MAX_VALUE as the limit. A null store
        // or key array counts as an empty log, so the poll goes on until the logger exists and the
        // order id appears.
        TestDevice.settle(0, 50, Duration.ofMillis(100), () -> {
            unnamed.KeyValueStore store = ((unnamed.MmkvLogger) unnamed.AppLogger.defaultStore.value).logStore;
            String[] keys = store == null ? null : unnamed.MmkvLogger.filterKeys(store, Integer.MAX_VALUE);
            log.setLength(0);
            for (String key : keys == null ? new String[0] : keys) log.append(store.getString(key, "")).append('\n');
            return log.indexOf("GPA.3312") >= 0;
        });
        // the log writer's time suffix ("-yy/M/d H:mm:ss"), as the app's other lines that tell of a time
        assertTrue(log.toString(), log.toString().matches("(?s).*q #GPA\\.3312-4521-7789-01234\\(.*\\): PURCHASED-[0-9/]+ [0-9]+:[0-9]{2}:[0-9]{2}\n.*"));
    }

    /** Restore on a store that has subscriptions and no purchase: both purchase queries answer, so the window says there is nothing to restore. */
    @Test
    public void restoreOnAStoreWithSubscriptionsSaysThereIsNothingToRestore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.settle(1, 100, Duration.ofMillis(200), () -> unnamed.PurchaseManager.instance != null);
        com.lorsaza.gphone.playbilling.BillingManager billing = unnamed.PurchaseManager.getInstance().billingManager;
        // Class.getField finds only public fields, so this lookup needs billingClient to stay
        // public.
        java.lang.reflect.Field client = com.lorsaza.gphone.playbilling.BillingManager.class.getField("billingClient");
        client.setAccessible(true);
        // Set before LicWnd opens, so its restore queries reach the store that holds no purchase.
        client.set(billing, new unnamed.BillingClientImpl(app, new StoreWithoutPurchases()));
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            new com.lorsaza.gphone.app2sd.frg.UpgradeClickListener(caller).onClick(null, 0);
            org.robolectric.android.controller.ActivityController<LicWnd> c = Robolectric.buildActivity(LicWnd.class, java.util.Objects.requireNonNull(shadowOf(caller).getNextStartedActivity(), "the licence window that Yes opens")).setup();
            LicWnd wnd = c.get();
            idle(3);
            shadowOf(wnd).clickMenuItem(R.id.menu_restore);
            String nothing = app.getString(R.string.no_items_to_restore);
            // Waits until the restore's two queries have both answered and the window has shown
            // the nothing-to-restore toast.
            TestDevice.settle(1, 100, Duration.ofMillis(200), () -> nothing.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(nothing, ShadowToast.getTextOfLatestToast());
            assertFalse(AdsState.INSTANCE.purchased.get());
            // leaving the window after a restore starts the app again, at its top window (the dashboard by default)
            while (shadowOf(app).getNextStartedActivity() != null) { }
            c.pause().stop().destroy();
            Intent restarted = shadowOf(app).getNextStartedActivity();
            assertNotNull("the app starts again", restarted);
            assertEquals(com.lorsaza.gphone.app2sd.dash.DashboardWnd.class.getName(), restarted.getComponent().getClassName());
        } finally {
            // Without this, later tests would reuse this billing manager with its swapped client.
            unnamed.PurchaseManager.instance = null; // the next application sets up its own billing, as a new process does
        }
    }

    /** A connected store that supports subscriptions and holds no purchase and no product; it sells nothing. */
    static final class StoreWithoutPurchases extends com.android.billingclient.api.BillingClient {
        /**
         * Response code 0 is the billing library's OK.
         */
        private static com.android.billingclient.api.BillingResult ok() {
            return com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(0).build();
        }
        @Override public boolean isReady() { return true; }
        /**
         * State 2 is the billing library's CONNECTED.
         */
        @Override public int getConnectionState() { return 2; }
        /**
         * Answers the setup listener at once, within startConnection, so the connection is done
         * before the call returns.
         */
        @Override public void startConnection(com.android.billingclient.api.BillingClientStateListener listener) { listener.onBillingSetupFinished(ok()); }
        @Override public void endConnection() { }
        /**
         * Every feature reads as supported, subscriptions among them.
         */
        @Override public com.android.billingclient.api.BillingResult isFeatureSupported(String feature) { return ok(); }
        @Override public void queryPurchasesAsync(com.android.billingclient.api.QueryPurchasesParams params, com.android.billingclient.api.PurchasesResponseListener listener) {
            // Each purchase query, for one-time products and for subscriptions, answers OK with no
            // purchase.
            listener.onQueryPurchasesResponse(ok(), new java.util.ArrayList<>());
        }
        @Override public void queryProductDetailsAsync(com.android.billingclient.api.QueryProductDetailsParams params, com.android.billingclient.api.ProductDetailsResponseListener listener) {
            // Answers with no product details and no unfetched products, so there is nothing to
            // sell.
            listener.onProductDetailsResponse(ok(), com.android.billingclient.api.QueryProductDetailsResult.create(new java.util.ArrayList<>(), new java.util.ArrayList<>()));
        }
        /**
         * These calls start flows that this store does not offer; they throw, so a call the test
         * does not expect fails it loudly.
         */
        @Override public com.android.billingclient.api.BillingResult launchBillingFlow(Activity activity, com.android.billingclient.api.BillingFlowParams params) { throw new UnsupportedOperationException(); }
        @Override public com.android.billingclient.api.BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener listener) { throw new UnsupportedOperationException(); }
        @Override public com.android.billingclient.api.BillingResult showExternalOfferInformationDialog(Activity activity, com.android.billingclient.api.ExternalOfferInformationDialogListener listener) { throw new UnsupportedOperationException(); }
        @Override public com.android.billingclient.api.BillingResult showInAppMessages(Activity activity, com.android.billingclient.api.InAppMessageParams params, com.android.billingclient.api.InAppMessageResponseListener listener) { throw new UnsupportedOperationException(); }
        @Override public void acknowledgePurchase(com.android.billingclient.api.AcknowledgePurchaseParams params, com.android.billingclient.api.AcknowledgePurchaseResponseListener listener) { throw new UnsupportedOperationException(); }
        @Override public void consumeAsync(com.android.billingclient.api.ConsumeParams params, com.android.billingclient.api.ConsumeResponseListener listener) { throw new UnsupportedOperationException(); }
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener listener) { throw new UnsupportedOperationException(); }
        @Override public void createBillingProgramReportingDetailsAsync(com.android.billingclient.api.BillingProgramReportingDetailsParams params, com.android.billingclient.api.BillingProgramReportingDetailsListener listener) { throw new UnsupportedOperationException(); }
        @Override public void createExternalOfferReportingDetailsAsync(com.android.billingclient.api.ExternalOfferReportingDetailsListener listener) { throw new UnsupportedOperationException(); }
        @Override public void getBillingConfigAsync(com.android.billingclient.api.GetBillingConfigParams params, com.android.billingclient.api.BillingConfigResponseListener listener) { throw new UnsupportedOperationException(); }
        @Override public void isAlternativeBillingOnlyAvailableAsync(com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener listener) { throw new UnsupportedOperationException(); }
        @Override public void isBillingProgramAvailableAsync(int program, com.android.billingclient.api.BillingProgramAvailabilityListener listener) { throw new UnsupportedOperationException(); }
        @Override public void isExternalOfferAvailableAsync(com.android.billingclient.api.ExternalOfferAvailabilityListener listener) { throw new UnsupportedOperationException(); }
        @Override public void launchExternalLink(Activity activity, com.android.billingclient.api.LaunchExternalLinkParams params, com.android.billingclient.api.LaunchExternalLinkResponseListener listener) { throw new UnsupportedOperationException(); }
    }

    /**
     * Each round sleeps 100 ms of wall time so background threads can post their results, then
     * runs 200 ms of the main looper's clock, which executes every task due in that span.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
