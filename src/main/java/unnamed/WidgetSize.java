/*
 * Holds a widget's minimum and maximum width and height, parsed from a dot-separated string or
 * read from app widget option extras. Zero or missing option values fall back to fixed defaults.
 * kind records the source, and toString rebuilds a dotted string only for the parsed form.
 */
package unnamed;

import android.os.Bundle;

public final class WidgetSize {

    /** 0 when parsed from a string, 1 when read from widget options. */
    public final int kind;
    public final int minWidth;
    public final int maxWidth;
    public final int minHeight;
    public final int maxHeight;

    public WidgetSize(String sizeObj) {
        kind = 0;
        final String[] sizes = sizeObj.split("\\.");
        minWidth = Integer.parseInt(sizes[0]);
        maxWidth = Integer.parseInt(sizes[1]);
        minHeight = Integer.parseInt(sizes[2]);
        maxHeight = Integer.parseInt(sizes[3]);
    }

    public WidgetSize(Bundle opts) {
        kind = 1;
        int w = opts.getInt("appWidgetMinWidth");
        int wMax = opts.getInt("appWidgetMaxWidth");
        int h = opts.getInt("appWidgetMinHeight");
        int hMax = opts.getInt("appWidgetMaxHeight");
        // A zero option, including a missing key, falls back: a minimum width of 0 becomes 160.
        if (w == 0) {
            w = 160;
        }
        if (wMax == 0) {
            wMax = 207;
        }
        if (h == 0) {
            h = 44;
        }
        if (hMax == 0) {
            hMax = 82;
        }
        final Integer col = SystemUtils.columnCountForWidth(w);
        final Integer row = SystemUtils.columnCountForWidth((float) h);
        // results are only unboxed, not used
        col.intValue();
        row.intValue();
        minWidth = w;
        maxWidth = wMax;
        minHeight = h;
        maxHeight = hMax;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return ConcatHashUtils.appendIntAndString(maxHeight, ".", new StringBuilder().
                        append(minWidth).append(".")
                        .append(maxWidth).append(".")
                        .append(minHeight));
            // Sizes read from options use Object's toString, so they cannot be parsed back by the
            // string constructor.
            default:
                return super.toString();
        }
    }
}
