/*
 * Handles package-change broadcasts by passing each valid one to a background coroutine. It checks
 * the context, the action and the package name taken from the data URI. It reads EXTRA_REPLACING
 * and drops the event unless AdRequestUtils holds a cached MoveNotifier session. The work runs in
 * PackageChangeSuspendLambda on the IO dispatcher.
 */
package com.lorsaza.gphone.app2sd.main.PkgChgMgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.AppDispatchers;
import unnamed.AppStorageUtils;
import unnamed.AdRequestUtils;
import unnamed.MoveNotifier;
import unnamed.PackageChangeSuspendLambda;

public final class PkgChgRecv extends BroadcastReceiver {
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (context == null || intent == null || context.getResources() == null) {
			return;
		}

		final String action = intent.getAction();
		if (action == null || action.length() == 0) {
			return;
		}

		final Uri uri = intent.getData();
		if (uri == null) {
			return;
		}
		// For a data URI of "package:com.example", this yields "com.example".
		final String pkgName = uri.getSchemeSpecificPart();
		if (TextUtils.isEmpty(pkgName)) {
			return;
		}

		final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
		final MoveNotifier prefSession;
		synchronized (AdRequestUtils.class) {
			prefSession = AdRequestUtils.cachedSession;
		}
		// With no cached session the event is dropped, not queued.
		if (prefSession == null) {
			return;
		}

		AppStorageUtils.launchAsyncReceiver(this, AppDispatchers.ioContext,
				new PackageChangeSuspendLambda(action, replacing, prefSession, context, pkgName, null));
	}
}
