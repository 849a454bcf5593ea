package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;
import android.view.View;

import unnamed.AppEntry;

/**
 * The pin and unpin buttons of the app details: mode 0 keeps the package from being moved, any
 * other mode allows it again. The details are shown again afterwards.
 */
public final class PinClickListener implements View.OnClickListener {
    public final Context context;
    public final String packageName;
    public final AdHostWnd host;
    public final AppEntry item;
    public final int mode;

    public PinClickListener(Context context, String packageName, AdHostWnd host, AppEntry item, int mode) {
        this.context = context;
        this.packageName = packageName;
        this.host = host;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            PrefWnd.pin(this.context, this.packageName);
        } else {
            PrefWnd.unpin(this.context, this.packageName);
        }
        this.host.refresh();
    }
}
