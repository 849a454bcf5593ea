/*
 * Handles a dialog button click. When the ads-enabled flag is set, it starts the license window
 * and stops there. Otherwise it opens the store details page of the pro package through a VIEW
 * intent.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import java.util.Random;

public final class UpgradeClickListener implements DialogInterface.OnClickListener {
    public final FontSizeChangeListener host;

    public UpgradeClickListener(FontSizeChangeListener fontSizeChangeListener) {
        this.host = fontSizeChangeListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The activity is taken from the fragment that hosts the font-size listener.
        Activity activity = this.host.host.getActivity();
        Random random = BaseApplication2.random;
        BaseApplication2 networkUtils = AppHolder.get();
        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.startIfEnabled(activity);
            return;
        }
        networkUtils.getClass();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.lorsaza.gphone.app2sd.pro"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            DialogBuilders.createDialogBuilder(activity).setTitle(R.string.err_price).setMessage(R.string.err_gp).setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) null).show();
        }
    }
}
