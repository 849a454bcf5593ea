/*
 * Holds one ResultCallback4 in a final field; toString prints WaiterEB followed by the waiter in
 * parentheses.
 */
package unnamed;

public final class WaiterEvent {
    public final ResultCallback4 waiter;

    public WaiterEvent(ResultCallback4 resultCallback4) {
        this.waiter = resultCallback4;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WaiterEB(");
        sb.append(this.waiter);
        sb.append(")");
        return sb.toString();
    }
}
