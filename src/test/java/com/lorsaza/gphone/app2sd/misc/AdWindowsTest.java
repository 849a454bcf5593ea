package com.lorsaza.gphone.app2sd.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;
import com.lorsaza.gphone.app2sd.TestDevice;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AdFreeBaseWnd;

/** J33: the ad windows with the ads stand-in, which serves no ad. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestDevice.PlayServicesOnDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AdWindowsTest {

    @Test
    public void adWindowsCloseWhenNoAdIsServed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle(1);
        // the start step's rewarded-video offer (request 102) to a regular user, past the tenth use: no video loads, so it
        // ends without a reward
        unnamed.SettingsFragment.getAppPreferences(app).edit().putInt("app_use_count", 10).commit();
        Intent offer = com.lorsaza.gphone.app2sd.AppStartTest.runStartSteps(Robolectric.buildActivity(
                com.lorsaza.gphone.app2sd.free.MainWnd.class).setup(), new java.util.ArrayList<>(), AdFreeRewardedVideoWnd.class);
        assertNotNull("the start window offers the video", offer);
        AdFreeRewardedVideoWnd rewarded = Robolectric.buildActivity(AdFreeRewardedVideoWnd.class, offer).setup().get();
        long start = System.nanoTime();
        for (int i = 0; !rewarded.isFinishing() && TestDevice.waiting(start); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 30, Duration.ofMillis(200));
        }
        assertTrue(rewarded.isFinishing());
        assertEquals(AdFreeBaseWnd.RESULT_NO_REWARD, shadowOf(rewarded).getResultCode());

        // the app-open splash: no app-open ad is available, so it closes at once
        AdAppOpenSplashWnd splash = Robolectric.buildActivity(AdAppOpenSplashWnd.class,
                new Intent(app, AdAppOpenSplashWnd.class)).setup().get();
        long start2 = System.nanoTime();
        for (int i = 0; !splash.isFinishing() && TestDevice.waiting(start2); i++) {
            Thread.sleep(100);
            TestDevice.idle(i, 20, Duration.ofMillis(200));
        }
        assertTrue(splash.isFinishing());
    }

    /** Once its video is loaded, the rewarded-video offer names the ad-free period it gives (1 hour by default). */
    @Test
    public void rewardOfferNamesItsAdFreePeriod() {
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        AdFreeRewardedVideoWnd.AdFreeFactory offerer = new AdFreeRewardedVideoWnd.AdFreeFactory();
        host.getSupportFragmentManager().beginTransaction().add(offerer, "rewarded").commitNow();
        // what the rewarded-video window does once its video is loaded (the ads stand-in never loads one)
        offerer.dismissAd();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag(unnamed.ConfirmDialogBase.DIALOG_TAG);
        TextView message = offer.requireDialog().findViewById(com.lorsaza.gphone.app2sd.R.id.setup_msg);
        assertEquals("Watch a short video and no ads are shown for 1 h.", message.getText().toString());
    }

    /** A tap beside the native ad dialog closes it (the window never took its host, so the tap did nothing). */
    @Test
    public void aTapOutsideTheNativeAdDialogClosesIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.lorsaza.gphone.app2sd.misc.NativeAd.NativeAdDlgWnd.launchWithSharedElement(caller, null, null);
        Activity dlg = Robolectric.buildActivity(com.lorsaza.gphone.app2sd.misc.NativeAd.NativeAdDlgWnd.class,
                java.util.Objects.requireNonNull(shadowOf(caller).getNextStartedActivity(), "the dialog window that launchWithSharedElement opens")).setup().get();
        dlg.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(dlg.isFinishing());
    }

    @Test
    public void rewardGivesTheAdFreePeriodButAnUnsignedBuildIsNotAdFree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle(1);
        assertNotEquals(0, AdFreeRewardedVideoWnd.checkAdFreeStatus(app, false));
        assertFalse(unnamed.AdsState.INSTANCE.adFree.get());
        try {
            // the rewarded video's reward listener records the reward
            new unnamed.CacheHolder(new unnamed.AdEligibilityChecker(1), null).onUserEarnedReward(null);
            int status = AdFreeRewardedVideoWnd.checkAdFreeStatus(app, false);
            assertTrue(unnamed.AdsState.INSTANCE.adFree.get());
            // 0 (ad-free) only for the maker's signed build
            assertEquals(2, status);
        } finally {
            unnamed.AdsState.INSTANCE.adFree.set(false);
        }
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
