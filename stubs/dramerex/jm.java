/*
 * Stand-in for dramerex.jm, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import java.util.Optional;
import unnamed.ContextFlagsListener;

public class jm {
    public jm(String a0, h1 a1, ft a2, z43 a3, Optional a4, e2 a5, le0 a6, ContextFlagsListener a7, p42 a8, qn2 a9,
            s42 a10) {
    }
}
