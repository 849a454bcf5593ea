/*
 * Callback interface with one method that receives an on or off state.
 */
package unnamed;

public interface BooleanCallback2 {
    void onToggled(boolean isOn);
}
