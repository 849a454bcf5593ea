/*
 * Immutable description of a path fill, holding its name, fill type, color and opacity sources,
 * and enabled and hidden flags; createContent hands this description to a new ShapeFillContent
 * along with the drawable host and animation manager.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements SessionProvider {
    public final AdapterFactory2 color;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final boolean hidden;
    public final String name;
    public final AdapterFactory2 opacity;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AdapterFactory2 color, AdapterFactory2 opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override // unnamed.SessionProvider
    public Content createContent(DrawableHost drawableHost, AnimationManager animationManager) {
        return new ShapeFillContent(drawableHost, animationManager, this);
    }

    public String toString() {
        // Only fillEnabled is printed; the color slot stays empty.
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }
}
