/*
 * Stand-in for dramerex.a93, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import sun.misc.Unsafe;
import unnamed.ViewableList;

public class a93 {
    public a93() {
    }

    public a93(Unsafe a0) {
    }

    public boolean a(Object a0, long a1) {
        return false;
    }

    public void a(Object a0, long a1, boolean a2) {
    }

    public void a(Object a0, long a1, byte a2) {
    }

    public void a(Object a0, long a1, double a2) {
    }

    public void a(Object a0, long a1, float a2) {
    }

    public <T> T a(long a0, Object a1, ViewableList a2) {
        return null;
    }

    public byte b(Object a0, long a1) {
        return (byte) 0;
    }

    public double c(Object a0, long a1) {
        return 0d;
    }

    public float d(Object a0, long a1) {
        return 0f;
    }

    public <T> T g(Object a0, long a1) {
        return null;
    }
}
