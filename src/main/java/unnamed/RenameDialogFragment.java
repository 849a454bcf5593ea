/*
 * Dialog fragment that asks for a group name, either with no starting name or with an existing
 * name to change, and keeps the confirm button enabled only while the typed name is valid.
 * onCreateDialog reads the group id and any starting name from the arguments and builds the
 * dialog. onButtonsReady sets up the text field, fills in the starting name, brings up the
 * keyboard and runs validateName. validateName checks the input for emptiness, for forbidden
 * characters and for a case-insensitive clash with the groups in GroupViewModel2. It shows the
 * first error found on the input layout.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.reflect.KClass;

public final class RenameDialogFragment extends BaseAppFragment {
    public final ViewModelLazy viewModel;
    public long groupId;
    public String initialName;

    /**
     * Property descriptors passed to resolveView: index 0 is for the input layout and index 1 for
     * the name field.
     */
    public static final SharedMarker2[] PROPERTIES = {
        new ReceiverlessProperty(RenameDialogFragment.class, "m_vTextInputLayout", "getM_vTextInputLayout()Lcom/google/android/material/textfield/TextInputLayout;"),
        new ReceiverlessProperty(RenameDialogFragment.class, "m_edName", "getM_edName()Landroid/widget/EditText;")
    };

    public static final TypedHandler LRU_CACHE = new TypedHandler(24);
    
    public static final String TAG = RenameDialogFragment.class.getName();

    /**
     * Both views are looked up through their holders on each use rather than stored directly.
     */
    public final ViewLifecycleHolder inputLayout = ViewBinder.bind(this, 2131296687);
    public final ViewLifecycleHolder editText = ViewBinder.bind(this, 2131296686);

    /**
     * The view model is created lazily, on the first viewModel.getValue(), from the store, factory
     * and extras providers built here.
     */
    public RenameDialogFragment() {
        KClass reflection = ReflectionFactoryHolder.reflectionOf(GroupViewModel2.class);
        FragmentViewModelProvider store = new FragmentViewModelProvider(this, 0);
        FragmentViewModelProvider extras = new FragmentViewModelProvider(this, 1);
        ViewModelFactoryProvider factory = new ViewModelFactoryProvider(this);
        this.viewModel = new ViewModelLazy(reflection, store, factory, extras);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle arguments = getArguments();
        // Without arguments, groupId stays 0 and initialName stays null, which the title choice
        // below treats as the no-starting-name case.
        if (arguments != null) {
            this.groupId = arguments.getLong("gid");
            this.initialName = arguments.getString("on");
        }
        
        View inflate = LayoutInflater.from(context).inflate(2131493286, null, false);
        
        Dialog create = DialogBuilders.createDialogBuilder(context)
                .setTitle(this.initialName == null ? 2131886197 : 2131886658)
                .setView(inflate)
                .setPositiveButton(17039370, new DialogClickListener2(1, this))
                .setNegativeButton(17039360, null)
                .create();

        Window window = create.getWindow();
        if (window != null) {
            window.setSoftInputMode(5);
        }
        return create;
    }

    public final void validateName() {
        String errorMessage;
        SharedMarker2[] props = PROPERTIES;
        
        // The field text goes through StringTrimmer.trim before any check, so every rule below
        // sees that form.
        String newName = StringTrimmer.trim(((EditText) this.editText.resolveView(this, props[1])).getText().toString()).toString();
        
        if (newName.length() == 0) {
            errorMessage = getString(2131886764);
        } else if (Pattern.compile("[\\\\/\"',;]").matcher(newName).find()) {
            errorMessage = getString(2131886464, ", ; \' \" / \\");
        } else {
            String currentName = this.initialName;
            boolean isDuplicate = false;
            
            // With no starting name, any existing group whose name equals the input, ignoring
            // case, is a clash.
            if (currentName == null) {
                List<AppGroup> groups = (List<AppGroup>) ((GroupViewModel2) viewModel.getValue())
                    .groupsLiveData.getValue();
                // A view model with no group list yet is treated as having no groups.
                if (groups == null) groups = ContextDefaults.EMPTY;
                Iterator<AppGroup> it = groups.iterator();
                while (it.hasNext()) {
                    AppGroup existing = it.next();
                    if (newName.equalsIgnoreCase(existing.name)) {
                        isDuplicate = true;
                        break;
                    }
                }
            } else {
                // When renaming, the search still stops at the first case-insensitive match. That
                // match is a clash only if equalsCollated does not report it equal to initialName.
                List<AppGroup> groups = (List<AppGroup>) ((GroupViewModel2) viewModel.getValue())
                    .groupsLiveData.getValue();
                if (groups == null) groups = ContextDefaults.EMPTY;
                Iterator<AppGroup> it = groups.iterator();
                while (it.hasNext()) {
                    AppGroup existing = it.next();
                    if (newName.equalsIgnoreCase(existing.name)) {
                        // Keeping the current name unchanged is not a duplicate
                        if (!MiscAppUtils.equalsCollated(this.initialName, newName, true)) {
                            isDuplicate = true;
                        }
                        break;
                    }
                }
            }
            
            // Only one error is shown: emptiness is checked first, then forbidden characters, then
            // clashes.
            errorMessage = isDuplicate ? getString(2131886749) : null;
        }

        // A null message marks the name as valid, and passing null to setError clears any earlier
        // error.
        boolean isValid = (errorMessage == null);
        
        // positiveButton may still be null when validation runs; the error is applied to the
        // layout either way.
        View pBtn = this.positiveButton;
        if (pBtn != null) {
            pBtn.setEnabled(isValid);
        }
        
        ((TextInputLayout) this.inputLayout.resolveView(this, props[0])).setError(errorMessage);
    }

    @Override
    public final void onButtonsReady() {
        SharedMarker2[] props = PROPERTIES;
        
        TextInputLayout layout = (TextInputLayout) this.inputLayout.resolveView(this, props[0]);
        layout.setHint(getString(2131886239));
        // The counter maximum and the length filter both use 32, so the field cannot hold more
        // characters than the counter shows.
        layout.setCounterMaxLength(32);
        
        EditText textInput = (EditText) this.editText.resolveView(this, props[1]);
        textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        textInput.addTextChangedListener(new MultiTextWatcher(2, this));
        // The text is set after the watcher is added, so the watcher also sees the starting name.
        textInput.setText(this.initialName);
        
        FragmentActivity activity = requireActivity();
        
        // The keyboard is shown straight away only for a view already in a window. Otherwise
        // focusing and showing it are left to a listener that runs once the view is attached.
        if (textInput.isAttachedToWindow()) {
            if (textInput.requestFocus()) {
                new WindowInsetsControllerCompat(activity.getWindow(), textInput).show(WindowInsetsCompat.Type.ime());
            }
        } else {
            textInput.addOnAttachStateChangeListener(new FocusOnAttachListener(textInput, textInput, activity, 0));
        }
        
        // Runs once directly so that the button state and the error already match the starting
        // text before the user types.
        validateName();
    }
}
