/*
 * Dialog fragment for picking a mode. onCreateDialog reads style, mode and a flag from the "sf",
 * "md" and "daa" arguments, inflates the layout and builds an OK/Cancel dialog whose title depends
 * on the style. onButtonsReady uses those fields to select a radio button and to set which
 * controls are visible. Views are looked up through ViewLifecycleHolder fields, each resolved with
 * the viewBindings entry at the matching index. OK goes to a DialogClickListener2 holding this
 * fragment, and radio changes go to a RadioModeListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Handles mode dialog.
 */
public final class ModePermissionDialog extends BaseAppFragment {

    public static final TypedHandler rateLimiter = new TypedHandler(18);
    public static final String TAG = ModePermissionDialog.class.getName();
    /**
     * Index 0 describes the radio group, 1 the ask-every-time button and 2 the don't-ask-again
     * checkbox, and resolveView calls rely on this order.
     */
    public static final SharedMarker2[] viewBindings = {
            new ReceiverlessProperty(
                ModePermissionDialog.class,
                "m_rgModeGroup",
                    "getM_rgModeGroup()Landroid/widget/RadioGroup;"),
            new ReceiverlessProperty(
                ModePermissionDialog.class,
                "m_rbAskEveryTime",
                    "getM_rbAskEveryTime()Landroid/widget/RadioButton;"),
            new ReceiverlessProperty(
                ModePermissionDialog.class,
                "m_cbDontAskAgain",
                    "getM_cbDontAskAgain()Landroid/widget/CheckBox;"),
    };

    public final ViewLifecycleHolder rgModeGroup = ViewBinder.bind(this, 2131297512);
    public final ViewLifecycleHolder rbAskEveryTime = ViewBinder.bind(this, 2131297510);
    public final ViewLifecycleHolder cbDontAskAgain = ViewBinder.bind(this, 2131296669);

    public boolean dontAskAgain;
    public int dialogStyle;
    public int mode;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();

        // Without arguments the fields keep their defaults of 0, 0 and false.
        if (getArguments() != null) {
            dialogStyle = getArguments().getInt("sf", 0);
            mode = getArguments().getInt("md", 0);
            dontAskAgain = getArguments().getBoolean("daa", false);
        }

        View v = LayoutInflater.from(context).inflate(2131492956, null, false);

        // Style 0 selects the first title, any other value the second. Cancel has no listener and
        // only closes the dialog.
        return DialogBuilders.createDialogBuilder(context)
                .setTitle(dialogStyle == 0 ? 2131886260 : 2131886895)
                .setView(v)
                .setPositiveButton(android.R.string.ok, new DialogClickListener2(0, this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onButtonsReady() {
        RadioGroup rg = (RadioGroup) rgModeGroup.resolveView(this, viewBindings[0]);

        int checkedId;
        // Mode 0 and any unknown mode check the same button. Mode 2 checks that button only when
        // dontAskAgain is set, and otherwise checks the ask-every-time button.
        switch (mode) {
            case 0:
                checkedId = 2131297511;
                break;
            case 1:
                checkedId = 2131297513;
                break;
            case 2:
                checkedId = (dontAskAgain ? 2131297511 : 2131297510);
                break;
            default:
                checkedId = 2131297511;
                break;
        }
        rg.check(checkedId);

        RadioGroup radioGroup = (RadioGroup) rgModeGroup.resolveView(this, viewBindings[0]);

        // The listener is attached after check, so the initial selection doesn't fire it.
        radioGroup.setOnCheckedChangeListener(new RadioModeListener(this));

        CheckBox checkBox = (CheckBox) cbDontAskAgain.resolveView(this, viewBindings[2]);

        // 0 and 8 are View.VISIBLE and View.GONE. The checkbox shows exactly when dontAskAgain is
        // set, and the ask-every-time button is hidden in that case.
        checkBox.setVisibility(dontAskAgain ? 0 : 8);

        RadioButton radioButton = (RadioButton) rbAskEveryTime.resolveView(this, viewBindings[1]);

        radioButton.setVisibility(dontAskAgain ? 8 : 0);
    }
}
