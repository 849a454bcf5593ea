package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * A color filter that applies a tint color.
 */
public final class TintColorFilter extends PorterDuffColorFilter {

    /**
     * Creates a `TintColorFilter` with the specified tint color and Porter-Duff mode.
     *
     * @param tint The color to apply.
     * @param mode The Porter-Duff blending mode to use for applying the tint.
     */
    public TintColorFilter(int tint, PorterDuff.Mode mode) {
        // Adds no state, so instances behave as a plain PorterDuffColorFilter.
        super(tint, mode);
    }
}
