/*
 * Hosts a preference screen and relays its lifecycle to a helper obtained from the host activity,
 * which must implement HolderProvider. getCallbacks fetches that helper lazily and caches it once
 * found. Each lifecycle override calls one helper method before or after the superclass step.
 * Before the view setup reaches the superclass, the screen and every preference under it pass
 * through a PreferenceTreeUpdater configured from theme-dependent resources.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceScreen;

import com.google.android.material.resources.MaterialAttributes;

public final class PreferenceHostFragment extends FragmentBase {
    public static final int DEFAULT_MODE;
    /**
     * Null until getCallbacks finds an attached activity; after that it is reused and never
     * refreshed.
     */
    public BasePrefHelper callbacks;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * The helper supplies the preference resource in onBind, once the preference manager exists.
     */
    @Override
    public final void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
    }

    /**
     * Inflates the given XML resource and adds its preferences to this fragment's screen.
     */
    public final void setPrefResId(final int prefResId) {
        this.addPreferencesFromResource(prefResId);
    }

    /**
     * With no activity attached it returns null and tries again on the next call; an activity that
     * is not a HolderProvider throws ClassCastException here.
     */
    public final BasePrefHelper getCallbacks() {
        if (this.callbacks == null) {
            final FragmentActivity activity = this.getActivity();
            if (activity != null) {
                this.callbacks = ((HolderProvider)activity).getHolder();
            }
        }
        return this.callbacks;
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        // Called only to warm the cached helper; no helper method runs for activity results.
        this.getCallbacks();
        super.onActivityResult(n, n2, intent);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final BasePrefHelper callbacks = this.getCallbacks();
        if (callbacks != null) {
            callbacks.onBind();
        }
    }

    @Override
    public final void onDestroy() {
        // Helper work runs before the superclass tears the fragment down.
        final BasePrefHelper callbacks = this.getCallbacks();
        if (callbacks != null) {
            callbacks.onStart();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Only caches the helper; pausing triggers no helper call.
        this.getCallbacks();
        super.onPause();
    }

    @Override
    public final void onStop() {
        // Callbacks run before the superclass step here, but after it in onStart.
        final BasePrefHelper callbacks = this.getCallbacks();
        if (callbacks != null) {
            callbacks.onReset();
        }
        super.onStop();
    }

    @Override
    public final void onStart() {
        // The helper's onTeardown runs after the fragment has started.
        super.onStart();
        final BasePrefHelper callbacks = this.getCallbacks();
        if (callbacks != null) {
            callbacks.onTeardown();
        }
    }

    @Override
    public final void onResume() {
        // The helper's onDestroy is the resume hook here and runs after the superclass resume.
        super.onResume();
        final BasePrefHelper callbacks = this.getCallbacks();
        if (callbacks != null) {
            callbacks.onDestroy();
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        // setUp runs before the screen is adjusted and before the superclass handles the new view.
        final BasePrefHelper callbacks = this.getCallbacks();
        if (callbacks != null) {
            callbacks.setUp();
        }
        final String key = PreferenceTreeUtil.PREFERENCE_KEY;
        final FragmentActivity activity = this.requireActivity();
        final PreferenceScreen screen = this.getPreferenceScreen();
        if (screen != null) {
            final int[] attrValueHolder = ThemeAttributes.attrValueHolder;
            final boolean resolved = MaterialAttributes.resolveBoolean(activity, 2130969380, false);
            // The theme boolean picks which of two boolean resources gives the icon-space value.
            final boolean flag = activity.getResources().getBoolean(resolved ? 2131034117 : 2131034116);
            // b is true only when that resource value differs from screen.isIconSpaceReserved().
            final boolean b = flag != screen.isIconSpaceReserved();
            final int integer = activity.getResources().getInteger(2131361795);
            final PreferenceTreeUpdater preferenceTreeUpdater = new PreferenceTreeUpdater(b, flag, integer, activity);
            // The updater is applied to the screen itself at (0, 0) first, then to the preferences
            // under it starting at level 1.
            preferenceTreeUpdater.invoke(screen, 0, 0);
            PreferenceTreeUtil.forEachPreference(preferenceTreeUpdater, screen, 1);
        }
        super.onViewCreated(view, bundle);
    }
}
