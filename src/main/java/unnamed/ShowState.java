package unnamed;

/**
 * State of the setup wizard's description page: not shown yet, shown now, or seen.
 */
public enum ShowState {
    NOT_SHOW,
    SHOWING,
    DONE
}
