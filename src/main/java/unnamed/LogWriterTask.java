package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.app2sd.acs.AutoAccessPipWnd;
import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd;
import com.lorsaza.gphone.app2sd.main.PersistentToastPipWnd;

/**
 * Posted tasks. kind 1 closes AutoAccessPipWnd when a hide is still requested, kind 2 closes
 * BgAutoAccessPipWnd through a FinishEvent on the bus, kind 3 closes PersistentToastPipWnd, and
 * the MmkvLogger task flushes the log store after a burst of writes. kind 0 is the native ad
 * event, which has nothing left to do.
 */
public final class LogWriterTask extends PermissionResultTask {
    public static final LogWriterTask instance = new LogWriterTask(0);

    public final int kind;
    public final MmkvLogger logger;

    public LogWriterTask(int kind) {
        this.kind = kind;
        this.logger = null;
    }

    public LogWriterTask(MmkvLogger logger) {
        this.kind = 4;
        this.logger = logger;
    }

    @Override
    public final void run() {
        deliver();
    }

    @Override
    public final void deliver() {
        switch (this.kind) {
            case 1:
                // A show() in the meantime clears the request, and the window stays.
                if (AdConfig.persistentToastRequested && AutoAccessPipWnd.isVisible) {
                    sendHide(AutoAccessPipWnd.ACTION_HIDE);
                }
                return;
            case 2:
                if (BgAutoAccessPipWnd.isVisible) {
                    SafeEventBus.instance.post(new FinishEvent());
                }
                return;
            case 3:
                sendHide(PersistentToastPipWnd.ACTION_HIDE);
                return;
            case 4:
                synchronized (this.logger.lock) {
                    KeyValueStore store = this.logger.logStore;
                    if (store != null) {
                        try {
                            store.mmkv.async();
                        } catch (Throwable t) {
                            store.logError("Async()", t);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    public static void sendHide(String action) {
        final Context context = NetworkUtils.getInstance();
        Base64Codec.send(context, new Intent(action).setPackage(context.getPackageName()));
    }
}
