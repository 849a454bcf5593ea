/*
 * Compose DoubleFunction that evaluates one transfer curve, chosen by kind, from a shared
 * TransferParameters. Kinds 0, 1, 4 and 5 hand off to ColorSpaces. Kinds 2 and 3 compute pow
 * curves with a linear part below d. Kind 6 and all other values compute the matching curves
 * solved for x.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction {
    public final int kind;
    public final TransferParameters parameters;

    public TransferFunction(TransferParameters transferParameters, int kind) {
        this.kind = kind;
        this.parameters = transferParameters;
    }

    @Override
    public final double 驂(double x) {
        TransferParameters transferParameters = this.parameters;
        switch (this.kind) {
            // Although listed first, default matches only unlisted kinds such as 7 or -1; it
            // reverses kind 3's curve, removing e or f before undoing the power or the slope.
            default: {
                double a = transferParameters.虆;
                double b = transferParameters.髍;
                double c = transferParameters.籩;
                double d = transferParameters.驂;
                double e = transferParameters.鐹;
                double f = transferParameters.讂;
                double gamma = transferParameters.case_;
                if (x >= d * c) {
                    return (Math.pow(x - e, 1.0 / gamma) - b) / a;
                }
                return (x - f) / c;
            }
            case 1: {
                return ColorSpaces.髍(transferParameters, x);
            }
            case 0: {
                return ColorSpaces.case_(transferParameters, x);
            }
            case 2: {
                double a = transferParameters.虆;
                double b = transferParameters.髍;
                double c = transferParameters.籩;
                double d = transferParameters.驂;
                double gamma = transferParameters.case_;
                // With a=1, b=0, c=0.5, d=0.5 and gamma=2, x=0.8 gives 0.64 and x=0.2 gives 0.1.
                double result = x >= d ? Math.pow(a * x + b, gamma) : c * x;
                return result;
            }
            case 3: {
                double a = transferParameters.虆;
                double b = transferParameters.髍;
                double c = transferParameters.籩;
                double d = transferParameters.驂;
                double e = transferParameters.鐹;
                double f = transferParameters.讂;
                double gamma = transferParameters.case_;
                // Same shape as kind 2, with e added on the pow branch and f on the linear branch.
                double result = x >= d ? Math.pow(a * x + b, gamma) + e : c * x + f;
                return result;
            }
            case 4: {
                return ColorSpaces.虆(transferParameters, x);
            }
            case 5: {
                return ColorSpaces.籩(transferParameters, x);
            }
            // Case 6 has no body and leaves the switch, so it runs the code below.
            case 6: 
        }
        double a = transferParameters.虆;
        double b = transferParameters.髍;
        double c = transferParameters.籩;
        double d = transferParameters.驂;
        double gamma = transferParameters.case_;
        // With the kind-2 numbers the threshold d*c is 0.25, so 0.64 maps back to 0.8 and 0.1 maps
        // back to 0.2.
        if (x >= d * c) {
            double power = Math.pow(x, 1.0 / gamma);
            double shifted = power - b;
            return shifted / a;
        }
        return x / c;
    }
}
