/*
 * Parses a colour theme from the JSON object at key str2 inside the JSON text str, keeping
 * built-in defaults for any value that is missing or cannot be parsed.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeConfig {
    public int adColor;
    public boolean autoBg;
    public int bgColor;
    public int choiceColor;
    public int ctaBgColor;
    public int ctaTextColor;
    public int descColor;
    public boolean isLight;
    public int titleColor;

    /**
     * Defaults are assigned before parsing, so invalid JSON or a missing str2 object keeps them
     * all. In that case isLight stays false, whereas a parsed object lacking "theme" counts as
     * light.
     */
    public ThemeConfig(String str, String str2) {
        this.autoBg = false;
        this.bgColor = -1;
        this.titleColor = -14606047;
        this.descColor = -12434878;
        this.choiceColor = -6381922;
        this.adColor = -6381922;
        this.ctaBgColor = -720809;
        this.ctaTextColor = -1;
        try {
            JSONObject jSONObject = new JSONObject(str).getJSONObject(str2);
            this.isLight = "light".equals(jSONObject.optString("theme", "light"));
            this.autoBg = jSONObject.optBoolean("auto_bg", false);
            this.bgColor = getColorOrDefault(jSONObject, "bg_c", -1);
            this.titleColor = getColorOrDefault(jSONObject, "title_c", -14606047);
            this.descColor = getColorOrDefault(jSONObject, "desc_c", -12434878);
            this.choiceColor = getColorOrDefault(jSONObject, "choice_c", -6381922);
            this.adColor = getColorOrDefault(jSONObject, "ad_c", -6381922);
            this.ctaBgColor = getColorOrDefault(jSONObject, "cta_bg_c", -720809);
            this.ctaTextColor = getColorOrDefault(jSONObject, "cta_text_c", -1);
        } catch (JSONException unused) {
        }
    }

    /**
     * Only strings starting with "0x" are read as hex; anything else, including a missing or empty
     * value or bad digits, returns i unchanged.
     */
    public static int getColorOrDefault(JSONObject jSONObject, String str, int i) {
        String optString = jSONObject.optString(str, null);
        if (!TextUtils.isEmpty(optString) && optString.startsWith("0x")) {
            try {
                long parseLong = Long.parseLong(optString.substring(2), 16);
                // "0xRRGGBB" gets a fully opaque alpha
                if (optString.length() == 8) {
                    parseLong |= -16777216L;
                }
                return (int) parseLong;
            } catch (NumberFormatException unused) {
                return i;
            }
        }
        return i;
    }
}
