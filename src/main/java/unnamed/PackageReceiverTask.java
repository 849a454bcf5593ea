/*
 * Toggles an app-wide feature in one of two modes, chosen by constructor. With an application
 * (kind 0), enabling registers one shared package add, replace and remove receiver in
 * AppUtils2.dbHelper and launches a block on the default dispatcher. Disabling unregisters that
 * receiver, clears the field and cancels the work named UpdateAppDbPeriodicWorker. With an AdOwner
 * (kind 1), execute only forwards the flag to showAds.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

public final class PackageReceiverTask extends AbstractFieldSet {
    /**
     * 0 selects the application path and 1 the AdOwner path; any non-zero value takes the default
     * branch.
     */
    public final int kind;
    public final Object context;
    public final boolean enable;

    public PackageReceiverTask(BaseApplication2 application, boolean enable) {
        this.kind = 0;
        this.enable = enable;
        context = application;
    }

    public PackageReceiverTask(AdOwner activity, boolean enable) {
        this.kind = 1;
        context = activity;
        this.enable = enable;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                boolean enable = this.enable;
                Context context2 = (BaseApplication2) context;
                if (enable) {
                    // The null check keeps a second enable from registering a duplicate receiver.
                    // The receiver lives in a static field so that the disable path can find it.
                    if (AppUtils2.dbHelper == null) {
                        context2 = context2.getApplicationContext();
                        AppUtils2.dbHelper = new SystemEventReceiver(1);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
                        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                        // Package broadcasts carry a package: data URI, so without this scheme the
                        // filter would match none of them.
                        intentFilter.addDataScheme("package");
                        SystemEventReceiver broadcastReceiver = AppUtils2.dbHelper;
                        try {
                            context2.registerReceiver(broadcastReceiver,
                                  intentFilter);
                        } catch (Exception e) {
                            BaseApplication application = BaseApplication.instance;
                            ErrorReporter.logError("registerReceiver", e);
                        }
                    }
                    // This launch runs on every enable, even when the receiver was already
                    // registered.
                    CoroutineLauncher.launch(
                          DispatchersHolder.INSTANCE,
                          AppDispatchers.defaultContext,
                          0,
                          new ContextSuspendBlock(context2, null, 2),
                          2
                    );
                } else {
                    if (AppUtils2.dbHelper != null) {
                        Context applicationContext2 =
                              context2.getApplicationContext();
                        Base64Codec.unregisterReceiver(
                              applicationContext2, AppUtils2.dbHelper);
                        AppUtils2.dbHelper = null;
                    }
                    WorkManagerHelper.cancelWorkByName(
                          WorkManagerHelper.getWorkManagerImpl(context2),
                          "UpdateAppDbPeriodicWorker"
                    );
                }
                return;
            }

            default: {
                Object workerInstance = context;
                ((AdOwner) workerInstance).showAds(enable);
                return;
            }
        }
    }
}
