/*
 * Writes the app's profile with ProfileInstaller. Kind 0 only schedules a kind-1 copy of itself on
 * a new single-thread executor, and any other kind writes the profile on the calling thread.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallRunnable implements Runnable {
   public final int kind;
   public final Context context;

   public ProfileInstallRunnable(Context context, int i) {
      this.kind = i;
      this.context = context;
   }

   public void run() {
      Context context = this.context;
      switch(this.kind) {
         case 0:
            // Hands the profile write to a single background thread.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            // With core size 0, at most one thread and zero keep-alive, the one worker thread ends
            // as soon as it goes idle.
            new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, queue).execute(new ProfileInstallRunnable(context, 1));
            break;
         default:
            ProfileInstaller.writeProfile(context);
      }

   }

}
