/*
 * Ten theme attribute ids for app icons, kept in one array whose order gives each one its index.
 */
package unnamed;

public abstract class ThemeIconAttrs {
    public static final int[] iconAttrs = {
            R.attr.themeExeAppIcon, R.attr.themeSrsAppIcon, R.attr.themeSetAppPin,
            R.attr.themeSysAppIcon, R.attr.themeArcAppIcon, R.attr.themeConAppIcon,
            R.attr.themeRvaAppIcon, R.attr.themeHidAppIcon, R.attr.themeMulAppIcon,
            R.attr.themeAppAppIcon
    };
}
