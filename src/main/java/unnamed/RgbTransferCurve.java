/*
 * Transfer function over an Rgb whose step order depends on mode. Mode 0 applies rgb.鷩 and then
 * clamps the result with ActivityProvider.clampValue against rgb.驂 and rgb.鐹. Any other mode
 * clamps the input first and then applies rgb.襩.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbTransferCurve implements DoubleFunction {
    public RgbTransferCurve(Rgb rgb, int mode) {
        this.mode = mode;
        this.rgb = rgb;
    }

    public final int mode;
    public final Rgb rgb;

    @Override
    public final double 驂(double value) {
        switch (mode) {
            case 0:
                return ActivityProvider.clampValue(rgb.鷩.驂(value), rgb.驂, rgb.鐹);
            default:
                return rgb.襩.驂(ActivityProvider.clampValue(value, rgb.驂, rgb.鐹));
        }
    }
}
