package unnamed;

/**
 * onToggled carries the new enabled value. onCleared is a separate event with no arguments.
 */
public interface ToggleListener {
    void onToggled(boolean enabled);
    void onCleared();
}
