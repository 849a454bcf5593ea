/*
 * Builds a multi-choice dialog listing the groups held by CacheViewModel for the packages named in
 * the "pn" argument, whose ids are in "pi". Each group whose id appears in the "sc" argument
 * starts out checked. One checked-state array is shared by the list's selection listener and the
 * OK-button listener. onButtonsReady attaches that OK-button listener once the dialog's buttons
 * exist. If "pn" or "pi" is missing or empty, or "sc" is missing, the user gets a dialog with only
 * a message.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;

import kotlin.collections.ArraysKt;

/**
 * Lets the user pick the groups for the packages passed in the arguments.
 */
public final class MultiAppPickerDialog extends BaseAppFragment
{
    public final ViewModelLazy viewModel;
    /**
     * Created only when onCreateDialog builds the full dialog, so onButtonsReady must run after
     * it; in every other case it stays null.
     */
    public SelectedItemsClickListener listener;

    public MultiAppPickerDialog() {
        super();
        // The view model is created on first getValue. The store comes from supplier 0, the
        // factory from DefaultFactoryProvider and the creation extras from supplier 1.
        viewModel = new ViewModelLazy<>(ReflectionFactoryHolder.reflectionOf(CacheViewModel.class),
                new FragmentViewModelSupplier(this, 0),
                new DefaultFactoryProvider(this), new FragmentViewModelSupplier(this, 1));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = null;
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final var pkgName = arguments.getStringArray("pn");
            if (pkgName != null && pkgName.length != 0) {
                final var pid = arguments.getLongArray("pi");
                if (pid != null && pid.length != 0) {
                    final var sp = arguments.getLongArray("sc");
                    // "sc" may be empty: that is accepted and simply leaves every group unchecked.
                    if (sp != null) {
                        final var mm = (CacheViewModel) viewModel.getValue();
                        final var lastSelectedIds = mm.getGroups(false);
                        final int len = lastSelectedIds.size();
                        var _name = new CharSequence[len];
                        var _result = new boolean[len];
                        for (int _i = 0; _i < len; _i++) {
                            var v = (AppGroup) lastSelectedIds.get(_i);
                            _name[_i] = v.name;
                            // Example: sc = {3, 7} with groups whose ids are 3 and 5 gives checked
                            // flags {true, false}.
                            _result[_i] = ArraysKt.contains(sp, v.groupId);
                        }

                        // The same _result array goes to this listener and to the multi-choice
                        // listener below, so both work on one set of checked flags.
                        listener = new SelectedItemsClickListener(lastSelectedIds, _result, this, pkgName, pid);
                        // OK gets no handler here; its click listener is attached later in
                        // onButtonsReady.
                        dialog = DialogBuilders.createDialogBuilder(requireContext())
                                .setTitle(2131886127)
                                .setPositiveButton(android.R.string.ok, null)
                                .setNegativeButton(android.R.string.cancel, null)
                                .setNeutralButton(R.string.manage_groups, new DialogClickListener2(2, this))
                                .setMultiChoiceItems(_name, _result, new BooleanArraySelectionListener(_result))
                                .create();
                    }
                }
            }
        }

        // Reached whenever one of the argument checks above failed, including when there are no
        // arguments at all.
        if (dialog == null) {
            return DialogBuilders.createDialogBuilder(requireContext())
                    .setMessage(2131886231)
                    .create();
        }

        return dialog;
    }

    @Override
    public void onButtonsReady() {
        if (positiveButton != null) {
            // When onCreateDialog built no listener, this passes null and the button is left
            // without a click listener.
            positiveButton.setOnClickListener(listener != null ? listener : null);
        }
    }

    public static final int DEFAULT_FLAGS = 0;
}
