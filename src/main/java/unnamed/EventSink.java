/*
 * Adapts a single untyped target to a few unrelated jobs: asking a fragment's host activity to
 * accept the fragment, sending billing events through a transport unless closed, and appending
 * characters to a task handler's buffer.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzkh;

/**
 * target holds a different type depending on the method: a BaseFragment, a Transport or a
 * TaskHandler. Each method casts it, so calling a method whose type doesn't match throws
 * ClassCastException.
 */
public class EventSink {

    public Object target;
    public boolean closed;

    public EventSink() {
    }

    public void onAttach() {
    }

    public boolean notifyActivity() {
        BaseFragment fragment = (BaseFragment) this.target;
        FragmentActivity activity = fragment.getHostActivity();
        // False when the fragment has no host activity or the host does not implement ItemFilter;
        // otherwise the filter's verdict on this fragment.
        return activity != null && activity instanceof ItemFilter ? ((ItemFilter) activity).accept(fragment) : false;
    }

    public void onDetach() {
    }

    public void reset() {
        this.closed = false;
    }

    public void sendEvent(zzkh event) {
        // A closed sink drops the event, and the transport is not touched.
        if (this.closed) {
            int processors = zzc.zza;
            Log.isLoggable("BillingLogger", 5);

        } else {
            // Send failures are caught here, so callers never see them.
            try {
                ((Transport) this.target).send(Event.ofData(event));
            } catch (Throwable e) {
                int processors = zzc.zza;
                Log.isLoggable("BillingLogger", 5);
            }

        }
    }

    public void appendChar(char c) {
        TaskHandler handler = (TaskHandler) this.target;
        // Capacity for one more char is requested at the current count before the write, and the
        // write then advances count.
        handler.ensureCapacity(handler.count, 1);
        ((char[]) handler.payload)[handler.count++] = c;
    }
}
