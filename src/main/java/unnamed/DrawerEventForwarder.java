/*
 * Relays DrawerLayout callbacks to the owning DrawerActivity: each event goes first to its
 * drawerToggle, then to the activity's own open and close hooks, while slide and state changes
 * keep the stored offset and status bar color in step.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer event forwarder.
 * Delegates all events to the owning DrawerActivity.
 */
public final class DrawerEventForwarder implements DrawerLayout.DrawerListener {
	public final DrawerActivity owner;

	public DrawerEventForwarder(DrawerActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onDrawerOpened(View drawer) {
		owner.drawerToggle.onDrawerOpened(drawer);
		owner.OnLeftDrawerOpened(drawer);
		View v = owner.getDrawerLayout();
		if (v != null) {
			v.requestFocus();
		}
	}

	@Override
	public final void onDrawerSlide(View drawerView, float slideOffset) {
		owner.drawerOffset = slideOffset;
		owner.drawerToggle.onDrawerSlide(drawerView, slideOffset);
		owner.updateStatusBarColor();
	}

	@Override
	public final void onDrawerClosed(View drawer) {
		owner.drawerToggle.onDrawerClosed(drawer);
		owner.OnLeftDrawerClosed(drawer);
	}

	@Override
	public final void onDrawerStateChanged(int newState) {
		// The color is captured only when motion starts with the drawer fully closed (offset 0),
		// so the saved color is the one shown while closed rather than one from mid-slide.
		if (owner.drawerOffset == 0 && (newState == DrawerLayout.STATE_DRAGGING
				|| newState == DrawerLayout.STATE_SETTLING)) {
			owner.scrimColorOpen = StatusBarUtils.getStatusBarColor(owner);
		}
		owner.updateStatusBarColor();
	}
}
