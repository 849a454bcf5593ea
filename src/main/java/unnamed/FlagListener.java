package unnamed;

/**
 * Receives the flag's old state first, then its new state.
 */
public interface FlagListener {
    void onFlagChanged(boolean isFlagSetOld, boolean isFlagSetNew);
}
