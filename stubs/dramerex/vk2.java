/*
 * Stand-in for dramerex.vk2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class vk2 {
    public static void a(dh1 a0, vk2 a1) {
    }
}
