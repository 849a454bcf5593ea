/*
 * Shows a progress overlay with a status message for a batch root command run, driven by events
 * from SafeEventBus. Start-type events clear the message and show the overlay. Per-item events
 * update the message only when their flag is set. Result events set a result message and hide the
 * overlay after a delay. The fragment registers in onCreate and unregisters in onDestroy, onResume
 * resyncs visibility from sticky start events, and the message survives recreation through the
 * saved instance state.
 */
package com.lorsaza.gphone.app2sd.root;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Random;

import com.lorsaza.gphone.app2sd.R;

import unnamed.AppContext;
import unnamed.AppInfo;
import unnamed.AppInfoItem;
import unnamed.AppEntry2;
import unnamed.BaseFragment;
import unnamed.BillingUtils;
import unnamed.ConfigEntry;
import unnamed.PendingTaskEvent;
import unnamed.DispatchRunnable3;
import unnamed.BatchFinishedEvent;
import unnamed.SafeEventBus;
import unnamed.EventType;
import unnamed.NameIndex;
import unnamed.BaseApplication2;
import unnamed.ResultHolder2;
import unnamed.SettingsEvent;
import unnamed.StatusEvent;
import unnamed.NameIndexPair;
import unnamed.ViewUtils;
import unnamed.ThemeAttributes;

public class RootBatchCmdProgressFrg extends BaseFragment {
	public static final String MESSAGE_KEY = RootBatchCmdProgressFrg.class.getName() + ".lm";

	public TextView messageView;
	public View progressRoot;
	public String message;
	/**
	 * Tracks whether the overlay is meant to be visible; show and hide return early when nothing
	 * would change, so repeated events do not post more delayed hides.
	 */
	public boolean progressShown;

	public final void hideProgress(boolean immediately) {
		if (!progressShown)
			return;

		if (progressRoot != null) {
			if (immediately) {
				progressRoot.setVisibility(View.GONE);
			} else {
				// Posts View.GONE with this fragment to DispatchRunnable3 one second later, so the
				// result message stays readable briefly.
				progressRoot.postDelayed(new DispatchRunnable3(View.GONE, this), 1 * DateUtils.SECOND_IN_MILLIS);
			}
			progressShown = false;
		}
	}

	public final void showProgress() {
		if (progressShown)
			return;
		if (progressRoot != null) {
			progressRoot.setVisibility(View.VISIBLE);
			progressShown = true;
		}
	}

	public void onEventMainThread(AppInfo event) {
		// Per-item progress events change the text only when their flag is set, and never touch
		// visibility.
		if (event.enabled) {
			Random random = BaseApplication2.random;
			setMessage(AppContext.getInstance().getString(R.string.trace_load_applications, event.text));
		}
	}

	public void onEventMainThread(ConfigEntry event) {
		if (event.enabled) {
			Random random = BaseApplication2.random;
			setMessage(AppContext.getInstance().getString(R.string.trace_load_configuration_entry, event.label));
		}
	}

	public void onEventMainThread(AppEntry2 event) {
		if (event.enabled) {
			Random random = BaseApplication2.random;
			setMessage(AppContext.getInstance().getString(R.string.trace_load_batch_entry, event.path));
		}
	}

	/**
	 * Result events format their numeric field into the message and start a delayed hide.
	 */
	public void onEventMainThread(ResultHolder2 event) {
		Random random = BaseApplication2.random;
		setMessage(AppContext.getInstance().getString(R.string.trace_sync_service_bind_result1, Integer.toString(event.code)));
		hideProgress(false);
	}

	public void onEventMainThread(NameIndex event) {
		Random random = BaseApplication2.random;
		setMessage(AppContext.getInstance().getString(R.string.msg_apk_import_failed, Integer.toString(event.index)));
		hideProgress(false);
	}

	public void onEventMainThread(NameIndexPair event) {
		Random random = BaseApplication2.random;
		setMessage(AppContext.getInstance().getString(R.string.trace_load_arsc, Integer.toString(event.index)));
		hideProgress(false);
	}

	public void onEventMainThread(AppInfoItem event) {
		if (event.selected) {
			Random random = BaseApplication2.random;
			setMessage(AppContext.getInstance().getString(R.string.trace_unable_to_read_apk, event.path));
		}
	}

	public void onEventMainThread(BatchFinishedEvent event) {
		Random random = BaseApplication2.random;
		setMessage(AppContext.getInstance().getString(R.string.trace_sync_service_bind_result, Integer.toString(event.code)));
		hideProgress(false);
	}

	/**
	 * Each of these four event types marks a run starting: the old message is cleared and the
	 * overlay shown; onResume checks the same four types as sticky events.
	 */
	public void onEventMainThread(EventType event) {
		setMessage(null);
		showProgress();
	}

	public void onEventMainThread(SettingsEvent event) {
		setMessage(null);
		showProgress();
	}

	public void onEventMainThread(StatusEvent event) {
		setMessage(null);
		showProgress();
	}

	public void onEventMainThread(PendingTaskEvent event) {
		setMessage(null);
		showProgress();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SafeEventBus.instance.register(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// A sticky start event still held by the bus means a run is in progress, so the overlay is
		// shown; otherwise it is hidden at once with no delay.
		if (SafeEventBus.instance.getStickyEvent(PendingTaskEvent.class) != null
				|| SafeEventBus.instance.getStickyEvent(StatusEvent.class) != null
				|| SafeEventBus.instance.getStickyEvent(SettingsEvent.class) != null
				|| SafeEventBus.instance.getStickyEvent(EventType.class) != null) {
			showProgress();
		} else {
			hideProgress(true);
		}
	}

	/**
	 * Stores the text even before the view exists, so onCreateView and onSaveInstanceState can use
	 * it; null clears the view's text.
	 */
	public final void setMessage(String msg) {
		message = msg;
		if (messageView != null) {
			messageView.setText(msg);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		outState.putString(MESSAGE_KEY, message);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			message = savedInstanceState.getString(MESSAGE_KEY);
		}
		progressRoot = inflater.inflate(R.layout.progress, container, false);
		messageView = ViewUtils.findView(progressRoot, R.id.process_message);
		messageView.setText(message);
		// The inflated layout starts visible, so the flag is set to match, which lets onResume
		// hide it if no run is active.
		progressShown = true;

		// Theme color with its alpha reduced to 20%
		int themeColor = ThemeAttributes.getColor(getHostActivity(), 2130968923, -8355712);
		// Alpha is scaled and rounded: a fully opaque 255 becomes (int)(51.0 + 0.5) = 51.
		int finalColor = Color.argb((int) (Color.alpha(themeColor) * 0.2F + 0.5), Color.red(themeColor), Color.green(themeColor),
				Color.blue(themeColor));
		progressRoot.setBackgroundColor(finalColor);

		return progressRoot;
	}

	@Override
	public final void onDestroy() {
		SafeEventBus.instance.unregister(this);
		super.onDestroy();
	}
}
