/*
 * A one-shot window-attach listener that, when fired, unregisters itself from searchView and then
 * changes the soft keyboard for focusView. The type is fixed by which constructor is used: type 1
 * requests focus and shows the keyboard, and type 0 hides it. Detaching has no effect.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

public final class AttachListener implements View.OnAttachStateChangeListener {
	public final int type;
	public final FragmentActivity activity;
	public final SearchView searchView;
	public final SearchView focusView;

	/**
	 * Argument order (searchView, focusView, activity) gives type 1, the focus-and-show behaviour.
	 */
	public AttachListener(final SearchView searchView, final SearchView focusView, final FragmentActivity activity) {
		super();
		this.type = 1;
		this.searchView = searchView;
		this.focusView = focusView;
		this.activity = activity;
	}

	private void onAttachedNoop(final View view) {
	}

	private void onDetachedNoop(final View view) {
	}

	@Override
	public final void onViewAttachedToWindow(final View viewx) {
		switch (type) {
			case 0:
				// Removing the listener first means each registration acts on only one attach,
				// even if the view is later re-attached.
				searchView.removeOnAttachStateChangeListener(this);
				new WindowInsetsControllerCompat(activity.getWindow(), focusView).hide(WindowInsetsCompat.Type.ime());
				return;
			default:
				searchView.removeOnAttachStateChangeListener(this);
				// The keyboard is shown only when focusView actually took focus; if requestFocus
				// returns false, nothing else happens.
				if (focusView.requestFocus()) {
					new WindowInsetsControllerCompat(activity.getWindow(), focusView).show(WindowInsetsCompat.Type.ime());
				}
				return;
		}
	}

	@Override
	public final void onViewDetachedFromWindow(final View viewx) {
		final int kind = type;
	}

	/**
	 * Argument order (searchView, activity, focusView) gives type 0, which only hides the
	 * keyboard.
	 */
	public AttachListener(final SearchView searchView, final FragmentActivity activity, final SearchView focusView) {
		super();
		this.type = 0;
		this.searchView = searchView;
		this.activity = activity;
		this.focusView = focusView;
	}
}
