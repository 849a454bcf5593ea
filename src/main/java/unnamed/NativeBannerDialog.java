/*
 * Two entry points. loadNativeBanner reads the "native_banner_ad" remote-config string when it
 * can, builds a NativeAdContainer keyed to dark or light mode, starts loading through AdController
 * and returns the holder. showDialog shows an instance of this class as a message dialog tagged
 * "edt", unless a fragment with that tag already exists or the window is invalid.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class NativeBannerDialog extends AdLoader {
    @Override
    public final BannerAdHolder loadNativeBanner(final FragmentActivity fragmentActivity, final ViewGroup viewGroup) {
        final EventSink remoteConfig = AdsUtil.initRemoteConfig();
        final FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig)remoteConfig.target;
        String bannerConfig = null;
        // The string is read only when the config object exists and closed is true; otherwise
        // bannerConfig stays null.
        if (firebaseRemoteConfig != null && remoteConfig.closed) {
            try {
                bannerConfig = firebaseRemoteConfig.getString("native_banner_ad");
            }
            catch (final Throwable t) {}
        }
        // The theme key depends only on whether the activity is in dark mode.
        final String theme = NetworkUtils.isDarkMode(fragmentActivity) ? "dark_theme" : "light_theme";
        final NativeAdContainer container = new NativeAdContainer(fragmentActivity);
        if (bannerConfig != null) {
            container.mTheme = new ThemeConfig(bannerConfig, theme);
        }
        final BannerAdHolder bannerAdHolder = new BannerAdHolder();
        AdController.loadAd(new AdBannerController(bannerAdHolder, fragmentActivity, viewGroup, container));
        // Returned right after loadAd is called; it is the same holder that was handed to the
        // controller.
        return bannerAdHolder;
    }
    
    public static void showDialog(final FragmentActivity fragmentActivity, final String message) {
        final String okLabel = fragmentActivity.getString(android.R.string.ok);
        // A fragment already added under "edt" makes a second call a no-op.
        if ((AdLoader)fragmentActivity.getSupportFragmentManager().findFragmentByTag("edt") != null) {
            return;
        }
        if (!blBaseGgFrgWnd.IsWndInvalid(fragmentActivity)) {
            AdLoader adLoader;
            try {
                // Reflection uses the public no-arg constructor; if that fails, the dialog is
                // skipped without any message.
                adLoader = (AdLoader)NativeBannerDialog.class.newInstance();
            }
            catch (final Exception ex) {
                return;
            }
            final Bundle bundle = new Bundle();
            // Title and redirect URL are explicitly null; only the message and the OK label carry
            // text.
            bundle.putString(AdLoader.TITLE_KEY, (String)null);
            bundle.putString(AdLoader.MESSAGE_KEY, message);
            bundle.putString(AdLoader.REDIRECT_URL_KEY, (String)null);
            bundle.putString(AdLoader.LABEL_KEY, okLabel);
            bundle.putString(AdLoader.TAG_KEY, "edt");
            adLoader.setArguments(bundle);
            final FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            // Checked again just before showing, after the arguments are built.
            if ((AdLoader)supportFragmentManager.findFragmentByTag("edt") == null) {
                MiscUtils.showDialogSafely(fragmentActivity, adLoader, supportFragmentManager, "edt");
            }
        }
    }
}
