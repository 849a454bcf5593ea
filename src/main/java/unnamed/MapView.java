/*
 * Collection view over a MapBuilderValues, where the mode chooses what its elements are. Mode 0
 * treats elements as Map.Entry objects matched by both key and value; any other mode treats them
 * as keys. Both modes refuse add and addAll and delegate clear, isEmpty and size to the map. Every
 * removal path calls prepareForWrite on the map before touching it.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends CollectionToArray {
    public final int mode;
    public final MapBuilderValues map;

    public MapView(MapBuilderValues map, int mode) {
        super(0);
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final boolean add(Object object) {
        // Both branches throw UnsupportedOperationException. In mode 0 the cast runs first, so a
        // non-entry argument fails with ClassCastException instead.
        switch (this.mode) {
            case 0: {
                Map.Entry entry = (Map.Entry) object;
                throw new UnsupportedOperationException();
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection entries) {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object object) {
        int mode = this.mode;
        MapBuilderValues map = this.map;
        switch (mode) {
            case 0: {
                boolean result = false;
                // Non-entry objects are never contained. Example with map {a=1}: (a,1) is found,
                // (a,2) fails the value check, and (b,1) fails because indexOf returns a negative
                // index.
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) object;
                    int index = map.indexOf(entry.getKey());
                    if (index >= 0) {
                        result = ObjectUtils.areEqual(map.valuesArray[index], entry.getValue());
                    }
                }
                return result;
            }
            // In key mode, membership is containsKey.
            default:
                return map.containsKey(object);
        }
    }

    @Override
    public boolean containsAll(Collection entries) {
        switch (this.mode) {
            case 0: {
                MapBuilderValues map = this.map;
                for (Object entryObject : entries) {
                    // A null element returns false, and so does a non-entry element, through the
                    // caught ClassCastException. The first element that does not match by key and
                    // value ends the loop with false, and an empty argument returns true.
                    if (entryObject == null) {
                        return false;
                    }
                    try {
                        Map.Entry entry = (Map.Entry) entryObject;
                        int index = map.indexOf(entry.getKey());
                        if (index >= 0 && ObjectUtils.areEqual(map.valuesArray[index], entry.getValue())) {
                            continue;
                        }
                    } catch (ClassCastException classCastException) {
                    }
                    return false;
                }
                return true;
            }
            default:
                return super.containsAll(entries);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.mode) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        int mode = this.mode;
        MapBuilderValues map = this.map;
        switch (mode) {
            case 0:
                // Any nonzero mode is passed to MapBuilderIterator as 1.
                return new MapBuilderIterator(map, 0);
            default:
                return new MapBuilderIterator(map, 1);
        }
    }

    @Override
    public final boolean remove(Object object) {
        int mode = this.mode;
        boolean removed = true;
        MapBuilderValues map = this.map;
        switch (mode) {
            case 0:
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) object;
                    // prepareForWrite runs before the lookup, even when nothing ends up removed.
                    // Removal requires both the key and the value to match.
                    map.prepareForWrite();
                    int index = map.indexOf(entry.getKey());
                    if (index >= 0 && ObjectUtils.areEqual(map.valuesArray[index], entry.getValue())) {
                        map.removeAt(index);
                        return removed;
                    }
                }
                return false;
            default: {
                // Key mode removes the entry at the key's index and returns false only when the
                // key is absent.
                map.prepareForWrite();
                int index = map.indexOf(object);
                if (index < 0) {
                    removed = false;
                } else {
                    map.removeAt(index);
                }
                return removed;
            }
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.mode) {
            case 0:
                // Bulk changes prepare the map first and then use the inherited implementation.
                this.map.prepareForWrite();
                return super.removeAll(collection);
            default:
                this.map.prepareForWrite();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.mode) {
            case 0:
                this.map.prepareForWrite();
                return super.retainAll(collection);
            default:
                this.map.prepareForWrite();
                return super.retainAll(collection);
        }
    }

    @Override
    public final int getSize() {
        // Size is the map's entryCount in both modes.
        switch (this.mode) {
            case 0:
                return this.map.entryCount;
            default:
                return this.map.entryCount;
        }
    }
}
