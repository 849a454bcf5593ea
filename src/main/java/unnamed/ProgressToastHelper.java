package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;
import com.lorsaza.gphone.app2sd.acs.PersistentWaitToastSrvc;

/**
 * Closes the progress toast of an auto-access run when its window finishes while the run is still
 * going, and sets the service back to no command.
 */
public final class ProgressToastHelper implements DefaultLifecycleObserver {
    public final BatchTaskListActivity host;
    public final int kind;

    public ProgressToastHelper(LifecycleOwner owner, BatchTaskListActivity host, int kind) {
        this.host = host;
        this.kind = kind;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (host.isFinishing() && host.pendingPkgs != null && host.waitingForAppSettings) {
            AutoAccessSrvc.setCmd(1, host, false);
            AutoAccessSrvc.setPackage2(host, null);
            PersistentWaitToastSrvc.hide(host);
        }
    }
}
