package unnamed;

import android.widget.Button;


import com.lorsaza.gphone.app2sd.setup.AppSetupWnd;
import com.lorsaza.gphone.app2sd.setup.MessageFragment;

/**
 * Callbacks of the setup wizard's description page. Kind 0 runs when the shared-element transition
 * has ended and then shows the description; kind 1 observes the page state and enables the
 * primary button once the description was seen.
 */
public final class StepCallback implements UnaryFunction {
    public final MessageFragment fragment;
    public final int kind;

    public StepCallback(MessageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        MessageFragment fragment = this.fragment;
        if (kind == 0) {
            LifecycleLaunches.launchResumed(fragment, new CoroutineTask(fragment, null, 3));
            return UnitValue.INSTANCE;
        }
        if (value == ShowState.DONE && fragment.getHostWnd() != null) {
            AppSetupWnd wnd = (AppSetupWnd) fragment.getHostWnd();
            if (wnd.contentView != null) {
                ((Button) wnd.primaryButton.getValue()).setEnabled(true);
            }
        }
        return UnitValue.INSTANCE;
    }
}
