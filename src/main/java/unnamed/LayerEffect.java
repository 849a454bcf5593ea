package unnamed;

/**
 * The blur effect of a layer; value is its animatable blur radius.
 */
public final class LayerEffect {
    public final Object value;

    public LayerEffect(Object value) {
        this.value = value;
    }
}
