/*
 * Callbacks for messages, refresh, and the destroy, start, stop, resume and pause stages.
 */
package unnamed;

public interface LifecycleCallbacks4 {

    public void onMessage(int what, String message);

    public void onDestroy2();

    public void onStart2();

    public void onStop2();

    public void onResume2();

    public void onPause2();

    public void onRefresh();
}
