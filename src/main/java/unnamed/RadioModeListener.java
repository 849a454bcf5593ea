/*
 * Stores a mode on the dialog from the checked radio button. rb_zero gives 1, rb_one gives 2
 * unless dontAskAgain is set, and rb_donot_ask or any other id gives 0.
 */
package unnamed;

import android.widget.RadioGroup;

public final class RadioModeListener implements RadioGroup.OnCheckedChangeListener {

    public final ModePermissionDialog host;

    public RadioModeListener(ModePermissionDialog dialog) {
        this.host = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        TypedHandler rateLimiter = ModePermissionDialog.rateLimiter;
        ModePermissionDialog dialog = this.host;
        int mode = 0;
        if (checkedId != R.id.rb_donot_ask) {
            if (checkedId == R.id.rb_zero) {
                mode = 1;
            } else if (checkedId == R.id.rb_one && !dialog.dontAskAgain) {
                mode = 2;
            }
        }
        dialog.mode = mode;
    }
}
