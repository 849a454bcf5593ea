/*
 * Stand-in for dramerex.t92, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.DetachBinderStub;

public abstract class t92 extends DetachBinderStub {
    public u92 a;

    public t92(String descriptor) {
        super(descriptor);
    }
}
