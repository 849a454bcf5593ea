package unnamed;

public abstract class FontMetricsKeys {
    /**
     * Font metric key names, kept in this listed order.
     */
    public static final KeyOptions FONT_METRIC_KEYS = KeyOptions.ofStrings("fFamily", "fName", "fStyle", "ascent");
}
