/*
 * Stand-in for dramerex.mw2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import unnamed.ProtoMessageInfo;
import unnamed.TimestampedBuilder;

public abstract class mw2 {
    public mw2(String a0, String a1, TimestampedBuilder a2, ProtoMessageInfo a3, j43 a4) {
    }

    public abstract void a(Method a0, TimestampedBuilder a1) throws IllegalAccessException, InvocationTargetException;
}
