/*
 * Fans out an ad load result to every registered listener. For each entry of the inherited map b,
 * with its key cast to a String template id, each override builds a callback that names the event
 * and carries that listener and the result data. It wraps the callback in an l53 block and
 * launches it in the inherited scope a. Both methods return UnitValue.INSTANCE once the loop has
 * made one launch call per entry; an empty map launches nothing.
 */
package unnamed;

import dramerex.h1;
import dramerex.jq0;
import dramerex.l53;
import dramerex.tp2;
import dramerex.uh0;
import dramerex.v51;
import dramerex.w51;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

import java.util.Map;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class AdLoadedNotifier extends uh0 implements LoadNotifier {

    public AdLoadedNotifier(CoroutineScope scope, Map selectorMap) {
        super(scope, selectorMap);
    }

    @Override
    public final Object a(tp2 adTimeout, h1 adRequestConfig, ResponseInfo response, Continuation frame) {
        // Each entry gets its own launch call, so the per-listener callbacks are started
        // separately and not chained to one another by this loop.
        for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
            String templateId = (String) entry.getKey();
            Object listener = entry.getValue();
            CoroutineScope cs = this.a;
            w51 adCallback = new w51(
                    "onAdLoaded",
                    templateId,
                    listener,
                    null,
                    adTimeout,
                    adRequestConfig,
                    response);
            l53 block = new l53(adCallback, null);
            CoroutineLauncher.launch(cs, EmptyCoroutineContext.INSTANCE, 0, block, 2);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object a(jq0 adErrorResult, ResponseInfo response, Continuation frame) {
        for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
            String templateId = (String) entry.getKey();
            Object listener = entry.getValue();
            CoroutineScope cs = this.a;
            v51 adCallback = new v51(
                    "onAdFailedToLoad",
                    templateId,
                    listener,
                    null,
                    adErrorResult,
                    response);
            l53 block = new l53(adCallback, null);
            CoroutineLauncher.launch(cs, EmptyCoroutineContext.INSTANCE, 0, block, 2);
        }
        return UnitValue.INSTANCE;
    }
}
