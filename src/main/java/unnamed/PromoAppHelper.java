package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Helper class to manage promotional apps within the application.
 * This class provides functionalities to add and retrieve promotional app information.
 */
public final class PromoAppHelper {
    // List to hold promotional app information
    public static ArrayList apps;
    // Context required for package manager operations
    public final Context context;

    /**
     * Constructor for PromoAppHelper.
     * @param fragmentActivity The activity used to access package information.
     */
    public PromoAppHelper(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
    }

    /**
     * Sponsored and big-image promos ignore the codes and package and open a fixed page; other
     * types need a package name, or nothing happens.
     */
    public static void openAppPage(Context context, String usedPromoCode, String promoCode, String promoType, String promoAppPackageName) {
        if ("sponsored".equals(promoType) || "big_image".equals(promoType)) {
            CustomTabsHelper.openCustomTab(context, Uri.parse("https://android.example/more_apps.htm"));
            return;
        }
        if (promoAppPackageName != null) {
            String encodedUsedPromoCode = usedPromoCode, encodedPromoCode = promoCode;
            // The encoded values are kept only after both encodings succeed, so the two codes are
            // never mixed raw and encoded. UTF-8 is always available in Java, so the catch is not
            // expected to run.
            try {
                String encoded = URLEncoder.encode(usedPromoCode, "UTF-8");
                encodedPromoCode = URLEncoder.encode(promoCode, "UTF-8");
                encodedUsedPromoCode = encoded;
            } catch (UnsupportedEncodingException unsupportedEncodingException) {}
            // The referrer is one query value of the store link, so its inner '=' and '&' are
            // written as %3D and %26. Codes "a" and "b" give
            // referrer=utm_source%3Da%26utm_medium%3Db%26utm_campaign%3DHouseNativeAd.
            CharSequence charSequence = ConcatHashUtils.newBuilder5("market://details?id=", promoAppPackageName, "&referrer=utm_source%3D", encodedUsedPromoCode, "%26utm_medium%3D").append(encodedPromoCode).append("%26utm_campaign%3DHouseNativeAd");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(charSequence.toString()));
            intent.setFlags(268435456);
            // With no app to handle the store link, the click does nothing.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {}
        }
    }

    /**
     * Adds a promotional app entry to the list unless it is the promoting app itself.
     * @param list The list to add the promotional app entry to.
     * @param promotingPackage The package name of the app doing the promotion.
     * @param context The context used to access string resources.
     * @param pkgName The package name of the promotional app.
     * @param minApi The minimum API level required for the promotional app.
     * @param name The name of the promotional app.
     * @param icon The icon resource ID of the promotional app.
     */
    public static void addApp(ArrayList list, String promotingPackage, Context context, String pkgName, int minApi, String name, int icon) {
        // Skipping the running app's own package keeps it from promoting itself, so the list may
        // hold six entries instead of seven.
        if (!promotingPackage.equals(pkgName)) {
            PromoAppInfo promotionalApp = new PromoAppInfo();
            promotionalApp.packageName = pkgName;
            promotionalApp.minSdk = minApi;
            promotionalApp.title = name;
            promotionalApp.iconResId = icon;
            context.getString(2131886246);
            promotionalApp.installed = null;
            promotionalApp.promoAd = null;
            list.add(promotionalApp);
        }
    }

    /**
     * Retrieves a promotional app from the list.
     * Initializes the list with predefined promotional apps if it is empty.
     * Starting at a random position, picks the first app that runs on this device
     * and is not installed; falls back to the app at the starting position.
     * @return A promotional app object.
     */
    public final PromoAd getPromoApp() {
        // Initialize the promotional app list if it is null
        if (apps == null) {
            // The list is static and built once, then shared by every helper instance.
            String promotingPackage = this.context.getPackageName();
            apps = new ArrayList(7);
            addApp(apps, promotingPackage, this.context, "com.lorsaza.gphone.app2sd", 9, "AppMgr III (Move apps to SD)", 2131230957);
            addApp(apps, promotingPackage, this.context, "com.lorsaza.gphone.acc.free", 9, "1Tap Cleaner (Cache/SD cleaner)", 2131230954);
            addApp(apps, promotingPackage, this.context, "com.lorsaza.gphone.aprofile", 16, "aProfiles - Auto tasks, schedule profiles", 2131230959);
            addApp(apps, promotingPackage, this.context, "com.lorsaza.gphone.aCompassPlus", 9, "3D Compass+ (AR, map, more)", 2131230962);
            addApp(apps, promotingPackage, this.context, "com.lorsaza.gphone.bfont", 9, "Big Font (change font size)", 2131230960);
            addApp(apps, promotingPackage, this.context, "com.lorsaza.gphone.uninstaller", 9, "App Usage - Manage/Track Usage", 2131230958);
            addApp(apps, promotingPackage, this.context, "com.lorsaza.gphone.aCurrency", 9, "aCurrency (exchange rate)", 2131230963);
        }
        // Select a random app from the list
        int size = apps.size();
        // Math.random is below 1, so idx stays within 0 to size-1; for size 7 and 0.5 it is 3.
        int idx = (int)((Math.random() * size));
        PackageManager packageManager = null;
        int startIdx = idx;
        int apiLevel = Build.VERSION.SDK_INT;
        String promotingPackage = this.context.getPackageName();
        PromoAppInfo promotionalApp;
        // Visits each entry once, starting at idx and wrapping around, and takes the first one
        // that this API level supports and that is not installed.
        while (true) {
            promotionalApp = (PromoAppInfo)apps.get(idx);
            // Check if the app meets the API level and promoting package requirements
            if (apiLevel >= promotionalApp.minSdk && !promotingPackage.equals(promotionalApp.packageName)) {
                // If installation status is unknown, check if the app is installed
                if (promotionalApp.installed == null) {
                    if (packageManager == null) {
                        packageManager = this.context.getPackageManager();
                    }
                    // The result is cached on the shared entry, so later calls reuse it instead of
                    // asking the package manager again.
                    promotionalApp.installed = PackageUtils.getPackageInfoSafe(packageManager, promotionalApp.packageName, PackageUtils.highBitFlag) != null;
                }
                // If the app is not installed, use it
                if (!promotionalApp.installed) {
                    break;
                }
            }
            // Move to the next index, wrapping around if necessary
            idx++;
            if (idx >= size) {
                idx = 0;
            }
            // If we've come back to the starting index, break out of the loop
            if (idx == startIdx) {
                // After a full cycle with no candidate, the start entry is returned even if it is
                // installed or needs a newer API level.
                promotionalApp = (PromoAppInfo)apps.get(startIdx);
                break;
            }
        }
        // Create the promo ad object if it doesn't already exist for the selected app
        if (promotionalApp.promoAd == null)
            promotionalApp.promoAd = new PromoAd(promotionalApp);
        // Each entry keeps one PromoAd, created on its first pick and reused afterwards.
        return promotionalApp.promoAd;
    }
}
