/*
 * Defers one of two boolean checks on a Context, chosen by taskId, until invoke runs, and returns
 * the result boxed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.datastore.DataStoreFile;

import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd;

import java.io.File;

public final class AppInitProvider implements ResultSupplier {
    public final Context appContext;
    public final int taskId;

    public AppInitProvider(Context context, int i) {
        this.taskId = i;
        this.appContext = context;
    }

    /**
     * taskId 0 checks usage stats access and 1 checks the picture-in-picture window.
     */
    @Override
    public final Object invoke() {
        int i = this.taskId;
        Context context = this.appContext;
        switch (i) {
            case 0:
                return Boolean.valueOf(AndroidUtils.hasUsageStatsPermission(context));
            case 1:
                ApiLevelHelper byteEncoder = BgAutoAccessPipWnd.lock;
                int i2 = PipEnabledActivity.DEFAULT_FLAG;
                // True only when AppUtils3.lock reports the BgAutoAccessPipWnd component enabled
                // and that class's static isVisible flag is also set.
                return Boolean.valueOf(AppUtils3.lock.isComponentEnabled(context, new ComponentName(context, (Class<?>) BgAutoAccessPipWnd.class)) && BgAutoAccessPipWnd.isVisible);
            default:
                // Any other taskId throws, with the id itself as the message.
                throw new IllegalArgumentException(String.valueOf(i));
        }
    }
}
