/*
 * Abstract base that passes a List straight to its superclass.
 */
package unnamed;

import java.util.List;

public abstract class ListAdapterBase extends gq {
    public ListAdapterBase(List list) {
        super(list);
    }
}
