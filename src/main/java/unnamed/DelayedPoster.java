/*
 * Posts a window task to run either as soon as possible or after a given delay.
 */
package unnamed;

public interface DelayedPoster {
    void Post(BaseWndTask task);

    void PostDelayed(BaseWndTask task, long time);
}
