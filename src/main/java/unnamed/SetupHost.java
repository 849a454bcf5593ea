package unnamed;

/**
 * Marks the window or parent fragment that hosts the setup steps; BaseStepFragment looks it up.
 */
public interface SetupHost {
}
