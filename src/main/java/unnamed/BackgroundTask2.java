/*
 * Adapts an AsyncTask to a DelegatingCallback. The worker-thread work goes to the callback's
 * delegate through runWith, and each main-thread hook (pre-execute, progress, result, cancel)
 * forwards to one callback method. publish exposes publishProgress so callers can push values that
 * arrive in onEvent.
 */
package unnamed;

import android.os.AsyncTask;

public final class BackgroundTask2 extends AsyncTask {
    public final DelegatingCallback callbacks;

    public BackgroundTask2(DelegatingCallback cb) {
        this.callbacks = cb;
    }

    @Override
    public final Object doInBackground(Object... args) {
        // Runs on the worker thread; whatever runWith returns becomes the argument of
        // onPostExecute.
        return callbacks.delegate.runWith(args);
    }

    @Override
    public final void onCancelled() {
        callbacks.onReset();
    }

    @Override
    public final void onPostExecute(Object result) {
        callbacks.onResult(result);
    }

    @Override
    public final void onPreExecute() {
        callbacks.start();
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        callbacks.onEvent(values);
    }

    public final void publish(Object... progress) {
        publishProgress(progress);
    }
}
