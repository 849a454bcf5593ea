package unnamed;

import java.lang.ref.WeakReference;

/**
 * A pending package-installer request: the activity or fragment that asked, held weakly, and the
 * request code its confirmation screen is started with.
 */
public final class RequestEntry {
    public final WeakReference ref;
    public final int requestCode;

    public RequestEntry(WeakReference ref, int requestCode) {
        this.ref = ref;
        this.requestCode = requestCode;
    }
}
