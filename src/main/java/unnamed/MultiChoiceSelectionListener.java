/*
 * Dialog listener that keeps SelectionState.selected in step with the ticked items, by their
 * string form, and marks the state changed when the set actually changes.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Set;

public final class MultiChoiceSelectionListener implements DialogInterface.OnMultiChoiceClickListener {
  public final CharSequence[] items;
  public final SelectionState state;

  public MultiChoiceSelectionListener(CharSequence[] items, SelectionState state) {
    this.items = items;
    this.state = state;
  }

  @Override
  public final void onClick(DialogInterface d, int which, boolean isChecked) {
    String item = this.items[which].toString();
    SelectionState selectionState = this.state;
    Set selected = selectionState.selected;

    boolean changed;
    if (isChecked) {
      changed = selected.add(item);
    } else {
      changed = selected.remove(item);
    }

    // The flag is only ever set to true here; unticking an item that is not in the set, or ticking
    // a duplicate label, leaves it as it was.
    if (changed) {
      selectionState.changed = true;
    }
  }
}
