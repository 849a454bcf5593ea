/*
 * Warns the user when the system setting that finishes every activity on leaving it is turned on,
 * and offers to open the settings screen. startForResultIfNeeded reads the global setting and
 * starts this activity with "dt" set to 1 only when the setting is non-zero. onCreate shows the
 * confirmation dialog. onWarning opens settings with request 100, and on return the result is set
 * to RESULT_OK. onError just finishes, leaving RESULT_CANCELED.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.lorsaza.gphone.app2sd.R;

import unnamed.NoAdsActivity;
import unnamed.AlertDialogFragment;
import unnamed.BaseWindowActivity;
import unnamed.StringEventListener;
import unnamed.StyledAlertDialogFragment;

public final class OpenDlgWnd extends NoAdsActivity implements
		StringEventListener {

	public static boolean startForResultIfNeeded(BaseWindowActivity act,
			int requestCode) {
		// 未开启“不保留活动”时无需提示
		try {
			// A missing setting reads as 0, and any exception also returns false, so the caller
			// carries on as if no prompt were needed; true means a result will arrive at
			// requestCode.
			if (Settings.Global.getInt(act.getContentResolver(),
					Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 0) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		Intent it = new Intent(act, OpenDlgWnd.class);
		it.putExtra("dt", 1);
		act.startActivityForResult(it, requestCode);
		return true;
	}

	@Override
	public final void onActivityResultFragments(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResultFragments(requestCode, resultCode, data);
		// The settings screen's own result code is ignored; returning from it is enough to report
		// RESULT_OK.
		if (requestCode == 100) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
		ShowTransparentNavigationBar(null, null);
		// Every exit other than coming back from settings therefore reports RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		Intent it = getIntent();
		int dlg_type = it.getIntExtra("dt", 0);
		if (dlg_type == 1) {
			// 提示关闭“开发者选项” - “不保留活动”选项
			AlertDialogFragment
					.show(this,
							"dont_kill_act_dlg",
							null,
							getString(R.string.msg_not_finish_activity),
							getString(android.R.string.ok),
							getString(android.R.string.cancel),
							new StyledAlertDialogFragment());
		} else {
			// Any other "dt", including a missing one read as 0, closes at once with no dialog.
			finish();
		}
	}

	@Override
	public final void onError(String code) {
		if ("dont_kill_act_dlg".equals(code)) {
			finish();
		}
	}

	@Override
	public final void onWarning(String code) {
		if ("dont_kill_act_dlg".equals(code)) {
			try {
				startActivityForResult(new Intent(
						Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 100);
			} catch (Exception ex) {
				// Falls back to the main settings screen when the development settings one cannot
				// be started; both use 100, so the same result path applies.
				startActivityForResult(new Intent(Settings.ACTION_SETTINGS),
						100);
			}
		}
	}
}
