/*
 * Routes a view click to one of nine behaviours chosen by the kind fixed at construction. It casts
 * target to the type that behaviour expects, so a kind paired with a target of another type fails
 * with ClassCastException only when clicked. Kinds 0 and 1 dismiss a ready ad held by the hosting
 * history screen. Kind 2 opens a notice dialog or a group fragment, 3 handles the ad trigger icon,
 * 4 forwards to a menu callback and 5 opens the unused-app restriction settings. Kinds 6, 7 and
 * anything above 7 delegate to static handlers with the target and view.
 */
package unnamed;

import dramerex.jy;
import dramerex.ok1;
import dramerex.qn2;
import dramerex.vo0;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.PackageManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.app2sd.SizeHistory.AppSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.SizeHistory.DeviceSizeHistoryWnd;
import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd;
import com.lorsaza.gphone.app2sd.misc.NativeAd.NativeAdDlgWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ClickDispatcher(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            Fragment appFragment = (SizeHistoryFragment)this.target;
            ApiLevelHelper encoder = SizeHistoryFragment.Companion;
            FragmentActivity appActivity = appFragment.getActivity();
            // Nothing happens unless the fragment sits in an AppSizeHistoryWnd; the ad is
            // dismissed only when a holder exists, reports no error and is ready.
            if (appActivity instanceof AppSizeHistoryWnd) {
               AdFragmentBase host = ((AppSizeHistoryWnd)appActivity).historyStore;
               if (host != null && !host.hasError() && host.isAdReady()) {
                  host.dismissAd();
               }
            }
            break;
         case 1:
            Fragment deviceFragment = (StorageInfoFragment)this.target;
            TypedHandler bucketHandler = StorageInfoFragment.chartBucketCount;
            FragmentActivity deviceActivity = deviceFragment.getActivity();
            // Same check as kind 0, made against the device-level history screen instead.
            if (deviceActivity instanceof DeviceSizeHistoryWnd) {
               AdFragmentBase holder = ((DeviceSizeHistoryWnd)deviceActivity).historyHolder;
               if (holder != null && !holder.hasError() && holder.isAdReady()) {
                  holder.dismissAd();
               }
            }
            break;
         case 2:
            ManageAppGroupsWnd groupsWnd = (ManageAppGroupsWnd)this.target;
            int requestCode = ManageAppGroupsWnd.REQUEST_CODE;
            AdsState adsState = AdsState.INSTANCE;
            // The notice dialog is shown only while enabled is set and purchased is clear; in
            // every other state the fragment path runs instead.
            if (adsState.enabled.get() && !adsState.purchased.get()) {
               AppListFragment.showNoticeDialog(groupsWnd);
            } else {
               // Calling getClass on the static field only throws NullPointerException if
               // LRU_CACHE is null, before the fragment is shown.
               RenameDialogFragment.LRU_CACHE.getClass();
               RenameDialogLauncher.showGidFragment(groupsWnd, null, 0L);
            }
            break;
         case 3:
            MainMenuFragment menuFragment = (MainMenuFragment)this.target;
            AppIconPopulator adState = menuFragment.adState;
            // A null adState makes this click do nothing.
            if (adState != null) {
               FragmentActivity hostActivity = menuFragment.getActivity();
               ImageView triggerIcon = (ImageView)menuFragment.ivTriggerAdIcon.resolveView(menuFragment, MainMenuFragment.viewFields[9]);
               SettingsItem item = adState.item;
               // A loaded item is shown once and then cleared, so a second click cannot reopen it.
               // With no item, the click opens the more-apps screen instead.
               if (item != null) {
                  NativeAdDlgWnd.launchWithSharedElement(hostActivity, item, triggerIcon);
                  AnalyticsManager.getInstance().getClass();
                  AnalyticsManager.trackLaunch(hostActivity);
                  adState.item = null;
                  // A fresh AdUnitManager built with adState becomes its loader, replacing
                  // whatever loader was there.
                  AdUnitManager loader = new AdUnitManager(hostActivity, 0, adState, 2);
                  adState.loader = loader;
                  ImageView iconView = adState.iconView;
                  Reference viewRef = loader.viewRef;
                  // The weak reference is rebuilt only when it is missing or points at another
                  // view, so an unchanged icon keeps its existing reference.
                  if (viewRef == null || viewRef.get() != iconView) {
                     loader.viewRef = new WeakReference(iconView);
                  }
               } else {
                  PrefWnd.openMoreApps(hostActivity);
               }
            }
            break;
         case 4:
            ItemMenuSource menuSource = (ItemMenuSource)this.target;
            RecyclerView.ViewHolder viewHolder = menuSource.recyclerView.findContainingViewHolder(view);
            if (viewHolder != null) {
               // Adapter positions are shifted down by one before the lookup. A holder at adapter
               // position 3 asks for menu item 2, and position 0 yields -1.
               int position = viewHolder.getAdapterPosition() - 1;
               MenuItem menuItem = menuSource.getMenuItem(position);
               menuSource.callback.invoke(position, menuItem);
            }
            break;
         case 5:
            BaseMainActivity mainActivity = (BaseMainActivity)this.target;
            String packageName = mainActivity.getPackageName();
            PackageManager packageManager = mainActivity.getPackageManager();
            boolean noVerifierApp = true;
            boolean isAtLeastR;
            // Kind 5 proceeds on API 30 and above, or below that when a permission revocation
            // verifier app exists. Otherwise throwUnsupported is called.
            if (Build.VERSION.SDK_INT >= 30) {
               isAtLeastR = true;
            } else {
               isAtLeastR = false;
            }

            if (PackageManagerCompat.getPermissionRevocationVerifierApp(packageManager) != null) {
               noVerifierApp = false;
            }

            if (isAtLeastR || !noVerifierApp) {
               Intent intent;
               // API 31 and above opens this package's app details settings. Lower levels use the
               // AUTO_REVOKE_PERMISSIONS action with the same package URI.
               if (Build.VERSION.SDK_INT >= 31) {
                  intent = (new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.fromParts("package", packageName, null));
               } else {
                  intent = (new Intent("android.intent.action.AUTO_REVOKE_PERMISSIONS")).setData(Uri.fromParts("package", packageName, null));
                  // Below API 30 the intent is pinned to the verifier package. This branch is
                  // reached only when the earlier lookup found one, and requireNonNull throws if
                  // the second lookup returns null.
                  if (Build.VERSION.SDK_INT < 30) {
                     String verifierPackage = PackageManagerCompat.getPermissionRevocationVerifierApp(mainActivity.getPackageManager());
                     Objects.requireNonNull(verifierPackage);
                     intent.setPackage(verifierPackage);
                  }
               }

               try {
                  // A failed launch, such as no activity handling the intent, is shown in a
                  // confirm dialog instead of propagating.
                  mainActivity.startActivityForResult(intent, -1);
               } catch (Exception e) {
                  ConfirmDialogFragment2.show(mainActivity, (String)null, mainActivity.getString(2131886267));
               }
            } else {
               ThrowHelpers.throwUnsupported("Unused App Restriction features are not available on this device");
            }
            break;
         case 6:
            jy.a((qn2)this.target, view);
            break;
         case 7:
            ok1.a((ok1)this.target, view);
            break;
         default:
            vo0.a((vo0)this.target, view);
      }
   }
}
