/*
 * Opens a URI for the user. From an Activity it first tries a Custom Tab themed from the theme's
 * attributes. If that throws, or the context is not an Activity, it falls back to a plain
 * ACTION_VIEW intent. If that also fails it shows an error dialog and returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

public abstract class CustomTabsHelper {
    /**
     * Returns true as soon as either path has started an activity without throwing.
     */
    public static boolean openCustomTab(final Context context, final Uri uri) {
        if (context instanceof Activity) {
            try {
                final CustomTabColorSchemeParams.Builder builder = new CustomTabColorSchemeParams.Builder();
                // A lookup that yields 0 leaves the toolbar colour unset rather than setting it to
                // transparent black.
                final int color = ThemeAttributes.getColor(context, 2130968923, 0);
                if (color != 0) {
                    // Forces full opacity: for example 0x80336699 becomes 0xFF336699.
                    builder.setToolbarColor(color | 0xFF000000);
                }
                final int color2 = ThemeAttributes.getColor(context, 2130968925, 0);
                if (color2 != 0) {
                    // The navigation bar colour is applied as read, with no alpha forced.
                    builder.setNavigationBarColor(color2);
                }
                final CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();
                tabsBuilder.setDefaultColorSchemeParams(builder.build());
                int n;
                // The attribute defaults to true when absent. true selects COLOR_SCHEME_LIGHT (1)
                // and false selects COLOR_SCHEME_DARK (2), written as an extra further down.
                if (ThemeAttributes.getBoolean(2130969378, context, true)) {
                    n = 1;
                }
                else {
                    n = 2;
                }
                final CustomTabsIntent customTabsIntent = tabsBuilder.build();
                final Intent launchIntent = customTabsIntent.intent;
                // Extras go straight onto the built intent rather than through the builder, so
                // they are set after build().
                launchIntent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", n);
                launchIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                launchIntent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
                final String customTabsPackage = MiscAppUtils.getCustomTabsPackage(context);
                // With no package found, the intent is not pinned and the system chooses the
                // handler.
                if (!TextUtils.isEmpty((CharSequence)customTabsPackage)) {
                    launchIntent.setPackage(customTabsPackage);
                }
                launchIntent.setData(uri);
                // startAnimationBundle may be null, which startActivity accepts as no options.
                context.startActivity(launchIntent, customTabsIntent.startAnimationBundle);
                return true;
            }
            catch (final Exception ex) {}
        }
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity needs when this path runs
            // with a non-Activity context.
            intent.setFlags(268435456);
            context.startActivity(intent);
            return true;
        }
        catch (final Exception ex2) {
            ConfirmDialogFragment2.show(context, context.getString(2131886231), context.getString(2131886267));
            return false;
        }
    }
}
