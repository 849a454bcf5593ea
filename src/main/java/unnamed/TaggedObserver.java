/*
 * Observer whose reaction depends on kind. Kind 0 refreshes the options menu of the activity
 * reached through a MultiTaskHolder whenever a non-null Integer arrives. Kind 1 shows the update
 * snackbar when an InstallState has status 11 and the weakly held activity still exists. Any other
 * kind forwards the value to an ObserverTrackingLiveData.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.play.core.install.InstallState;

import java.lang.ref.WeakReference;

public final class TaggedObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(final Object value) {
        switch (kind) {
            case 0:
                if ((Integer) value != null) {
                    ((BaseMainActivity2) ((MultiTaskHolder) target).target).supportInvalidateOptionsMenu();
                }
                break;
            case 1:
                InstallState state;
                state = (InstallState) value;
                if ((state != null) && (11 == state.installStatus())) {
                    // The reference is empty once the activity has been collected, and then
                    // nothing is shown.
                    final FragmentActivity a = (FragmentActivity) ((WeakReference) target).get();
                    if (null == a) {
                        return;
                    }
                    InAppUpdateHelper.showUpdateSnackbar(a);
                }
                break;
            default:
                ((ObserverTrackingLiveData) target).setValue(value);
                break;
        }
    }

    public TaggedObserver(int num, Object holder) {
        this.kind = num;
        this.target = holder;
    }
}
