/*
 * Runs one of five deferred actions on demand, picked by mode. The target is cast to the type that
 * mode expects, so a mismatched pair fails with ClassCastException only when invoke runs, not at
 * construction. Modes 1, 2 and 4 return a Boolean, mode 3 returns what requireView gives for
 * R.id.pip_main, and mode 0 and unknown modes return null.
 */
package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.main.PersistentToastPipWnd;
import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;

import java.util.concurrent.atomic.AtomicInteger;

public final class DeferredAction implements ResultSupplier {
    public final Object target;
    public final int mode;

    public DeferredAction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                AppCrashHandler.isFeatureEnabled((AutoAccessSrvc) target, "acs: gesture tap timeout");
                return null;
            case 1:
                // True when the counter is nonzero, read atomically at the moment invoke is
                // called.
                return ((AtomicInteger) target).get() != 0;
            case 2:
                Context context = (BatchTaskPrefWnd) target;
                boolean notyDone = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("batch_task_done_noty", false);
                return notyDone;
            case 3:
                return ((PersistentToastPipWnd) target).requireView(R.id.pip_main);
            case 4:
                boolean enabled = ObjectUtils.isEnabled((Context) target);
                return enabled;
            default:
                return null;
        }
    }
}
