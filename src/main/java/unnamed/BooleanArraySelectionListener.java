/*
 * Dialog multi-choice listener that stores each tick in the shared array at the clicked index; the
 * array must be as long as the item list.
 */
package unnamed;

import android.content.DialogInterface;

public final class BooleanArraySelectionListener implements DialogInterface.OnMultiChoiceClickListener {
  public final boolean[] checked;

  public BooleanArraySelectionListener(boolean[] checked) {
    this.checked = checked;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
    this.checked[which] = isChecked;
  }
}
