/*
 * Base activity for the app's top-level windows. Static helpers choose the window class from a
 * stored preference and start it, and each instance moves a numbered step counter forward through
 * StartupStep runnables handed to Post. onCreate sets flagHolder.enabled only once the layout
 * inflates, and onActivityResultFragments and onDestroy do their work only while it is true.
 * Request codes 100, 101 and 103 post an IncrementRunnable after 600 ms. Request code 102, the
 * ConfirmDialogFragment dismissal, onCleared and showRandomDialog move on by posting step + 1.
 * updateStep accepts a step only if it does not go backwards, then refreshes the counter label and
 * restarts the skip button's countdown.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.dash.DashboardWnd;
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.google.android.material.resources.MaterialAttributes;

import java.util.Random;

import kotlinx.coroutines.Job;

public abstract class AppHostActivity extends BaseWindowActivity 
implements ActivityAware, ToggleListener, AdManagerProvider {
	
	/**
	 * Intent extra keys. swKey carries the nonzero sw value from launchActivity, and edKey is
	 * built from swKey and ".ed" for the optional Bundle.
	 */
	public static final String swKey = AppHostActivity.class.getName() + ".sw";
	public static final String edKey = ConcatHashUtils.concat2(swKey, ".ed");
	
	/**
	 * Saved-state keys that onSaveInstanceState writes step and canAdvance under.
	 */
	public static final String stepKey = AppHostActivity.class.getName() + ".step";
	
	public static final String csaoaKey = AppHostActivity.class.getName() + 
			".csaoa";
	
	/**
	 * handler is released in onDestroy and receives messages 100 and 101. counterView shows the
	 * current step, and buttonHolder holds the skip button and its countdown job.
	 */
	public WeakActivityHandler handler;
	public TextView counterView;
	public FlagHolder flagHolder;
	public ObjectAnimator animator;
	public int step;
	public ButtonHolder buttonHolder;
	public boolean canAdvance;
	public PrefFragmentBase prefFragment;
	
	/**
	 * Passes sw 0 and a null bundle, so launchActivity adds neither extra.
	 */
	public static void launch(final Context ctx) {
		launchActivity(ctx, 0, null);
	}
	
	/**
	 * A zero sw and a null ed are left out of the intent. FLAG_ACTIVITY_CLEAR_TOP brings an
	 * existing instance of the chosen window to the top. Android requires FLAG_ACTIVITY_NEW_TASK
	 * when starting from a Context that is not an Activity.
	 */
	public static void launchActivity(final Context ctx, int sw, Bundle ed) {
		final Intent it = new Intent(ctx, getLauncherClass(ctx));
		if (0 != sw) {
			it.putExtra(swKey, sw);
		}
		if (null != ed) {
			it.putExtra(edKey, ed);
		}
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!(ctx instanceof Activity)) {
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(it);
	}
	
	/**
	 * When ads are enabled, this defers to LicWnd.startIfEnabled and stops. Otherwise it opens the
	 * store page, and if no app handles the market URI it shows a dialog with only an OK button.
	 */
	public static void showUpgrade(final AppHostActivity act) {
		if (AdsState.INSTANCE.enabled.get()) {
			LicWnd.startIfEnabled(act);
			return;
		}
		Random random = RandomSource.RANDOM;
		ProductInfo.getInstance();
		final Uri uri = Uri.parse("market://details?id=com.example.app.pro");
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
		try {
			act.startActivity(it);
		} catch (ActivityNotFoundException e) {
			DialogBuilders.createDialogBuilder(act).setTitle(2131886772).setMessage(2131886771)
					.setPositiveButton(android.R.string.ok, null).show();
		}
	}
	
	/**
	 * The step changes later, when the posted StartupStep runs, not during this call.
	 */
	public final void advanceStep() {
		postStep(step + 1);
	}
	
	@Override
	public final void onActivityResultFragments(final int requestCode, int result, Intent data) {
		// Does nothing when setContentView failed in onCreate.
		if (false == this.flagHolder.enabled) {
			return;
		}
		
		// Codes 100 and 101 always advance after 600 ms. Code 103 advances only on RESULT_OK and
		// closes the window on any other result.
		if (requestCode == 100) {
			handler.postDelayed(new IncrementRunnable(this, 0), 600L);
			
		} else if (requestCode == 103) {
			if (result == Activity.RESULT_OK) {
				handler.postDelayed(new IncrementRunnable(this, 1), 600L);
			} else {
				finish();
			}
			
		} else if (requestCode == 101) {
			handler.postDelayed(new IncrementRunnable(this, 2), 600L);
			
		} else if (requestCode == 102) {
			// adFree is cleared first and set again only for result 3. Every result code
			// advances one step.
			AdsState.INSTANCE.adFree.set(false);
			if (result == 3) {
				AdsState.INSTANCE.adFree.set(true);
				advanceStep();
			} else if (result == 2) {
				advanceStep();
			} else {
				advanceStep();
			}
		}
	}
	
	/**
	 * Maps the stored index to a window class. Index 2 and any value outside 0 to 6 keep
	 * ManageAllAppsWnd. For example, index 4 gives FreezeAppsWnd.
	 */
	public static Class getLauncherClass(final Context ctx) {
		Class ret = ManageAllAppsWnd.class;
		final int def_top_wnd = PrefWnd.getDefaultTopWndIndex(ctx);
		switch (def_top_wnd) {
		case 0: {
			ret = DashboardWnd.class;
			break;
		}
		case 1: {
			ret = ShowAppsOfGroupsWnd.class;
			break;
		}
		case 2: {
			// keeps the default
			break;
		}
		case 3: {
			ret = MoveAppsWnd.class;
			break;
		}
		case 4: {
			ret = FreezeAppsWnd.class;
			break;
		}
		case 5: {
			ret = HideAppsWnd.class;
			break;
		}
		case 6: {
			ret = ArchiveAppsWnd.class;
			break;
		}
		}
		return ret;
	}
	
	/***
	 * @return true if this is launcher activity
	 */
	public static boolean isLauncherActivity(final Activity act) {
		// Compares full class names, so the result is true only when act's own class is exactly
		// the configured window, not a subclass of it.
		final String short_name = getLauncherClass(act).getName();
		return act.getClass().getName().equals(short_name);
	}
	
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		FlagHolder flag_holder = new FlagHolder();
		new LifecycleScopeObserver(this);
		final int[] theme_res = ThemeAttributes.attrValueHolder;
		MaterialAttributes.resolveBoolean(this, 2130969380, false);
		
		// flagHolder is assigned before super.onCreate, so the field is already set while the base
		// class runs.
		this.flagHolder = flag_holder;
		
		super.onCreate(savedInstanceState);
		
		final FlagHolder holder = this.flagHolder;
		DispatchLambda dispatch = new DispatchLambda(this, savedInstanceState, 1);
		SuspendFunctionRef content_ref = new SuspendFunctionRef(2, dispatch, SetContentView.class, "suspendConversion0",
				"SetContentView$suspendConversion0(Lkotlin/jvm/functions/Function1;Landroid/view/View;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
				0, 1);
		// enabled stays false until the layout inflates. On failure the activity finishes and
		// returns before ContentViewTask is launched, so onDestroy later skips its cleanup.
		holder.enabled = false;
		try {
			setContentView(2131493670);
			holder.enabled = true;
		} catch (Exception e) {
			finish();
			return;
		}
		// Launched in the lifecycle scope on the UI dispatcher, so the task is cancelled when this
		// activity is destroyed.
		CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), AppDispatchers.UI, 0, new ContentViewTask(content_ref, this, null, 0), 2);
	}
	
	@Override
	public final void onDestroy() {
		final FlagHolder flag_holder = this.flagHolder;
		// The animator is cancelled and cleared. After release, message 101 is scheduled for 1346
		// ms later in debuggable builds, or when the signing signature is missing or its hash
		// differs from the fixed value.
		if (flag_holder.enabled) {
			AppActivityHelper.getInstance().unregister(this);
			
			final Animator anim = this.animator;
			if (null != anim) {
				anim.cancel();
				this.animator = null;
			}
			
			if (null != this.handler) {
				this.handler.release();
				if (0 == (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
					Signature sig = PackageInfoUtils.getSignature(PackageUtils.getPackageManager(this), getPackageName());
					if ((null == sig) || (sig.hashCode() != -1105923880)) {
						this.handler.sendEmptyMessageDelayed(101, 1346L);
					}
				} else {
					this.handler.sendEmptyMessageDelayed(101, 1346L);
				}
			}
		}
		// Uses the app-wide scope on the background dispatcher, so this task outlives the
		// activity.
		if (AdConfig.enabled) {
			CoroutineLauncher.launch(AppScope.INSTANCE, AppDispatchers.BACKGROUND, 0, new MultiStepSuspendLambda(2, null, 0), 2);
		}
		super.onDestroy();
	}
	
	@Override
	public final AdController CreateAdManager() {
		// These windows supply no ad controller.
		return null;
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// step and canAdvance are saved under their keys so they can be restored.
		outState.putInt(stepKey, step);
		outState.putBoolean(csaoaKey, canAdvance);
	}
	
	
	/**
	 * Returns false for a lower step. An equal step is accepted and refreshes again. For example,
	 * with step at 3, updateStep(2) returns false and updateStep(3) returns true. The previous
	 * countdown job is cancelled first, so only one runs, and the button stays disabled while a
	 * new SkipCountdownTask counts v = max(3, 3) = 3.
	 */
	public final boolean updateStep(int new_step) {
		if (new_step < step) {
			return false;
		}
		
		step = new_step;
		if (null != counterView) {
			String s = this.getString(2131886249);
			s += " (#" + step + ")";
			counterView.setText(s);
		}
		final ButtonHolder delayed_btn = this.buttonHolder;
		if (null != delayed_btn) {
			final Job job = delayed_btn.pendingTask;
			if (null != job) {
				job.cancel(null);
			}
			delayed_btn.pendingTask = null;
			final View button = (Button) delayed_btn.button;
			button.setVisibility(delayed_btn.visibility);
			button.setEnabled(false);
			int v = 3;
			v = Math.max(3, v);
			delayed_btn.pendingTask = CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0,
					new SkipCountdownTask(delayed_btn, v, null), 3);
		}
		return true;
	}
	
	@Override
	public final void onToggled(boolean sw) {
		// Views of the "guc" dialog are restored only while the window is valid and not finishing.
		if (!this.IsWndInvalid() && false == isFinishing()) {
			final FragmentManager fm = getSupportFragmentManager();
			final RandomChoiceDialog dlg = (RandomChoiceDialog) fm.findFragmentByTag("guc");
			if (null != dlg) {
				dlg.restoreViews();
			}
		}
	}
	
	public final void postStep(int step) {
		Post(new StartupStep(this, this, step));
	}
	
	/**
	 * Returns false when finishing, and also finishes the activity first if the window is invalid.
	 * If the dialog was already shown or a "guc" fragment exists, it advances instead of showing
	 * it again. Otherwise the result comes from showDialogSafely, for a dialog that cannot be
	 * cancelled.
	 */
	public final boolean showRandomDialog() {
		if (isFinishing()) {
			return false;
		}
		if (this.IsWndInvalid()) {
			finish();
			return false;
		}
		if (RandomChoiceDialog.dialogShown) {
			postStep(step + 1);
			return true;
		}
		
		final FragmentManager fm = getSupportFragmentManager();
		final RandomChoiceDialog dlg = (RandomChoiceDialog) fm.findFragmentByTag("guc");
		if (null != dlg) {
			postStep(step + 1);
			return true;
		}
		final RandomChoiceDialog df = new RandomChoiceDialog();
		df.setCancelable(false);
		return MiscUtils.showDialogSafely(this, df, fm, "guc");
	}
	
	/**
	 * Applies only while ads are enabled, nothing has been purchased and adFree is off, and the
	 * use count is at least 10. show_prob accepts any such count. Otherwise, below 30 the count
	 * must leave remainder 3 when divided by 7 (10, 17, 24), and from 30 on it must be a multiple
	 * of 20 (40, 60).
	 */
	public final boolean shouldShowRating(boolean show_prob) {
		final AdsState state = AdsState.INSTANCE;
		if (state.enabled.get() && !state.purchased.get() && !state.adFree.get()) {
			String pref_tag = PrefWnd.componentExtra;
			final int use_count = PrefUtils.getPrefs(this).getInt("app_use_count", 0);
			if (use_count >= 10 && (show_prob || (use_count >= 30 ? use_count % 20 == 0 : 3 == use_count % 7))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Message 100 is sent at once unless the use count is at least 20 and a multiple of 10, the
	 * cached build-tag check holds and the signature hash differs from the fixed value. In that
	 * case it waits 180000 ms. For example, a count of 25 gives a delay of 0.
	 */
	public final void scheduleRatingPrompt() {
		String pref_tag = PrefWnd.componentExtra;
		final int use_count = PrefUtils.getPrefs(this).getInt("app_use_count", 0);
		final long delay = use_count >= 20 && use_count % 10 == 0 && PackageUtils.isBuildTagCached()
				&& PackageUtils.getSignature(this).hashCode() != -1105923880 ? 180000L : 0L;
		handler.sendEmptyMessageDelayed(100, delay);
	}
	
	/**
	 * Only a dismissed ConfirmDialogFragment, matched by class name, advances the step.
	 */
	public final void onFragmentDismissed(final String frg_class_name) {
		int mode = ConfirmDialogFragment.DEFAULT_MODE;
		if (ConfirmDialogFragment.class.getName().equals(frg_class_name)) {
			advanceStep();
		}
	}

	@Override
	public final void onCleared() {
		postStep(step + 1);
	}
}
