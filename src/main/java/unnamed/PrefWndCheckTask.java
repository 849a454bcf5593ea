/*
 * Answers a yes-or-no check about a PrefWnd. Type 0 asks isLargeCacheNotyEnabled; if that is
 * false, it also calls updateNotyIconDuringState before returning FALSE. Any other type asks
 * showNotification.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public final class PrefWndCheckTask implements ResultSupplier {
	public final PrefWnd wnd;
	public final int type;

	public PrefWndCheckTask(PrefWnd wnd, int type) {
		this.type = type;
		this.wnd = wnd;
	}

	@Override
	public Object invoke() {
		switch (type) {
			case 0:
				if (PrefWnd.isLargeCacheNotyEnabled(wnd)) {
					return Boolean.TRUE;
				}
				wnd.prefsHelper.updateNotyIconDuringState();
				return Boolean.FALSE;

			default:
				if (PrefWnd.showNotification(wnd)) {
					return Boolean.TRUE;
				}
				wnd.prefsHelper.getClass();
				return Boolean.FALSE;
		}
	}
}
