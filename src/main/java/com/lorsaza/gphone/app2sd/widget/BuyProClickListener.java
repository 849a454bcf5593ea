package com.lorsaza.gphone.app2sd.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import unnamed.AdsState;
import unnamed.NetworkUtils;

public final class BuyProClickListener implements DialogInterface.OnClickListener {

    public final FragmentActivity activity;

    public BuyProClickListener(FragmentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context;
        Intent intent;
        // The flag is read at click time, so a change made after the dialog was built still takes
        // effect.
        boolean result = AdsState.INSTANCE.enabled.get();
        context = activity;
        if (result) {
            LicWnd.startIfEnabled(context);
        } else {
            NetworkUtils.getInstance();
            Uri uri = Uri.parse("market://details?id=com.lorsaza.gphone.app2sd.pro");
            intent = new Intent("android.intent.action.VIEW", uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

}
