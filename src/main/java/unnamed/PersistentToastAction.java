package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorsaza.gphone.app2sd.main.PersistentToastPipWnd;

import java.util.Random;

/**
 * Starts PersistentToastPipWnd with the message last set here. Posted on the main handler, so a
 * show that is removed again before it runs starts nothing.
 */
public final class PersistentToastAction implements Runnable {
    public volatile String message;

    @Override
    public final void run() {
        Random random = BaseApplication2.random;
        Context instance = BaseApplication2.getInstance();
        Intent intent = new Intent(instance, PersistentToastPipWnd.class);
        intent.putExtra(PersistentToastPipWnd.EXTRA_CMD, 1);
        intent.putExtra(PersistentToastPipWnd.EXTRA_MSG, message);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed because the activity is started
        // from the application context.
        intent.addFlags(268435456);
        instance.startActivity(intent);
    }
}
