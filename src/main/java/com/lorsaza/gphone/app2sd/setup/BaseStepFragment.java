/*
 * Base class for setup step fragments. It finds the hosting SetupHost, checking the parent
 * fragment first and then the activity. Through that host it sets the window's button texts and
 * advances the shared step state. It also sets up a container-transform enter transition. Helpers
 * that use the host cast it to AppSetupWnd and do nothing when no host is found. The button
 * helpers also do nothing until the window has set its contentView.
 */
package com.lorsaza.gphone.app2sd.setup;

import android.os.Build;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.transition.platform.MaterialContainerTransform;

import unnamed.BaseFragment;
import kotlin.Lazy;
import unnamed.SetupHost;
import unnamed.TransitionCallback;
import unnamed.UnaryFunction;

public class BaseStepFragment extends BaseFragment {
    public static final String EXTRA_STEP =
            BaseStepFragment.class.getName() + ".se";

    public boolean isBackEnabled() {
        return false;
    }

    public boolean isSkippable() {
        return false;
    }

    public final void setPrimaryButtonText(final String text) {
        final SetupHost host = getHostWnd();
        if (host != null) {
            final AppSetupWnd wnd = (AppSetupWnd) host;
            if (wnd.contentView != null)
                ((Button) wnd.primaryButton.getValue()).setText(text);
        }
    }

    /**
     * Unlike the primary button, the secondary one is also made visible, so calling this is what
     * reveals it.
     */
    public final void setSecondaryButtonText(final String text) {
        final SetupHost host = getHostWnd();
        if (host != null) {
            final AppSetupWnd wnd = (AppSetupWnd) host;
            final Lazy button = wnd.secondaryButton;
            if (wnd.contentView != null) {
                ((Button) button.getValue()).setText(text);
                ((Button) button.getValue()).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Configures a MaterialContainerTransform as the shared-element enter transition, using the
     * platform's medium animation time and enabling the shadow only on API 28 and up. The given
     * callback runs through a TransitionCallback listener.
     */
    public final void startTransition(final UnaryFunction callback) {
        final MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setDrawDebugEnabled(false);
        transform.setDrawingViewId(android.R.id.content);
        transform.setStartViewId(-1);
        transform.setEndViewId(-1);
        transform.setScrimColor(0x52000000);
        transform.setFadeMode(0);
        transform.setElevationShadowEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
        transform.setStartElevation(-1);
        transform.setEndElevation(-1);
        transform.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        // Scrim color and fade mode were already set above. These later values are the ones in effect.
        transform.setScrimColor(0x00FFFFFF);
        transform.setFadeMode(3);
        transform.addListener(new TransitionCallback(1, callback));
        setSharedElementEnterTransition(transform);
    }

    public final void advanceStep() {
        final SetupHost host = getHostWnd();
        if (host != null) {
            final Class<?> thisClass = this.getClass();
            final AppSetupWnd wnd = (AppSetupWnd) host;
            // This is exact class equality: only these two step classes move the shared state
            // forward, not their subclasses. The boolean returned by advance is ignored.
            if (thisClass.equals(MessageFragment.class)
                    || thisClass.equals(SetupPermissionWnd.class)) {
                ((AppSetupWnd.SetupViewModel) wnd.viewModel.getValue()).advance();
            }
        }
    }

    public final SetupHost getHostWnd() {
        // The parent fragment is checked before the activity, so a step nested in a SetupHost
        // fragment reports to that fragment. Returns null when neither is a host.
        final Fragment parent = this.getParentFragment();
        if (parent instanceof SetupHost) {
            return (SetupHost) parent;
        }
        final FragmentActivity activity = getActivity();
        if (activity instanceof SetupHost)
            return (SetupHost) activity;
        return null;
    }
}
