/*
 * Gives the rest of the app one place to reach the application object, log errors without risk of
 * a throw, adjust colours, check TLS protocol names, handle single coroutine context elements and
 * attach a search box to a menu item. It keeps no state of its own. Every application getter reads
 * the one static BaseApplication2.instance field, and the other helpers are pure functions or wrap
 * another class.
 */
package unnamed;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.graphics.ColorUtils;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Static helpers shared by the whole app: the application instance, error logging, colour
 * arithmetic, coroutine context elements, shared-flow buffer slots and menu search items.
 */
public final class ActivityProvider {
    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private ActivityProvider() {
    }

    /**
     * This getter and the eleven after it all return the same static field, so any of them gives
     * null while no application has been created.
     */
    public static BaseApplication2 getInstance() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 get() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getContext() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getApplication() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getApp() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getAppContext() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getApplicationInstance() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getCurrentApp() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getCurrentActivity() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getCurrentActivityStatic() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 current() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 currentContext() {
        return BaseApplication2.instance;
    }

    /**
     * The application must exist before its preferences or services are used.
     */
    public static BaseApplication2 ensureInstance() {
        // The field is read once into a local, so the check and the return see the same value.
        BaseApplication2 app = BaseApplication2.instance;
        if (app == null) {
            throw new IllegalStateException("application not created");
        }
        return app;
    }

    public static BaseApplication2 prepare() {
        return ensureInstance();
    }

    /**
     * Writes the message and the stack trace to the app log. Never throws.
     */
    public static void logError(String message, Throwable t) {
        // Catching Throwable also hides failures inside AppLogger itself, so callers on error
        // paths are never stopped by a second exception.
        try {
            AppLogger.logError(BaseApplication2.instance, message, t, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * These three just pass through to logError and share its never-throws rule.
     */
    public static void log(String message, Throwable t) {
        logError(message, t);
    }

    public static void logException(String message, Throwable t) {
        logError(message, t);
    }

    public static void reportError(String message, Throwable t) {
        logError(message, t);
    }

    public static int withAlpha(int color, int alpha) {
        // ColorUtils.setAlphaComponent takes alpha in 0..255 and throws for values outside it.
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int applyAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int applyAlpha(int color, float alpha) {
        // The float form scales 0..1 to 0..255 and rounds, e.g. 0.5 gives 127.5, rounded to 128;
        // inputs outside 0..1 leave that range and are rejected by setAlphaComponent.
        return ColorUtils.setAlphaComponent(color, Math.round(255 * alpha));
    }

    /**
     * Scales the brightness (HSV value) of the colour by factor, keeping its alpha.
     */
    public static int adjustBrightness(int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the top is clamped: value 0.6 with factor 2 gives 1.0, and with factor 0.5 gives
        // 0.3.
        hsv[2] = Math.min(1f, hsv[2] * factor);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Mixes the colour with white (toWhite) or black; ratio is the share of the colour kept.
     */
    public static int blendWithColor(float ratio, int color, boolean toWhite) {
        int other = toWhite ? Color.WHITE : Color.BLACK;
        // blendARGB weights its second colour by ratio, so ratio 1 returns the colour, 0 returns
        // pure white or black, and 0.8 toward white keeps 80% colour and adds 20% white.
        int blended = ColorUtils.blendARGB(other, color, ratio);
        // blendARGB mixes alpha too, so the colour's own alpha is put back afterwards.
        return ColorUtils.setAlphaComponent(blended, Color.alpha(color));
    }

    public static int adjustColor(float ratio, int color, boolean toWhite) {
        return blendWithColor(ratio, color, toWhite);
    }

    public static boolean isDarkColor(int color) {
        // calculateLuminance gives relative luminance from 0 to 1, and 0.5 is the cut between dark
        // and light.
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    /**
     * An HSL triple (hue, saturation, lightness) is dark below half lightness.
     */
    public static boolean isDark(float[] hsl) {
        // The HSL triple is first turned into an ARGB colour, so the test uses that colour's
        // luminance rather than the L component directly.
        return isDarkColor(ColorUtils.HSLToColor(hsl));
    }

    public static IntRange range(int from, int untilExclusive) {
        // Kotlin's until excludes the upper bound, so range(2, 5) covers 2, 3 and 4.
        return RangesKt.until(from, untilExclusive);
    }

    public static IndexRange createRange(int from, int untilExclusive) {
        // The inclusive end is untilExclusive - 1. At Integer.MIN_VALUE that subtraction would
        // wrap to Integer.MAX_VALUE, so the fixed range (1, 0, 1) is returned instead;
        // createRange(0, 5) gives (0, 4, 1).
        return untilExclusive <= Integer.MIN_VALUE ? new IndexRange(1, 0, 1) : new IndexRange(from, untilExclusive - 1, 1);
    }

    /**
     * Maps a TLS protocol name as Java names it to the same name, rejecting unknown ones.
     */
    public static String forJavaName(String javaName) {
        // Known names come back unchanged and anything else throws. Because the switch is on a
        // String, a null name throws NullPointerException.
        switch (javaName) {
            case "TLSv1.3":
            case "TLSv1.2":
            case "TLSv1.1":
            case "TLSv1":
            case "SSLv3":
                return javaName;
            default:
                throw new IllegalArgumentException("Unexpected TLS version: " + javaName);
        }
    }

    /**
     * The element is returned only when its key equals key; otherwise the result is null. The cast
     * is unchecked, so the caller's E must match that key's element type.
     */
    @SuppressWarnings("unchecked")
    public static <E extends CoroutineContext.Element> E getElement(CoroutineContext.Element element, CoroutineContext.Key key) {
        return element.getKey().equals(key) ? (E) element : null;
    }

    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        // Removing the element's own key leaves the empty context; any other key leaves the
        // element as it is.
        return element.getKey().equals(key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    public static CoroutineContext minusElementKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        return minusKey(element, key);
    }

    /**
     * Wires the search item's SearchView to the callback: query text, expand and collapse.
     */
    public static SearchMenuController setupSearchItem(Menu menu, MenuItem item, SearchCallback callback) {
        // Each call builds a new controller, so calling this twice for one item wires it twice.
        return new SearchMenuController(menu, item, callback);
    }

    public static SearchMenuController bind(Menu menu, MenuItem item, SearchCallback callback) {
        return setupSearchItem(menu, item, callback);
    }

    public static SearchMenuController bindMenuItem(Menu menu, MenuItem item, SearchCallback callback) {
        return setupSearchItem(menu, item, callback);
    }

    public static SearchMenuController attachActionView(Menu menu, MenuItem item, SearchCallback callback) {
        return setupSearchItem(menu, item, callback);
    }
}
