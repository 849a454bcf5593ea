/*
 * Handles a delay-page message by looking for a key in the given map. It checks start, stop and
 * cancel in that order, and only the first key found takes effect. Start and stop adjust the
 * counter j on the loader taken from the context, and cancel sets flag i and launches gt0 on scope
 * c. Every branch then calls f, and the method always returns UnitValue.INSTANCE.
 */
package unnamed;

import dramerex.ct0;
import dramerex.gt0;
import dramerex.lr0;
import dramerex.lt0;

import java.util.Map;
import kotlin.coroutines.Continuation;

public final class DelayPageHandler implements ValueProvider3 {
    
    public DelayPageHandler() {
        super();
    }
    
    @Override
    public final Object invoke(ct0 context, Map map, Continuation continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        
        // A map containing both start and stop counts only as start, and a map with none of the
        // three keys does nothing.
        if (map.keySet().contains("start")) {
            lt0 loader = context.b();
            loader.j.incrementAndGet();
            loader.f();
        } else if (map.keySet().contains("stop")) {
            lt0 loader = context.b();
            loader.j.decrementAndGet();
            loader.f();
        } else if (map.keySet().contains("cancel")) {
            lt0 loader = context.b();
            loader.i.set(true);
            // The flag is set before gt0 is launched and before f runs, so both already see the
            // cancelled state.
            CoroutineLauncher.launch(loader.c, null, 0, new gt0(loader, null), 3);
            loader.f();
        }
        
        return unit;
    }
    
    @Override
    public final lr0 getLoader() {
        return lr0.GMSG_DELAY_PAGE_LOADED;
    }
    
    @Override
    public final boolean isOptional() {
        return true;
    }
}
