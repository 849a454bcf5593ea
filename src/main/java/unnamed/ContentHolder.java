/*
 * Context element registered under a supplied key, with a shared default WidgetUpdater and one
 * mutable flag.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

final public class ContentHolder extends ContextElement {
    public final static WidgetUpdater DEFAULT_SPEC = new WidgetUpdater(9);
    public boolean flagB;

    public ContentHolder(CoroutineContext.Key contextKey) {
        super(contextKey);
    }
}
