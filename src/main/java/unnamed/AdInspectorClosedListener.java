/*
 * Passes the ad inspector's close error to c21.a when kind is 0, and to d21.a for any other kind,
 * negative values included; kind is fixed at construction.
 */
package unnamed;

import dramerex.c21;
import dramerex.d21;

import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError;
import com.google.android.libraries.ads.mobile.sdk.common.OnAdInspectorClosedListener;

public final class AdInspectorClosedListener implements OnAdInspectorClosedListener {
    public final int kind;

    public AdInspectorClosedListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onAdInspectorClosed(AdInspectorError error) {
        switch (this.kind) {
            case 0:
                c21.a(error);
                return;
            default:
                d21.a(error);
                return;
        }
    }
}
