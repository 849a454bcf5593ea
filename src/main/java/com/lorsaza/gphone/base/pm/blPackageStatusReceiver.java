/*
 * Logs when the system suspends or unsuspends this app, acting on the MY_PACKAGE_SUSPENDED and
 * MY_PACKAGE_UNSUSPENDED broadcasts and ignoring every other action.
 */
package com.lorsaza.gphone.base.pm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AppLogger;

/**
 * Receive events about suspend/unsuspend app.
 */
public final class blPackageStatusReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Bails out when the context has no resources.
        var res = context.getResources();
        if (res == null) {
            return;
        }
        var action = intent.getAction();
        // TextUtils.isEmpty covers both a null action and an empty one.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (Intent.ACTION_MY_PACKAGE_SUSPENDED.equals(action)) {
            AppLogger.log(context, "MY_PACKAGE_SUSPENDED");
        } else if (Intent.ACTION_MY_PACKAGE_UNSUSPENDED.equals(action)) {
            AppLogger.log(context, "MY_PACKAGE_UNSUSPENDED");
        }
	}
}
