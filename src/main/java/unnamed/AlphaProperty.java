/*
 * Exposes the radius field of a RoundRectDrawable as an animatable float property; setting it
 * stores the value and invalidates the drawable so it redraws.
 */
package unnamed;

import android.util.FloatProperty;

public final class AlphaProperty extends FloatProperty {
    @Override
    public final void setValue(Object obj, float f) {
        RoundRectDrawable drawable = (RoundRectDrawable) obj;
        drawable.radius = f;
        drawable.invalidateSelf();
    }

    @Override
    public final Object get(Object obj) {
        return Float.valueOf(((RoundRectDrawable) obj).radius);
    }

    public AlphaProperty(String str) {
        super(str);
    }
}
