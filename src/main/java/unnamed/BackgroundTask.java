/*
 * Abstract retained fragment that runs work outside the view lifecycle: onCreate keeps the
 * instance across configuration changes, wraps itself in a WeakFragmentRef and then calls
 * startWork. cancelTask sets the cancelled flag and cancels through that reference.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

public abstract class BackgroundTask<Params, Progress, Result> extends ActivityResultFragment {
    public WeakFragmentRef taskFuture;
    public boolean cancelled;

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public abstract void startWork();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before startWork so that work begun there belongs to a fragment instance that
        // survives recreation.
        setRetainInstance(true);
        new Handler();
        taskFuture = new WeakFragmentRef(this);
        startWork();
    }

    /**
     * Calling this before onCreate has run throws, because taskFuture is still null.
     */
    public final void cancelTask() {
        cancelled = true;
        taskFuture.binding.adapter.cancel(true);
    }

    public void onPostExecute(Result result) {
    }
}
