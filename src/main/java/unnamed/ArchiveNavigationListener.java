/*
 * Forwards action-bar navigation selections to the archive window's page sync with the chosen
 * index and always reports the event as handled.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;

import com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd;

public final class ArchiveNavigationListener implements ActionBar.OnNavigationListener {
	public final ArchiveAppsWnd wnd;

	public ArchiveNavigationListener(ArchiveAppsWnd wnd) {
		super();
		this.wnd = wnd;
	}

	@Override
	public boolean onNavigationItemSelected(int index, long itemId) {
		ArchiveAppsWnd.syncPageSelection(wnd, index);
		return true;
	}
}
