/*
 * A dialog click listener whose kind chooses which dialog's action to run; target holds that
 * dialog or, for the default kind, an AtomicInteger. Kind 0 reports a clear-cache mode from
 * ModePermissionDialog to the hosting activity. Kind 1 takes the entered name from
 * RenameDialogFragment and launches a RenameGroupJob on the IO context. Kind 2 starts
 * ManageAppGroupsWnd from MultiAppPickerDialog. Kinds 0 and 1 do nothing unless the activity
 * implements the expected callback interface. Any other kind hands the AtomicInteger, the dialog
 * and the button index to yc0.a.
 */
package unnamed;

import dramerex.yc0;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean z = false;
        switch (this.kind) {
            case 0: {
                ModePermissionDialog dialog = (ModePermissionDialog) this.target;
                SharedMarker2[] companion = ModePermissionDialog.viewBindings;
                FragmentActivity activity = dialog.getActivity();
                if (activity instanceof OptionsMenuHost) {
                    int style = dialog.dialogStyle;
                    // Style 0 reports only the mode; style 1 also passes the don't-ask-again
                    // choice. Any other style reports nothing.
                    if (style == 0) {
                        ((OptionsMenuHost) activity).onClearCacheModeChanged(dialog.mode);
                    } else if (style == 1) {
                        // The checkbox is read only when the dialog offers don't-ask-again;
                        // otherwise false is passed.
                        boolean dontAskAgain = dialog.dontAskAgain
                                ? ((CheckBox) dialog.cbDontAskAgain.resolveView(dialog, ModePermissionDialog.viewBindings[2])).isChecked()
                                : z;
                        ((OptionsMenuHost) activity).onClearCacheModeSet(dialog.mode, dontAskAgain);
                    }
                }
                return;
            }
            case 1: {
                RenameDialogFragment fragment = (RenameDialogFragment) this.target;
                SharedMarker2[] companion = RenameDialogFragment.PROPERTIES;
                String name = StringTrimmer.trim(((EditText) fragment.editText.resolveView(fragment, RenameDialogFragment.PROPERTIES[1])).getText().toString()).toString();
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof Listener2) {
                    Listener2 listener = (Listener2) activity;
                    String initialName = fragment.initialName;
                    long groupId = fragment.groupId;
                    // The cast assumes the Listener2 activity is a ManageAppGroupsWnd. Any other
                    // Listener2 would throw ClassCastException.
                    ManageAppGroupsWnd manageAppGroupsWnd = (ManageAppGroupsWnd) listener;
                    // The new name is stored on the window before the job is launched.
                    manageAppGroupsWnd.pendingGroupName = name;
                    // The job runs in the window's lifecycle scope on the IO context, and it
                    // receives the old name, the new name and the group id.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(manageAppGroupsWnd), AppDispatchers.ioContext, 0, new RenameGroupJob(initialName, name, groupId, null), 2);
                    manageAppGroupsWnd.isResumed = true;
                }
                return;
            }
            case 2: {
                Fragment fragment = (MultiAppPickerDialog) this.target;
                int requestCode = ManageAppGroupsWnd.REQUEST_CODE;
                Activity activity = fragment.requireActivity();
                activity.startActivity(new Intent(activity, ManageAppGroupsWnd.class));
                return;
            }
            default:
                yc0.a((AtomicInteger) this.target, dialogInterface, i);
                return;
        }
    }
}
