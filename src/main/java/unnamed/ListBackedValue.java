/*
 * Casts its stored value to a List and builds a new FloatKeyframeAnimation from it on every
 * getState call.
 */
package unnamed;

import java.util.List;

public final class ListBackedValue<T>
extends LocaleManager2 implements ShapeContentSource {
    @Override
    public final BaseKeyframeAnimation getState() {
        return new FloatKeyframeAnimation((List)this.value);
    }

    public ListBackedValue(int kind, Object value) {
        super(kind, value);
    }
}
