package com.lorsaza.gphone.app2sd.main.PkgChgMgr;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lorsaza.gphone.base.work.blBaseWorker;

import unnamed.AppCrashHandler;
import unnamed.AppUtils2;
import unnamed.ConfirmDialogFragment;
import unnamed.ObjectUtils;
import unnamed.SharedInstance;
import unnamed.TaggedHandler;

public final class PkgChgUpdateAppDbJobV26$UpdateAppDbPeriodicWorker extends blBaseWorker {

	public PkgChgUpdateAppDbJobV26$UpdateAppDbPeriodicWorker(final Context context, final WorkerParameters workerParams) {
		super(context, workerParams);
	}

	@Override
	public final void onStopped() {
		// Only logs the cancellation with the work id.
		AppCrashHandler.isFeatureEnabled(context,
				"UpdateAppDbPeriodicWorker canceled, #" + this.workerParams.id);
	}

	@Override
	public final Result.Success runWork() {
		final Context context = this.context;
		final int requestCode = ConfirmDialogFragment.requestCode;
		// Submits the update only when needsUpdate. Success is returned either way, so the
		// periodic schedule continues.
		if (ObjectUtils.needsUpdate(context)) {
			synchronized (AppUtils2.class) {
				SharedInstance.instance.submit(context, new TaggedHandler(14, context));
			}
		}

		return Result.success();
	}
}
