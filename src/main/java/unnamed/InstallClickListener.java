package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd;
import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

import java.util.ArrayList;

/**
 * The buttons of InstallAppsWnd: kind 0 opens the market page of each checked app in list order,
 * one after another; any other kind closes the window.
 */
public final class InstallClickListener implements View.OnClickListener {
    public final InstallAppsWnd appsWnd;
    public final int kind;

    public InstallClickListener(InstallAppsWnd appsWnd, int kind) {
        this.appsWnd = appsWnd;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        InstallAppsWnd wnd = this.appsWnd;
        if (this.kind != 0) {
            wnd.finish();
            return;
        }
        ArrayList pending = new ArrayList();
        for (Object item : wnd.apps) {
            PseudoAppObj app = (PseudoAppObj) item;
            if (wnd.checkedPkgs.contains(app.packageName)) {
                pending.add(app.packageName);
            }
        }
        if (pending.isEmpty()) {
            return;
        }
        wnd.pendingPkgs = pending;
        wnd.launchNextPending();
    }
}
