package unnamed;

import android.graphics.Path;

/**
 * The model of a gradient fill: type 1 is linear and any other type radial; gradientColor
 * animates the colours and their positions, startPoint and endPoint the gradient's ends.
 */
public final class ShapeFillData implements SessionProvider {
    public final String name;
    public final int type;
    public final Path.FillType fillType;
    public final AdapterFactory2 gradientColor;
    public final AdapterFactory2 opacity;
    public final AdapterFactory2 startPoint;
    public final AdapterFactory2 endPoint;
    public final boolean hidden;

    public ShapeFillData(String name, int type, Path.FillType fillType, AdapterFactory2 gradientColor, AdapterFactory2 opacity,
            AdapterFactory2 startPoint, AdapterFactory2 endPoint, boolean hidden) {
        this.name = name;
        this.type = type;
        this.fillType = fillType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.hidden = hidden;
    }

    @Override
    public final Content createContent(DrawableHost drawable, AnimationManager layer) {
        return new GradientFillContent(drawable, layer, this);
    }
}
