/*
 * Status panel for the app size calculation, driven by bus events: a CalcStartEvent shows it, a
 * CalcFinishedEvent hides it after a delay, and each PairKey event writes its key into the
 * subtitle. onStart sets the starting state from whether a CalcStartEvent is still sticky on the
 * bus.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import unnamed.CalcFinishedEvent;
import unnamed.CalcStartEvent;
import unnamed.BaseStatusFragment;
import unnamed.MultiTaskHolder;
import unnamed.PairKey;
import unnamed.SafeEventBus;

public final class GetAppsSizeProgressFrg extends BaseStatusFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
        final CharSequence tt = getText(2131886343);
        if (titleView != null) {
        	titleView.setText(tt);
        }
        return view;
	}

    public void onEventMainThread(PairKey event) {
		// The key is copied out and the field cleared before the event goes back to the pool, so a
		// reused PairKey cannot carry a stale key and the subtitle code below uses only the local
		// copy.
		String file = event.key;
		event.key = null;
		// hand the event back to its pool
		MultiTaskHolder holder = PairKey.pool;
		if (holder != null) {
			Pools.SynchronizedPool pool = (Pools.SynchronizedPool) holder.target;
			if (pool != null) {
				try {
					pool.release(event);
				} catch (IllegalStateException e) {
					// already in the pool
				}
			}
		}

    	if (subtitleView != null) {
			boolean empty = TextUtils.isEmpty(file);
			// A null or empty key shows the fallback string resource instead of a blank subtitle.
			if (empty) {
				subtitleView.setText(2131886322);
			} else {
				subtitleView.setText(file);
			}
    	}
    }

    public void onEventMainThread(CalcFinishedEvent event) {
        hideWithDelay(false);
    }

    public void onEventMainThread(CalcStartEvent event) {
        show();
    }

    @Override
    public final void onStart() {
        super.onStart();

    	// A start event that is still sticky means the sizes are being calculated, so stay
    	// shown rather than hide.
    	if (SafeEventBus.instance.getStickyEvent(CalcStartEvent.class) != null) {
    		show();
    	} else {
    		hideWithDelay(true);
    	}
    }
}
