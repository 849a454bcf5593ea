/*
 * Holds the text, sizes, colors and flags used to draw a header, with -1 marking a color that is
 * not set; the constructor fills in fixed defaults, and resolveColor turns a set color resource
 * into a color value.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public class HeaderStyleConfig {
    public final int titleSizeSp, subtitleSizeSp;
    public final int secondaryColor, tertiaryColor;
    public int heightDp = 44;
    public final float scaleFactor;
    public final boolean enabled;
    public final int primaryColor;
    public final int backgroundColor;
    public final int dividerColor;
    public final int accentColor;
    public final int shadowColor;
    public BitmapDrawable icon;
    public final CharSequence title, subtitle;
    public Integer textColor;
    public Integer iconColor;
    public boolean visible;
    public boolean checked;
    public Rect iconBounds;
    public boolean loading;
    public float alpha;

    public HeaderStyleConfig(CharSequence title, CharSequence subtitle) {
        // Every color field starts at -1, the value resolveColor treats as unset.
        this.primaryColor = -1;
        this.secondaryColor = -1;
        this.tertiaryColor = -1;
        this.backgroundColor = -1;
        this.dividerColor = -1;
        this.textColor = null;
        this.iconColor = null;
        this.accentColor = -1;
        this.shadowColor = -1;
        this.titleSizeSp = 20;
        this.subtitleSizeSp = 18;
        this.scaleFactor = 0.96f;
        this.loading = false;
        this.visible = true;
        this.enabled = true;
        this.checked = false;
        this.alpha = 0.54f;

        if (title != null) {
            this.title = title;
            this.subtitle = subtitle;
        } else {
            ArgumentChecker.logError("Cannot pass null title");
            // Throwing null raises a NullPointerException after the error is logged, so no header
            // is ever built without a title.
            throw null;
        }
    }

    public void runAction(DispatchRunnable3 action) {
        action.run();
    }

    /**
     * Returns the context's color for colorRes when it is set; when colorRes is -1, resId is
     * returned as given, including null.
     */
    public static Integer resolveColor(blBaseGgFrgWnd context, Integer resId, int colorRes) {
        if (colorRes != -1) {
            return context.getColor(colorRes);
        }
        return resId;
    }
}
