/*
 * A WorkManager worker that refreshes the app database when ObjectUtils.needsUpdate says so, by
 * running updateChangedPackages under the AppUtils2 class lock. It always reports success, whether
 * or not an update ran, and a stop is only logged with the worker's id.
 */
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

/**
 * The periodic app-database update of Android 8 and later.
 */
public final class PkgChgUpdateAppDbJobV26 {
	private PkgChgUpdateAppDbJobV26() {
	}

	public static final class UpdateAppDbPeriodicWorker extends blBaseWorker {

		public UpdateAppDbPeriodicWorker(final Context context, final WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@Override
		public final void onStopped() {
			// Stopping only logs; nothing is rolled back or rescheduled here.
			AppCrashHandler.isFeatureEnabled(getApplicationContext(),
					"UpdateAppDbPeriodicWorker canceled, #" + getId());
		}

		@Override
		public final Result.Success runWork() {
			final Context context = getApplicationContext();
			final int requestCode = ConfirmDialogFragment.DEFAULT_MODE;
			if (ObjectUtils.needsUpdate(context)) {
				// Locking AppUtils2.class makes this update wait for, and block, any other code
				// that synchronizes on the same class object.
				synchronized (AppUtils2.class) {
					SharedInstance.instance.updateChangedPackages(context, new TaggedHandler(14, context));
				}
			}

			// Success is returned even when no update was needed, so WorkManager never retries
			// this run.
			return (Result.Success) Result.success();
		}
	}
}
