/*
 * Hosts the setup flow: a window with a primary and a secondary button and a SetupViewModel whose
 * state walks through OnboardingStep values. The state starts from GET_STARTED, and computeState
 * skips forward past steps whose checks say they are not needed. advance moves one step on and
 * skips again, stopping at REQUEST_PERMISSION_DONE. Step fragments reach the buttons, contentView
 * and view model through this window's public fields. onDestroy clears shared caches and deletes
 * the network cache directory.
 */
package com.lorsaza.gphone.app2sd.setup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.app2sd.R;

import java.io.File;
import java.util.Random;

import unnamed.AdController;
import unnamed.AnalyticsManager;
import unnamed.AppContext;
import unnamed.AppUtils3;
import unnamed.BaseApplication2;
import unnamed.BaseWindowActivity;
import unnamed.CacheHolder2;
import unnamed.DefaultViewModelFactoryProvider5;
import unnamed.LambdaDispatcher;
import kotlin.Lazy;
import unnamed.ObserverWrapper;
import unnamed.OnboardingStep;
import unnamed.OwnerProvider;
import unnamed.CompositionCache;
import unnamed.ReflectionFactoryHolder;
import unnamed.RootUtils;
import unnamed.SetupHost;
import unnamed.StatusBarUtils;
import unnamed.StepClickListener;

public final class AppSetupWnd extends BaseWindowActivity implements SetupHost {

    public static final int DEFAULT_FLAG = 0;

    public static final class SetupViewModel extends ViewModel {
        /**
         * The first value is computed when the view model is built, so a fresh instance can
         * already be past GET_STARTED if its checks say those steps are not needed.
         */
        public final MutableLiveData<OnboardingStep> state =
                new MutableLiveData<>(computeState(OnboardingStep.GET_STARTED));

        // Moves forward past every step that no longer needs to be shown
        public static OnboardingStep computeState(OnboardingStep from) {
            final Random random = BaseApplication2.random;
            final BaseApplication2 baseApp = AppContext.getInstance();

            OnboardingStep step = from;
            // Each pass may replace the step, and the loop ends on the first pass that leaves it
            // unchanged, so skips can chain. Ordinals 0–1 jump to SHOW_DESC_DONE when no
            // description is needed, ordinals 2–3 jump to REQUEST_PERMISSION_DONE when needsSetup
            // is false, and any other ordinal stays as it is.
            while (true) {
                final OnboardingStep prev = step;
                final int ordinal = step.ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    if (!MessageFragment.sHelper.shouldShowSetupDescription(baseApp))
                        step = OnboardingStep.SHOW_DESC_DONE;
                } else if (ordinal == 2 || ordinal == 3) {
                    final boolean hasPerm = SetupPermissionWnd.stepLimit.needsSetup(baseApp);
                    if (!hasPerm)
                        step = OnboardingStep.REQUEST_PERMISSION_DONE;
                }
                if (step == prev) break;
            }
            return step;
        }

        public final boolean advance() {
            final OnboardingStep cur = state.getValue();
            // REQUEST_PERMISSION_DONE ends the flow: advance reports false and leaves the state
            // alone.
            if (cur == OnboardingStep.REQUEST_PERMISSION_DONE)
                return false;
            // Takes the next constant by ordinal and lets computeState skip ahead. For example,
            // ordinal 1 becomes values()[2], which may then jump to REQUEST_PERMISSION_DONE.
            state.setValue(computeState(OnboardingStep.values()[cur.ordinal() + 1]));
            return true;
        }
    }

    public View contentView;
    public final Lazy primaryButton = RootUtils.createContinuation(3, new OwnerProvider(this, 0));
    public final Lazy secondaryButton = RootUtils.createContinuation(3, new OwnerProvider(this, 1));
    public final ViewModelLazy viewModel = new ViewModelLazy<>(ReflectionFactoryHolder.reflectionOf(SetupViewModel.class), new OwnerProvider(this, 2), new DefaultViewModelFactoryProvider5(this), new OwnerProvider(this, 3));

    @Override
    public final AdController CreateAdManager() {
        return null;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_wnd_layout);
        SetBackPressToCloseWndDisabled(true);
        setResult(Activity.RESULT_OK);
        // Step fragments check contentView for null before touching the buttons, so their button
        // calls have no effect until this assignment.
        contentView = requireView(R.id.cl_setup_content);
        ShowTransparentNavigationBar(contentView, contentView);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        ((Button) primaryButton.getValue()).setOnClickListener(new StepClickListener(this, 0));
        ((Button) secondaryButton.getValue()).setOnClickListener(new StepClickListener(this, 1));
        ((SetupViewModel) viewModel.getValue()).state.observe(
                this,
                new ObserverWrapper(
                        new LambdaDispatcher(7, this),
                        6)
        );
    }

    @Override
    public final void onDestroy() {
        CompositionCache.cache.clear();
        final CacheHolder2 holder = CacheHolder2.INSTANCE;
        holder.cache.trimToSize(-1);
        final File tempDir = AppUtils3.getStorage(this).getNetworkCacheDir();
        // File.delete removes a directory only when it is empty, so the files are deleted first.
        // listFiles can return null, hence the check; the results of delete are ignored.
        if (tempDir.exists()) {
            final File[] tempFiles = tempDir.listFiles();
            if (tempFiles != null && tempFiles.length > 0) {
                for (final File file : tempDir.listFiles()) {
                    file.delete();
                }
            }
            tempDir.delete();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The Up button is consumed with no action, in line with the disabled back press, so it
        // does not navigate away.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().getClass();
        AnalyticsManager.logActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsManager.getInstance().getClass();
        AnalyticsManager.isEnabled();
    }
}
