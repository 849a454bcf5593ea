/*
 * Stateless State singleton whose shared ACTIVE instance is built once, when the class loads, and
 * prints as "Active".
 */
package unnamed;

public final class ActiveState implements State {

    public static final ActiveState ACTIVE;

    static {
        ACTIVE = new ActiveState();
    }

    @Override
    public final String toString() {
        return "Active";
    }
}
