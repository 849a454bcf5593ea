/*
 * One-shot global-layout listener: on the first layout pass after it is registered, it unregisters
 * itself and then calls the pager's 虆 and 髍 with values taken from 鑈 and 醼.getCurrentItem().
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class AwoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final com.astuetz.viewpager.extensions.awo pager;
	public final ViewTreeObserver observer;

	public AwoLayoutListener(final com.astuetz.viewpager.extensions.awo pager, final ViewTreeObserver observer) {
		this.pager = pager;
		this.observer = observer;
	}

	@Override
	public final void onGlobalLayout() {
		// A ViewTreeObserver can stop being alive once its view's tree changes, so the stored one
		// is swapped for the pager's current observer before unregistering.
		ViewTreeObserver viewTreeObserver = this.observer;
		if (!viewTreeObserver.isAlive()) {
			viewTreeObserver = this.pager.getViewTreeObserver();
		}
		if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
			viewTreeObserver.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
		}
		// This call gets the old 鑈 and the current item, because the next line only then
		// overwrites 鑈 with the current item.
		this.pager.虆(this.pager.鑈, this.pager.醼.getCurrentItem());
		com.astuetz.viewpager.extensions.awo.髍(this.pager, this.pager.鑈 = this.pager.醼.getCurrentItem(), 0);
	}
}
