package unnamed;

/**
 * Built once when DelegatingCallback's class initializes. The release build kept only this
 * construction: no field holds the instance and nothing reads it.
 */
public final class EagerInit {
    public EagerInit() {
    }
}
