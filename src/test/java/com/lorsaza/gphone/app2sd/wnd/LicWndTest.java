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

    @Test
    public void unpaidUserIsOfferedTheProLicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.settle(1, 100, Duration.ofMillis(200), () -> unnamed.PurchaseManager.instance != null); // the application sets up billing
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new com.lorsaza.gphone.app2sd.frg.UpgradeClickListener(caller).onClick(null, 0);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(LicWnd.class.getName(), started.getComponent().getClassName());

        LicWnd wnd = Robolectric.buildActivity(LicWnd.class, started).setup().get();
        idle(3);
        // the buy page, not the licence page; buying waits for the store, which this device lacks
        assertEquals(View.VISIBLE, wnd.mMainView.getVisibility());
        assertEquals(View.GONE, wnd.mSubTitle.getVisibility());
        assertEquals(app.getString(R.string.buy_pro), wnd.mBuy.getText().toString());
        assertFalse(wnd.mBuy.isEnabled());
        assertTrue(wnd.mTitle.getText().toString(), wnd.mTitle.getText().toString().startsWith(app.getString(R.string.billing_init_wait)));
        // the button under Buy opens the free-or-pro help page; restoring is the menu's
        assertEquals(app.getString(R.string.help_title), wnd.mRestore.getText().toString());
        wnd.mRestore.performClick();
        Intent help = shadowOf(wnd).getNextStartedActivity();
        assertEquals(AboutWnd.class.getName(), help.getComponent().getClassName());
        assertEquals(9, help.getIntExtra("sp", 0));
        // restore finds nothing: it does not start while the store is unavailable
        shadowOf(wnd).clickMenuItem(R.id.menu_restore);
        idle(1);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(AdsState.INSTANCE.purchased.get());
        assertNull(LicWnd.getLevel1Purchase());
    }

    /** On a small phone with the largest font the page scrolls, so Cancel shows whole under Buy (it was squeezed to a sliver). */
    @Test
    @Config(qualifiers = "w320dp-h480dp", fontScale = 2.0f)
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void cancelShowsWholeWithTheLargestFont() throws Exception {
        TestDevice.settle(1, 100, Duration.ofMillis(200), () -> unnamed.PurchaseManager.instance != null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new com.lorsaza.gphone.app2sd.frg.UpgradeClickListener(caller).onClick(null, 0);
        LicWnd wnd = Robolectric.buildActivity(LicWnd.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        idle(3);
        View cancel = wnd.findViewById(R.id.btn_cancel);
        assertTrue(cancel.getHeight() + " high", cancel.getHeight() >= cancel.getMinimumHeight());
    }

    @Test
    public void theStoresPurchaseWindowAndPermissionAreDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent flow = new Intent(app, com.android.billingclient.api.ProxyBillingActivity.class);
        assertNotNull("the system finds the purchase window", app.getPackageManager().resolveActivity(flow, 0));
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains("com.android.vending.BILLING"));
    }

    @Test
    public void purchaseNotSignedByTheStoreIsDropped() throws Exception {
        TestDevice.settle(1, 100, Duration.ofMillis(200), () -> unnamed.PurchaseManager.instance != null);
        com.lorsaza.gphone.playbilling.BillingManager billing = unnamed.PurchaseManager.getInstance().billingManager;
        // the product is known, as after a product query
        billing.purchasesBySignature.put("level1", "PRO");
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        keys.initialize(2048);
        java.security.Signature signer = java.security.Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.generateKeyPair().getPrivate());
        String json = "{\"orderId\":\"GPA.3312-4521-7789-01234\",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                + "\",\"productId\":\"level1\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}";
        signer.update(json.getBytes());
        String signature = android.util.Base64.encodeToString(signer.sign(), android.util.Base64.NO_WRAP);
        com.android.billingclient.api.Purchase forged = new com.android.billingclient.api.Purchase(json, signature);
        assertTrue(billing.verifyPurchases(java.util.Collections.singletonList(forged)).isEmpty());
    }

    @Test
    @Config(shadows = InMemoryMmkv.class, instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"})
    public void aQueriedPurchaseIsLoggedWithItsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String json = "{\"orderId\":\"GPA.3312-4521-7789-01234\",\"packageName\":\"" + app.getPackageName()
                + "\",\"productId\":\"level1\",\"purchaseTime\":1700000000000,\"purchaseState\":0}";
        // a purchase that a store query returns, as LicWndQueryCallback logs each one
        LicWnd.logPurchase(app, new unnamed.PurchaseOrder("PRO", new com.android.billingclient.api.Purchase(json, "")), false, false);
        StringBuilder log = new StringBuilder();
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

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
