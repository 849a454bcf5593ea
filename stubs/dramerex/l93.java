/*
 * Stand-in for dramerex.l93, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.AppException;
import unnamed.MessageException;

public class l93 {
    public static <T> T a(AppException a0) {
        return null;
    }

    public static <T> T a(MessageException a0) {
        return null;
    }

    public static <T> T a(Object a0) {
        return null;
    }

    public static <T> T a(Throwable a0) {
        return null;
    }
}
