package unnamed;

import android.os.Bundle;
import android.os.Handler;

public abstract class BackgroundTask<Params, Progress, Result> extends ActivityResultFragment {
    public WeakFragmentRef taskFuture;

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public abstract void startWork();

    /**
     * startWork runs last, so it can rely on taskFuture already being set.
     */
    @Override
    public final void onCreate2(Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);
        prepareTask();
        new Handler();
        taskFuture = new WeakFragmentRef(this);
        startWork();
    }

    /**
     * Calling this before onCreate2 has run throws, because taskFuture is still null.
     */
    @Override
    public final void cancelTask() {
        cancelled = true;
        taskFuture.task.future.cancel(true);
    }

    public void onPostExecute(Result result) {
    }
}
