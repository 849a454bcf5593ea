/*
 * Task whose mode selects one of nine deferred actions on a target object, carried out by deliver.
 * The calculator constructor always uses mode 4, and the callback constructor stores only the
 * callback, dropping the LoadAdError. Mode 3 schedules a mode-2 instance of this class that points
 * back at itself; that instance then reads the activity out of the mode-3 task's target and
 * finishes it. The other modes clear a field, publish cached packages to LiveData, restore dialog
 * views, restart interstitial preloading or report a banner load.
 */
package unnamed;

import android.content.pm.Signature;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class DispatchTask extends PermissionResultTask {
   public final int mode;
   public final Object target;

   /**
    * The int argument is ignored; mode is always 4.
    */
   public DispatchTask(AppCacheCalculator calculator, int unused) {
      this.mode = 4;
      this.target = calculator;
   }

   public DispatchTask(AdLoadCallback callback, LoadAdError error, int mode) {
      this.mode = mode;
      this.target = callback;
   }

   public DispatchTask(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void deliver() {
      int mode = this.mode;
      Object target = this.target;
      switch (mode) {
         case 0:
            ((NativeAdLoadHandler)target).callback = null;
            return;
         case 1: {
            PackageSizeCache cache = (PackageSizeCache)target;
            ((androidx.lifecycle.MutableLiveData) cache.packagesLiveData).setValue(cache.packages);
            return;
         }
         case 2:
            ((BaseMainActivity2)((DispatchTask)target).target).finish();
            return;
         case 3: {
            // Finishes the activity shortly after when the app signature does not match.
            BaseMainActivity2 activity = (BaseMainActivity2)target;
            Signature signature = PackageInfoUtils.getSignature(PackageUtils.getPackageManager(activity), activity.getPackageName());
            if (signature == null || signature.hashCode() != -1105923880) {
               DispatchTask finishTask = new DispatchTask(2, this);
               activity.handler.postDelayed(finishTask, 200L);
            }
            return;
         }
         case 4:
            ((AppCacheCalculator)target).tracker.count = 0;
            return;
         case 5:
            ((TemporarilyDisabledDialog)target).restoreViews();
            return;
         case 6:
            ((InterstitialAdLoader)target).isLoading = false;
            InterstitialAdLoader.requestPreload();
            return;
         case 7:
            ((BannerLoadCallback)target).onAdLoaded();
            return;
         // Any mode above 7 expects the rewarded load's MultiTaskHolder. The ad is cleared before the callback,
         // if any, is notified.
         default: {
            RewardedAdLoader loader = (RewardedAdLoader)((MultiTaskHolder)target).target;
            loader.rewardedAd = null;
            AdFragmentBase callback = loader.callback;
            if (callback != null) {
               callback.onPause2();
            }
            return;
         }
      }

   }
}
