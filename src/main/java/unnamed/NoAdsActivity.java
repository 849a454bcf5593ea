/*
 * Window activity base that supplies no ad manager and sets status bar color 0 after creation.
 */
package unnamed;

import android.os.Bundle;

public abstract class NoAdsActivity extends BaseWindowActivity {
    @Override
    public final AdController CreateAdManager() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtils.setStatusBarColor(this, 0);
    }
}
