/*
 * Builds a two-button dialog whose button labels are swapped at random, and records in a static
 * flag that a dialog was created.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public final class RandomChoiceDialog extends TemporarilyDisabledDialog {

   /**
    * Static, so it is shared by every instance; this class only ever sets it to true.
    */
   public static boolean dialogShown;

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      dialogShown = true;
      // Randomly decides which label goes on the positive and which on the negative button
      int choice = (int) (Math.random() * 2.0);
      // Both listeners get the same choice, so the handler can tell which label the pressed button
      // carried; the last argument is 1 for positive and 0 for negative.
      return DialogBuilders.createDialogBuilder(this.requireContext()).setTitle(2131886409).setMessage(2131886408)
            .setPositiveButton(choice == 0 ? 2131886266 : 2131886324, new DialogActionListener(this, choice, 1))
            .setNegativeButton(choice != 0 ? 2131886266 : 2131886324, new DialogActionListener(this, choice, 0)).create();
   }
}
