package unnamed;

import java.util.Collection;

/**
 * Adds every key it is given to the collection.
 */
public final class KeyCollector implements UnaryFunction {
    public final int kind;
    public final Collection<String> target;

    public KeyCollector(int kind, Collection<String> target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object key) {
        target.add((String) key);
        return UnitValue.INSTANCE;
    }
}
