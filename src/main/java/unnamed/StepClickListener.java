package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.setup.AppSetupWnd;
import com.lorsaza.gphone.app2sd.setup.BaseStepFragment;

/**
 * The two buttons of the setup window. The shown step fragment handles a click first; primary (kind
 * 0) then moves the setup to its next step and closes the window after the last one, secondary
 * (any other kind) closes the window.
 */
public final class StepClickListener implements View.OnClickListener {
    public final AppSetupWnd wnd;
    public final int kind;

    public StepClickListener(AppSetupWnd wnd, int kind) {
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppSetupWnd wnd = this.wnd;
        Fragment fragment = wnd.getSupportFragmentManager().findFragmentById(2131296615);
        BaseStepFragment step = fragment instanceof BaseStepFragment ? (BaseStepFragment) fragment : null;
        if (kind == 0) {
            if (step != null && step.isSkippable()) {
                return;
            }
            if (!((AppSetupWnd.SetupViewModel) wnd.viewModel.getValue()).advance()) {
                wnd.finish();
            }
        } else {
            if (step != null && step.isBackEnabled()) {
                return;
            }
            wnd.finish();
        }
    }
}
