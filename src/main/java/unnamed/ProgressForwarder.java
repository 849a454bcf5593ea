/*
 * Forwards each onProgress value to the progressListener of the wrapped AdLoadListener. Both mode
 * branches make the same call, so the mode does not change the behavior.
 */
package unnamed;

public final class ProgressForwarder implements ProgressListener {
    public final int mode;
    public final AdLoadListener listener;

    public ProgressForwarder(AdLoadListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onProgress(float progress) {
        int mode = this.mode;
        AdLoadListener listener = this.listener;
        switch (mode) {
            case 0:
                listener.progressListener.onProgress(progress);
                return;
            default:
                listener.progressListener.onProgress(progress);
                return;
        }
    }
}
