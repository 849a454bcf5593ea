/*
 * Status panel for reading the installed apps, driven by bus events: a ScanEventHandler event
 * shows it, an IdleEventHandler event hides it after a delay, and each AppStateHolder event
 * becomes the subtitle text. onStart sets the starting state from whether a ScanEventHandler event
 * is still sticky on the bus. AppStateHolder events are pooled, so the handler builds its text
 * first and only then clears and releases the event.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import java.util.Random;

import unnamed.AppStateHolder;
import unnamed.IdleEventHandler;
import unnamed.ScanEventHandler;
import unnamed.BaseApplication2;
import unnamed.BaseStatusFragment;
import unnamed.CommonUtils;
import unnamed.MultiTaskHolder;
import unnamed.NetworkUtils;
import unnamed.SafeEventBus;

public final class RetrieveAppsProgressFrg extends BaseStatusFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
        final CharSequence tt = getText(2131886339);
        if (titleView != null) {
        	titleView.setText(tt);
        }
        return view;
	}

	public void onEventMainThread(AppStateHolder event) {
        final String status;
        // messageBuilder is a static shared by every handler call, so it is created, filled and
        // read under the class lock.
        synchronized (AppStateHolder.class) {
            if (AppStateHolder.messageBuilder == null) {
                AppStateHolder.messageBuilder = new StringBuilder(64);
            }
            if (event.appInfo != null && event.count >= 0) {
                AppStateHolder.messageBuilder.setLength(0);
                // For example, a label of Maps with a count of 12 gives Maps (12).
                AppStateHolder.messageBuilder.append(event.appInfo.label).append(" (").append(event.count).append(')');
            } else if (event.count < 0) {
                // negative values are message codes
                AppStateHolder.messageBuilder.setLength(0);
                StringBuilder builder = AppStateHolder.messageBuilder;
                Random random = BaseApplication2.random;
                // The code is negated back to a positive number, so a count of -3 asks for message
                // 3.
                builder.append(CommonUtils.getMessage(NetworkUtils.getInstance(), -event.count));
            }
            // When appInfo is null and count is not negative, neither branch runs, so the previous
            // text is reused, or an empty string on first use, which then shows the fallback.
            status = AppStateHolder.messageBuilder.toString();
        }
        event.appInfo = null;
        // hand the event back to its pool
        MultiTaskHolder holder = AppStateHolder.sharedConfig;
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
			boolean empty = TextUtils.isEmpty(status);
			if (empty) {
				subtitleView.setText(2131886322);
			} else {
				subtitleView.setText(status);
			}
    	}
    }

    public void onEventMainThread(IdleEventHandler event) {
        hideWithDelay(false);
    }

    public void onEventMainThread(ScanEventHandler event) {
        show();
    }

	@Override
    public final void onStart() {
        super.onStart();

    	// A scan event that is still sticky means the apps are being read, so stay shown.
    	if (SafeEventBus.instance.getStickyEvent(ScanEventHandler.class) != null) {
    		show();
    	} else {
			hideWithDelay(true);
    	}
    }
}
