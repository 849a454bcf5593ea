package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlinx.coroutines.Job;

/**
 * The skip button of the start window, with the countdown job that enables it and the visibility
 * that it gets back when a step restarts the countdown.
 */
public final class ButtonHolder {
    public final View button;
    public final int visibility;
    /** The button's own label, which the countdown shows with the seconds left. */
    public final CharSequence text;
    public Job pendingTask;

    public ButtonHolder(View button) {
        this.button = button;
        this.visibility = button.getVisibility();
        this.text = ((TextView) button).getText();
    }
}
