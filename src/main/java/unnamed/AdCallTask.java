/*
 * Defers one of two calls on the ms2 object until the task runs. The constructor only stores the
 * arguments, and call passes context, ad id, anchor view and activity, in that order, to c or d,
 * returning whatever that call returns.
 */
package unnamed;

import dramerex.ms2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

public final class AdCallTask implements Callable {
    public final int mode;
    public final ms2 sdk;
    public final Context context;
    public final String adId;
    public final View anchorView;
    public final Activity activity;

    public AdCallTask(ms2 sdk, Context context, String adId, View anchorView, Activity activity, int mode) {
        this.mode = mode;
        this.sdk = sdk;
        this.context = context;
        this.adId = adId;
        this.anchorView = anchorView;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        Activity activity = this.activity;
        View view = this.anchorView;
        String adId = this.adId;
        Context context = this.context;
        ms2 sdk = this.sdk;

        // Only mode 0 selects c; every other value, negative ones included, goes to d.
        switch (mode) {
            case 0:
                return sdk.c(context, adId, view, activity);
            default:
                return sdk.d(context, adId, view, activity);
        }
    }
}
