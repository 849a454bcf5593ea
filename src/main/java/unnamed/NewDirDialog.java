package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.lorsaza.gphone.app2sd.IO.MySelectDirWnd;
import com.lorsaza.gphone.app2sd.R;

import java.io.File;

/**
 * Asks for a folder name and creates that folder in the directory MySelectDirWnd shows. The
 * argument "n" is the suggested name.
 */
public final class NewDirDialog extends SafeDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setSingleLine(true);
        // An id lets the dialog's saved state keep the typed name, which a restore does not set again.
        input.setId(android.R.id.edit);
        input.addOnAttachStateChangeListener(new FocusOnAttachListener(input, input, requireActivity(), 1));
        Bundle args = getArguments();
        String name = args.getString("n");
        if (savedInstanceState == null && name != null) {
            input.setText(name);
        }
        return DialogBuilders.createDialogBuilder(requireContext())
                .setTitle(R.string.new_folder_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> createDir(input.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public final void createDir(String name) {
        if (!(getActivity() instanceof MySelectDirWnd) || name.isEmpty()) {
            return;
        }
        MySelectDirWnd wnd = (MySelectDirWnd) getActivity();
        if (wnd.currentDir == null) {
            return;
        }
        File dir = new File(wnd.currentDir, name);
        if (dir.mkdir()) {
            wnd.showDirectory(dir);
        } else {
            RootUtils.showToastResource(wnd, R.string.new_folder_failed, 1);
        }
    }
}
