package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Defaults of the app's dialogs.
 */
public final class UiConstants {
    /** The style that the progress dialog is shown in. */
    public static final int DEFAULT_STYLE = DialogFragment.STYLE_NORMAL;

    private UiConstants() {
    }
}
