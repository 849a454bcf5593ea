/*
 * Stand-in for dramerex.pr0, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: the name of a signal that an ad request collects, by its number.
 * No ad is ever loaded.
 */
package dramerex;

public class pr0 {
    private final int number;

    public pr0(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "signal " + number;
    }
}
