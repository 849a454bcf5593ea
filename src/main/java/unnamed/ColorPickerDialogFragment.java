/*
 * Dialog for choosing a color: one panel shows the color it started with, a second panel and a hex
 * text field follow the picker, and the choice survives recreation through saved state. show
 * creates it with the starting color in its arguments, always with the alpha slider enabled, and
 * sets the calling fragment as target when there is one. onCreateDialog reads those arguments,
 * wires the picker to call onSelected, and attaches OK and Cancel handlers. onSaveInstanceState
 * stores the picker's current color so the next onCreateDialog can restore it instead of the
 * starting color.
 */
package unnamed;

import afzkl.development.colorpickerview.view.ColorPanelView;
import afzkl.development.colorpickerview.view.ColorPickerView;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

public class ColorPickerDialogFragment extends ThemedDialogFragment implements IndexListener {
    /**
     * Argument and state keys are built from the class name plus a suffix, so they cannot clash
     * with keys used by other classes in the same Bundle.
     */
    public static final String ARG_ALPHA_ENABLED = ConcatHashUtils.concat2(ColorPickerDialogFragment.class.getName(), ".sab");
    public static final String ARG_COLOR = ConcatHashUtils.concat2(ColorPickerDialogFragment.class.getName(), ".oc");
    public static final String STATE_COLOR = ConcatHashUtils.concat2(ColorPickerDialogFragment.class.getName(), ".nc");
    public EditText hexEditText;
    public ColorPanelView newColorPanel;
    public ColorPickerView colorPickerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyStyle(2131952475, savedInstanceState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseBundle arguments = requireArguments();

        int color = arguments.getInt(ARG_COLOR);
        boolean alphaEnabled = arguments.getBoolean(ARG_ALPHA_ENABLED);

        int newColor;
        // After recreation the color saved under STATE_COLOR is used, so the user keeps their
        // unsaved choice; if that key is absent, the starting color is used.
        if (savedInstanceState != null) {
            newColor = savedInstanceState.getInt(STATE_COLOR, color);
        } else {
            newColor = color;
        }

        Context context = requireContext();

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(2131493255, null, false);
        ((ColorPanelView) ViewUtils.findView(viewGroup, 2131296624)).setColor(color);

        // This panel tracks the current choice, while the panel set just above keeps the starting
        // color for comparison.
        newColorPanel = (ColorPanelView) ViewUtils.findView(viewGroup, 2131296623);
        newColorPanel.setColor(newColor);

        colorPickerView = (ColorPickerView) ViewUtils.findView(viewGroup, 2131296625);
        // Registering this fragment as the listener means every color change in the picker reaches
        // onSelected.
        colorPickerView.setOnColorChangedListener(this);
        colorPickerView.setAlphaSliderVisible(alphaEnabled);

        hexEditText = (EditText) ViewUtils.findView(viewGroup, 2131296622);
        hexEditText.addTextChangedListener(new MultiTextWatcher(0, this));
        // Runs only after hexEditText and newColorPanel are assigned, because the picker reports
        // the color through onSelected, which writes to both of them.
        colorPickerView.setColor(newColor, true);

        return DialogBuilders.createDialogBuilder(context).setView(viewGroup)
                .setPositiveButton(android.R.string.ok, new DialogClickHandler2(this, 1))
                .setNegativeButton(android.R.string.cancel, new DialogClickHandler2(this, 0)).create();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        // Any Throwable from the superclass call is ignored, so the window sizing below still
        // runs.
        try {
            super.onActivityCreated(bundle);
        } catch (Throwable ignored) {
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog fills the screen width, and
            // its height fits its content.
            window.setLayout(-1, -2);
            window.setAttributes(window.getAttributes());
        } else {
            ThrowHelpers.throwIllegalStateJoined("DialogFragment ", this, " does not have a Dialog.");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the picker's live color rather than the starting argument; onCreateDialog reads it
        // back under STATE_COLOR.
        int color = colorPickerView.getColor();
        String stateColor = STATE_COLOR;
        outState.putInt(stateColor, color);
    }

    @Override
    public final void onSelected(int i) {
        newColorPanel.setColor(i);
        // When colorPickerView.alphaEnabled is set, shows 8 hex digits including alpha. Otherwise shows 6
        // with alpha masked off. For example, 0x80FF0000 gives "80FF0000" or "FF0000".
        if (colorPickerView.alphaEnabled) {
            hexEditText.setText(String.format(Locale.US, "%08X", i));
        } else {
            hexEditText.setText(String.format(Locale.US, "%06X", Integer.valueOf(i & 0xFFFFFF)));
        }
    }

    /**
     * The host must be a FragmentActivity or a Fragment; any other object returns without showing
     * anything.
     */
    public static void show(int i, Object obj, String tag) {
        FragmentActivity activity = null;
        Fragment fragment = null;
        if (obj instanceof FragmentActivity) {
            activity = (FragmentActivity) obj;
        } else if (obj instanceof Fragment) {
            fragment = (Fragment) obj;
        } else {
            return;
        }

        FragmentManager frgMgr = (activity != null)
                ? activity.getSupportFragmentManager()
                : fragment.getParentFragmentManager();
        // A fragment already registered under the same tag means the dialog is showing, so no
        // second copy is added.
        if (frgMgr.findFragmentByTag(tag) != null) {
            return;
        }
        if (FragmentWndActivity.IsWndInvalid((activity != null) ? activity : fragment.getActivity())) {
            return;
        }
        ColorPickerDialogFragment colorPickerDialogFragment = new ColorPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_COLOR, i);
        bundle.putBoolean(ARG_ALPHA_ENABLED, true);
        colorPickerDialogFragment.setArguments(bundle);
        if (fragment != null) {
            // Lets the calling fragment be found as the dialog's target, so the result can be
            // delivered to it.
            colorPickerDialogFragment.setTargetFragment(fragment, 0);
        }
        MiscUtils.showDialogSafely(obj, colorPickerDialogFragment, frgMgr, tag);
    }

}
