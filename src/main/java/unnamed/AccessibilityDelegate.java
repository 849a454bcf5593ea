package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

/**
 * A back-press callback whose check does the owner's own back handling. When the check does not
 * handle the press, the callback steps aside for that press and the dispatcher passes it on to the
 * callbacks below it, or to the activity.
 */
public final class AccessibilityDelegate extends OnBackPressedCallback {
    public final StateCheck check;
    public final OnBackPressedDispatcher dispatcher;
    public final FragmentActivity activity;

    public AccessibilityDelegate(boolean enabled, StateCheck check, OnBackPressedDispatcher dispatcher, FragmentActivity activity) {
        super(enabled);
        this.check = check;
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (this.check.isEnabled()) {
            return;
        }
        setEnabled(false);
        try {
            this.dispatcher.onBackPressed();
        } finally {
            setEnabled(true);
        }
    }
}
