/*
 * A splash screen shown on app open. It inflates its layout with a transparent navigation bar and
 * disables closing by back press. It prepares a 900 ms decelerating progress animation, which is
 * cancelled in onDestroy. CreateAdManager returns null, and the rest of the work is a
 * CoroutineTask launched once the activity is resumed.
 */
package com.lorsaza.gphone.app2sd.misc;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.lorsaza.gphone.app2sd.R;

import unnamed.AdBaseWnd;
import unnamed.AdController;
import unnamed.CoroutineTask;
import unnamed.LifecycleLaunches;

public final class AdAppOpenSplashWnd extends AdBaseWnd {
	public static final int DEFAULT_MODE = 0;
	public ObjectAnimator progressAnimator;

	@Override
	public final AdController CreateAdManager() {
		return null;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.app_open_splash_wnd);
		}
		catch (Exception e) {
			// If the layout fails to inflate, the activity finishes before any requireView lookup
			// can run against a missing view.
			finish();
			return;
		}
		{
			final View v = requireView(R.id.root);
			ShowTransparentNavigationBar(v, v);
		}
		SetBackPressToCloseWndDisabled(true);

		// Progress animation.
		final ProgressBar bar = (ProgressBar) requireView(R.id.adLoadingProgressBar);
		bar.setIndeterminate(false);
		// ofInt animates the bar through its setProgress setter from 0 to 100. It is only
		// configured here, not started.
		progressAnimator = ObjectAnimator.ofInt(bar, "progress", 0, 100);
		progressAnimator.setDuration(900L);
		progressAnimator.setInterpolator(new DecelerateInterpolator());
		LifecycleLaunches.launchResumed(this, new CoroutineTask(this, null, 0));
	}

	@Override
	public final void onDestroy() {
		final Animator animator = progressAnimator;
		if (animator != null) {
			animator.cancel();
		}
		// Clearing the field drops the reference to the bar, so the destroyed activity's views are
		// not held.
		progressAnimator = null;

		super.onDestroy();
	}
}
