package unnamed;

/**
 * Marks the list fragment that takes the groups picked in MultiAppPickerDialog for its selected
 * apps (AppSelectionFragment).
 */
public interface ActionModeListener {
}
