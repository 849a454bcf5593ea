/*
 * Single-method callback that receives an int index from its caller.
 */
package unnamed;

public interface IndexListener2 {
    void onIndexChanged(int index);
}
