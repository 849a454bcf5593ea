/*
 * Frame callback that, when a frame is drawn, posts a ProfileInstallRunnable for the stored
 * context to the main thread after a randomized delay of a few seconds.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Random;

import unnamed.ProfileInstallRunnable;

public final class ni implements Choreographer.FrameCallback {
    public final Context 襩;

    public ni(ProfileInstallerInitializer initializer, Context context) {
        this.襩 = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int min;
        Handler handler;
        // API 28 and later get an asynchronous handler, whose messages are not held back by
        // synchronization barriers; older releases use a plain main-looper handler.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handler.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        Context context = this.襩;
        // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay falls between 5000
        // and 5999 ms; for example, min = 250 gives 5250 ms.
        min = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new ProfileInstallRunnable(context, 0), ((long) min) + 5000);
    }
}
