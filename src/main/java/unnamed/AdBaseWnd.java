package unnamed;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

/**
 * Base of the full-screen ad windows. They show no banner of their own, so each subclass answers
 * CreateAdManager with its own manager or null.
 */
public abstract class AdBaseWnd extends blBaseGgFrgWnd {
}
