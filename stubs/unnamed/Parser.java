/*
 * Stand-in for the message schema of the shaded protobuf runtime in the release build's copy of the
 * Ads SDK internals, which the tree names Parser in package unnamed (the SDK is not served and the
 * type is not in the tree): the members that ResultUtils' wire readers call. No ad is ever loaded.
 */
package unnamed;

import dramerex.hi;
import kotlin.coroutines.Continuation;

public interface Parser {
    void parseInto(Object message, byte[] data, int pos, int limit, hi state);

    Continuation newBuilder();

    void finish(Continuation builder);
}
