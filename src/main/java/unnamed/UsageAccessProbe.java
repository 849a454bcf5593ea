package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd;

import kotlin.jvm.functions.Function0;

/**
 * A condition that RetryHelper waits for. kind 1: BgAutoAccessPipWnd has been created.
 */
public final class UsageAccessProbe implements Function0<Boolean> {
    public final Context context;
    public final int kind;

    public UsageAccessProbe(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return BgAutoAccessPipWnd.isVisible;
    }
}
