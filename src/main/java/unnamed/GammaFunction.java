/*
 * A power-curve transfer function for colour spaces. Kind 0 raises the input to 1/channel, and any
 * other kind raises it to channel. Negative inputs are clamped to 0 first. For example, with
 * channel 2.2 and kind 1, an input of 0.5 gives 0.5^2.2 ≈ 0.218.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaFunction implements DoubleFunction {
    public final double channel;
    public final int kind;

    public GammaFunction(int i, double d) {
        this.kind = i;
        this.channel = d;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        double d2 = this.channel;
        switch (this.kind) {
            case 0:
                return Math.pow(d < 0.0d ? 0.0d : d, 1.0d / d2);
            default:
                return Math.pow(d < 0.0d ? 0.0d : d, d2);
        }
    }
}
