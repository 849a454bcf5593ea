/*
 * Dialog button handler for the upgrade prompt: with the shared AdsState enabled it hands off to
 * LicWnd.startIfEnabled; otherwise it opens the pro package's store page through a market: VIEW
 * intent.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import java.util.Random;

import unnamed.AdsState;
import unnamed.BaseApplication2;
import unnamed.DialogBuilders;
import unnamed.NetworkUtils;

public final class UpgradeClickListener implements DialogInterface.OnClickListener {

	public final Context context;
	public UpgradeClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (AdsState.INSTANCE.enabled.get()) {
			LicWnd.startIfEnabled(context);
		} else {
			Random random = BaseApplication2.random;
			NetworkUtils.getInstance();
			final Uri app_uri = Uri.parse("market://details?id=com.lorsaza.gphone.app2sd.pro");
			Intent intent = new Intent(Intent.ACTION_VIEW, app_uri);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				DialogBuilders.createDialogBuilder(context)
				.setTitle(2131886772)
				.setMessage(2131886771)
				.setPositiveButton(android.R.string.ok, null).show();
			}
		}
	}
}
