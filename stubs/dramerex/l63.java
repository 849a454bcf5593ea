/*
 * Stand-in for dramerex.l63, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.RemoteCallbackStub;

public abstract class l63 extends RemoteCallbackStub {
    public final AtomicBoolean f = new AtomicBoolean();
    public Object h;

    public l63(String descriptor) {
        super(descriptor);
    }

    public abstract void a(xh0 result);
}
