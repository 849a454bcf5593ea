/*
 * Runs under the transport runtime's SynchronizationGuard. execute casts the uploader's work
 * scheduler to JobInfoScheduler, so any other scheduler type throws ClassCastException, and it
 * returns null once scheduling has been requested.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Reschedules the upload for the given transport context with the next attempt number.
 */
public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    /**
     * The scheduled attempt is this value plus one, so 2 schedules 3, and false is passed as the
     * scheduler's last argument.
     */
    public final int attempt;

    public UploadCriticalSection(Uploader uploader, TransportContext transportContext, int attempt) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        ((JobInfoScheduler) uploader.workScheduler).schedule(transportContext, attempt + 1, false);
        return null;
    }
}
