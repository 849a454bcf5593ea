/*
 * Stand-in for dramerex.lu2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class lu2 {
    public lu2(String a0, String a1, Class a2) {
    }

    public lu2(String a0, String a1) {
    }

    public lu2(String a0, String a1, Class a2, Class a3, Class a4) {
    }

    public lu2(String a0, String a1, Class a2, Class a3) {
    }
}
