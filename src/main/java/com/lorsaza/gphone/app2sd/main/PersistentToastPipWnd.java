/*
 * Activity that shows a message taken from an intent and closes itself once it leaves
 * picture-in-picture mode. The extra keys and action names are built from the class name in the
 * static block. The receiver is registered for the hide, cancel and progress actions in onCreate
 * and unregistered in onDestroy, so it is active for as long as the activity exists. Both onCreate
 * and onNewIntent show the EXTRA_MSG text only when EXTRA_CMD is 1 or 2.
 */
package com.lorsaza.gphone.app2sd.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.R;

import unnamed.ActionReceiver;
import unnamed.Base64Codec;
import unnamed.DeferredAction;
import kotlin.Lazy;
import unnamed.LogWriterTask;
import unnamed.PersistentToastAction;
import unnamed.PipEnabledActivity;
import unnamed.RootUtils;

public final class PersistentToastPipWnd extends PipEnabledActivity {
	public static final String EXTRA_CMD;
	public static final String EXTRA_MSG;
	public static final String ACTION_HIDE;
	public static final String ACTION_CANCEL;
	public static final String ACTION_UPDATE_PROGRESS;
	public static final PersistentToastAction lock;
	public static final LogWriterTask sCache;

	static {
		final String cls = PersistentToastPipWnd.class.getName();
		EXTRA_CMD = cls + ".cmd";
		EXTRA_MSG = cls + ".m";
		ACTION_HIDE = cls + ".ActionHide";
		ACTION_CANCEL = cls + ".ActionCancel";
		ACTION_UPDATE_PROGRESS = cls + ".ActionUpdateProgress";
		lock = new PersistentToastAction();
		sCache = new LogWriterTask(3);
	}

	/**
	 * Resolved on first getValue and cast to TextView at use. That first read only happens after
	 * setContentView in onCreate.
	 */
	public final Lazy messageView = RootUtils
			.createContinuation(3, new DeferredAction(3, this));
	public final ActionReceiver receiver = new ActionReceiver(8, this);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persistent_toast);

		final IntentFilter filter = new IntentFilter(ACTION_HIDE);
		filter.addAction(ACTION_CANCEL);
		filter.addAction(ACTION_UPDATE_PROGRESS);
		// Registration comes before the command check, so the receiver is active even when no
		// message is shown.
		Base64Codec.registerReceiver(this, receiver, filter);

		final Intent intent = getIntent();
		// A missing extra reads as 0, so the message is left unset.
		final int cmd = intent.getIntExtra(EXTRA_CMD, 0);
		if (cmd != 1 && cmd != 2)
			return;

		final String msg = intent.getStringExtra(EXTRA_MSG);
		((TextView) messageView.getValue()).setText(msg);
	}

	@Override
	public final void onDestroy() {
		Base64Codec.unregisterReceiver(this, receiver);
		super.onDestroy();
	}

	@Override
	public final void onNewIntent(Intent intent) {
		// The command is checked again here. setIntent isn't called, so getIntent keeps returning
		// the launch intent.
		super.onNewIntent(intent);
		final int cmd = intent.getIntExtra(EXTRA_CMD, 0);
		if (cmd != 1 && cmd != 2)
			return;

		final String msg = intent.getStringExtra(EXTRA_MSG);
		((TextView) messageView.getValue()).setText(msg);
	}

	@Override
	public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode,
			Configuration newConfig) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
		// Returning to full screen closes the activity rather than showing it expanded.
		if (!isInPictureInPictureMode)
			finish();
	}
}
