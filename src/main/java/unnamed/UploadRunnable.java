/*
 * Runs one upload attempt for a transport context. Under the guard, it first runs a cleanup step
 * on the event store. It then uploads directly if a connected network exists, and otherwise runs a
 * rescheduling step under the guard. If the guard throws SynchronizationException, the job
 * scheduler is asked for the next attempt instead. The callback runs after every path, including
 * the early return.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadRunnable implements Runnable {
   public final TransportContext transportContext;
   public final int attemptNumber;
   public final Runnable callback;
   public final Uploader uploader;

   public UploadRunnable(Uploader uploader, TransportContext transportContext, int attemptNumber, Runnable callback) {
      this.uploader = uploader;
      this.transportContext = transportContext;
      this.attemptNumber = attemptNumber;
      this.callback = callback;
   }

   public void run() {
      TransportContext context = this.transportContext;
      int attempt = this.attemptNumber;
      Runnable callback = this.callback;
      Uploader uploader = this.uploader;
      // The guard is cast to SQLiteEventStore below, so it must be of that type.
      SynchronizationGuard guard = uploader.鐹;

      try {
         EventStore store = uploader.髍;
         LambdaDownloadLoop cleanUp = new LambdaDownloadLoop(24, store);
         ((SQLiteEventStore)guard).贕(cleanUp);
         // getActiveNetworkInfo returns null when no network is active, and that case counts as
         // offline.
         NetworkInfo activeNetworkInfo = ((ConnectivityManager)uploader.case_.getSystemService("connectivity")).getActiveNetworkInfo();
         if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // The return still passes through finally, so the callback runs after the upload.
            uploader.case_(context, attempt);
            return;
         }

         // no network: schedule the next attempt inside the critical section
         UploadCriticalSection reschedule = new UploadCriticalSection(uploader, context, attempt);
         ((SQLiteEventStore)guard).贕(reschedule);
      } catch (SynchronizationException e) {
         // The failed attempt is rescheduled one number higher: a failure on attempt 2 schedules
         // attempt 3, with false as the last argument.
         WorkScheduler scheduler = uploader.籩;
         ((JobInfoScheduler)scheduler).case_(context, attempt + 1, false);
      } finally {
         callback.run();
      }

   }
}
