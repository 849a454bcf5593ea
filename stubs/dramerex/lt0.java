/*
 * Stand-in for dramerex.lt0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlinx.coroutines.CoroutineScope;

public class lt0 {
    public CoroutineScope c;
    public AtomicBoolean i;
    public AtomicInteger j;

    public <T> T f() {
        return null;
    }
}
