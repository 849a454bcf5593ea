package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

/**
 * Stores an activity result and delivers it later in onResume rather than in onActivityResult; a
 * requestCode of -1 means nothing is pending.
 */
public abstract class ActivityResultFragment extends Fragment {
    public int requestCode = -1;
    public int resultCode;
    public Intent resultData;
    public LifecycleDetacher lifecycleObserver;

    public void onResultReceived(int requestCode, int resultCode, Intent data) {
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ComponentActivity currentActivity = getActivity();
        if (currentActivity != null) {
            // The observer is registered only when an activity is present; onDetach removes it.
            LifecycleDetacher lifecycleObserver = new LifecycleDetacher(this);
            currentActivity.getLifecycle().addObserver(lifecycleObserver);
            this.lifecycleObserver = lifecycleObserver;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        int i = this.requestCode;
        if (i != -1) {
            // deliver the result stored by onActivityResult
            onResultReceived(i, this.resultCode, this.resultData);
            // Reset so the same result is delivered only once.
            this.requestCode = -1;
            this.resultData = null;
        }
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        LifecycleDetacher lifecycleObserver = this.lifecycleObserver;
        if (lifecycleObserver != null) {
            ComponentActivity activity = getActivity();
            if (null != activity) {
                activity.getLifecycle().removeObserver(lifecycleObserver);
            }
            this.lifecycleObserver = null;
        }
        super.onDetach();
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        // Only stored here; delivery waits for onResume.
        this.resultData = data;
        super.onActivityResult(requestCode, resultCode, data);
    }
}
