package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

/**
 * The two buttons of AboutWnd's issue page for one app: kind 0 uninstalls the app, any other kind
 * opens it. The window closes afterwards with result code 2, on which NotiWnd (request 100) ends
 * its notice instead of going on to the app's info screen.
 */
public final class AboutButtonClickListener implements View.OnClickListener {
    public final AboutWnd wnd;
    public final int kind;

    public AboutButtonClickListener(AboutWnd wnd, int kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AboutWnd wnd = this.wnd;
        String pkgName = wnd.packageName;
        if (kind == 0) {
            PackageUninstaller.uninstall(0, wnd, pkgName);
        } else {
            Intent launch = wnd.getPackageManager().getLaunchIntentForPackage(pkgName);
            if (launch != null) {
                try {
                    wnd.startActivity(launch);
                } catch (Exception e) {
                    ActivityProvider.logError("open " + pkgName, e);
                }
            }
        }
        wnd.setResult(2);
        wnd.finish();
    }
}
