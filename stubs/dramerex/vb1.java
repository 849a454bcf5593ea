/*
 * Stand-in for dramerex.vb1, a class of the release build's copy of the Ads SDK internals (its
 * shaded protocol buffers), which is not served and not in the tree: the exception of a message
 * that cannot be parsed. No ad is ever loaded.
 */
package dramerex;

import java.io.IOException;

public class vb1 extends IOException {
    public vb1(String message) {
        super(message);
    }
}
