package unnamed;

/**
 * Marks the window that takes a renamed group from RenameDialogFragment (ManageAppGroupsWnd).
 */
public interface Listener2 {
}
