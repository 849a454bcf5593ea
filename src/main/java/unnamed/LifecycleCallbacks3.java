package unnamed;

/**
 * Outcome of the request to enable the accessibility service (AccessibilityRequestFrg): declined,
 * enabled, or dismissed.
 */
public interface LifecycleCallbacks3 {
    void onPrepare();

    void onFinish();

    void onRun();
}
