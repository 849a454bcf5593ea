/*
 * Click handler for a multi-app picker dialog. It collects the AppGroup entries whose flag is set
 * and, only when the dialog's target fragment is an ActionModeListener, launches an
 * AppGroupExporter2 job on the IO dispatcher with those entries and the stored arrays.
 */
package unnamed;

import android.view.View;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSetKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;
import java.util.Set;

public final class SelectedItemsClickListener implements View.OnClickListener {
  public final List directories;
  public final boolean[] dirs_to_be_moved;
  public final MultiAppPickerDialog dialog;
  public final String[] saveFilename;
  public final long[] messageBundle;

  public SelectedItemsClickListener(List l,
                                    boolean[] z,
                                    MultiAppPickerDialog multiAppPickerDialog,
                                    String[] saveFilename, long[] messageBundle) {
    this.directories = l;
    this.dirs_to_be_moved = z;
    this.dialog = multiAppPickerDialog;
    this.saveFilename = saveFilename;
    this.messageBundle = messageBundle;
  }

  @Override
  public final void onClick(View view) {
    MutableScatterSet set = ScatterSetKt.mutableScatterSetOf();
    List l = this.directories;
    int index = 0;
    // Flags are matched to list entries by position, so dirs_to_be_moved must be at least as long
    // as directories. An entry that repeats in the list lands in the set once.
    for (AppGroup entry : (Iterable<AppGroup>) l) {
      if (this.dirs_to_be_moved[index]) {
        set.add(entry);
      }
      index++;
    }
    Set keys = set.asSet();
    MultiAppPickerDialog dialogContext = this.dialog;
    Fragment fragment = dialogContext.getTargetFragment();
    // Nothing is launched unless the target fragment is an ActionModeListener.
    if (!(fragment instanceof ActionModeListener)) {
      return;
    }
    String[] fileName = this.saveFilename;
    long[] bundle = this.messageBundle;
    // The job runs in the dialog's lifecycle scope, so it is cancelled when the dialog is
    // destroyed.
    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(dialogContext), AppDispatchers.IO, 0,
        new AppGroupExporter2(dialogContext, fragment, fileName, bundle, keys, null), 2);
  }
}
