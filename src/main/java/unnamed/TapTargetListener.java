package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * The listener of a tip that DeviceCompatUtils.showTooltip shows (an AdCacheManager made with the
 * tip's preference key and the window's TaskWaitFragment): once the tip is gone it is marked shown
 * under "s" plus the key in the TapTargetView store, which a show-once tip checks, and the window's
 * step sequence goes on with its next step once the window is resumed (as after a step that showed
 * nothing). A tap on its circle outside the target closes it, as the first commit's click handler
 * of the tip does (ActionClickListener4 kind 6, now LibraryClickLambdas); the library's own listener
 * leaves the tip open.
 */
public final class TapTargetListener extends TapTargetView.Listener {
    public final AdCacheManager tip;

    public TapTargetListener(AdCacheManager tip) {
        this.tip = tip;
    }

    @Override
    public void onOuterCircleClick(TapTargetView view) {
        view.dismiss(false);
    }

    @Override
    public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        String prefKey = (String) tip.store;
        PreferenceEditor editor = new PreferenceEditor(DefaultPool.pool.getOrCreateEntry("TapTargetView"));
        editor.putBoolean("s".concat(prefKey), true);
        editor.commitAsync(true);
        if (tip.cache instanceof TaskWaitFragment) {
            TaskWaitFragment steps = (TaskWaitFragment) tip.cache;
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(steps), AppDispatchers.mainContext, 0,
                    new ActivityResumeWaiter(steps, null, 0), 2);
        }
    }
}
