package unnamed;

/**
 * The model of one piece of an animated shape (a fill, a stroke, a group...), which builds the
 * piece that draws it for a layer.
 */
public interface SessionProvider {
    /** The piece for this model in layer, or null when the model draws nothing by itself. */
    Content createContent(DrawableHost drawable, AnimationManager layer);
}
