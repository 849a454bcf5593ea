package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed Play task: kind 11 the request for the app's update info.
 */
public final class TaskCallback implements OnFailureListener {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        ActivityProvider.logError("failed to get app update info", e);
    }
}
