package com.lorsaza.gphone.base.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;

import unnamed.AppCrashHandler;
import unnamed.BaseApplication;
import unnamed.NetworkUtils;
import unnamed.WorkManagerHelper;

/**
 * Listens for ACTION_MY_PACKAGE_REPLACED and hands the follow-up to a one-time
 * SelfPkgUpdatedWorker through WorkManagerHelper. Any other action, a null intent or context, or a
 * context without resources is ignored.
 */
public final class blSelfPkgRecvV12 extends BroadcastReceiver {

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // Resources are checked as well, so a context that cannot supply them does nothing.
        if (intent != null && ctx != null && null != ctx.getResources()) {
            final String action = intent.getAction();
            if (action != null && action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                if (BaseApplication.isCreated()) {
                    // Only called once the application exists, and its return value is discarded.
                    AppCrashHandler.isFeatureEnabled(ctx, "app replaced-v" + NetworkUtils.getInstance().verCode);
                }

                // the follow-up work runs in a worker
                Constraints.Builder builder = new Constraints.Builder();
                // Not requiring charging leaves the request with no extra constraint, so it can
                // run as soon as WorkManager schedules it.
                builder.setRequiresCharging(false);
                final Constraints constraints = builder.build();
                OneTimeWorkRequest request;

                // The tag lets this work be found or cancelled by name.
                request = new OneTimeWorkRequest.Builder(SelfPkgUpdatedWorker.class)
                        .addTag("SelfPkgUpdatedWorker")
                        .setConstraints(constraints)
                        .build();
                // The work is enqueued whether or not the application has been created; the worker
                // itself checks that later.
                WorkManagerHelper.enqueueWork(WorkManagerHelper.getWorkManagerImpl(ctx), request);
            }
        }
    }
}
