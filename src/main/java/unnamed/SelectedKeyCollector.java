package unnamed;

import java.util.Collection;

/**
 * Adds the keys that the window has selected to the collection.
 */
public final class SelectedKeyCollector implements UnaryFunction {
    public final BatchClearCacheWnd owner;
    public final Collection<String> target;
    public final int kind;

    public SelectedKeyCollector(BatchClearCacheWnd owner, Collection<String> target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object key) {
        if (owner.selectedPkgs.contains((String) key)) {
            target.add((String) key);
        }
        return UnitValue.INSTANCE;
    }
}
