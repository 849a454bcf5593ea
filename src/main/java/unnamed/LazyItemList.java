package unnamed;

import java.util.regex.Matcher;
import kotlin.collections.AbstractList;

/**
 * The group values of a regex match (CallbackHolder mode 7): index 0 is the whole match, and a
 * group that took no part in the match reads as "".
 */
public final class LazyItemList extends AbstractList {
    public final int kind;
    public final CallbackHolder owner;

    public LazyItemList(int kind, CallbackHolder owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int getSize() {
        return ((Matcher) owner.data).groupCount() + 1;
    }

    @Override
    public final Object get(int index) {
        String group = ((Matcher) owner.data).group(index);
        return group != null ? group : "";
    }
}
