package unnamed;

import android.util.FloatProperty;

/**
 * Despite the name, reads and writes the target's radius field; each set invalidates it so it
 * redraws.
 */
public final class AlphaProperty extends FloatProperty {
    @Override
    public final void setValue(Object obj, float f) {
        ffo drawable = (ffo) obj;
        drawable.radius = f;
        drawable.invalidateSelf();
    }

    @Override
    public final Object get(Object obj) {
        return Float.valueOf(((ffo) obj).radius);
    }

    public AlphaProperty(String str) {
        super(str);
    }
}
