package unnamed;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A condition that AppHelper.waitUntil polls. kind 0: the service has no command left to run.
 * kind 1: the gesture callback has reported, so the counter is no longer 0.
 */
public final class WaitCondition {
    public final int kind;
    public final Object target;

    public WaitCondition(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean isMet() {
        if (kind == 0) {
            return ((AutoAccessSrvc) target).cmd == 1;
        }
        return ((AtomicInteger) target).get() != 0;
    }
}
