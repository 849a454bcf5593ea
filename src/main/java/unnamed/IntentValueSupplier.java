/*
 * Reads one value from the BatchHideAppsWnd launch intent each time it is invoked, with the
 * constructor's int choosing which extra; the result comes back as an Object.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;

import androidx.core.content.IntentCompat;

import com.lorsaza.gphone.app2sd.wnd.BatchHideAppsWnd;

public final class IntentValueSupplier implements ResultSupplier {
    public final int constructorArg;
    public final BatchHideAppsWnd host;

    public IntentValueSupplier(BatchHideAppsWnd host, int n) {
        this.constructorArg = n;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        Object object;
        // 0 reads the boolean extra, any other value the component extra
        switch (this.constructorArg) {
            case 0: {
                // The boolean extra defaults to true when the intent lacks it, while the component
                // lookup gives null when that extra is absent.
                object = ((Activity)this.host).getIntent().getBooleanExtra(BatchHideAppsWnd.HIDE_KEY, true);
                break;
            }
            default: {
                object = IntentCompat.getParcelableExtra(((Activity)this.host).getIntent(), BatchHideAppsWnd.COMPONENT_KEY, ComponentName.class);
            }
        }
        return object;
    }
}
