/*
 * String holder whose toString depends on which constructor built it.
 */
package unnamed;

public final class TaggedString {
    public final int kind;
    public String value;

    public TaggedString() {
        this.kind = 0;
    }

    public TaggedString(String value) {
        this.kind = 1;
        this.value = value;
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 1:
                // Only the one-argument constructor sets kind 1, so "abc" prints as "<abc>"; the
                // no-argument form leaves value null and prints Object's default text.
                return "<" + this.value + ">";
            default:
                return super.toString();
        }
    }
}
