/*
 * A callback that receives a ColorPickerDialogFragment together with an int value.
 */
package unnamed;

public interface EventCallback {

    void onEvent(ColorPickerDialogFragment colorPickerDialogFragment, int i);
}
