/*
 * Bottom-sheet dialog fragment that can open fully expanded. onCreateDialog supplies a
 * BottomSheetDialog. When expandOnStart is set, expandSheet finds the BottomSheetBehavior of the
 * fragment view's parent, sets its state and registers a BottomSheetStateListener on it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class ExpandableBottomSheetDialog extends BaseDialogFragment
{

    public boolean expandOnStart;

    @Override
    public final void expandSheet()
    {
        if (expandOnStart)
        {
            final View dialogView = fragmentView;

            if (dialogView != null)
            {
                // The behavior is looked up on the parent, not on the fragment view itself; a null
                // view or parent skips expansion without error.
                final View parentView = (View) dialogView.getParent();

                if (parentView != null)
                {
                    // BottomSheetBehavior.from throws when the view carries no such behavior; the
                    // catch turns expandSheet into a no-op then.
                    try
                    {
                        final BottomSheetBehavior behavior = BottomSheetBehavior.from(parentView);
                        // 3 = expanded state
                        behavior.setState(3);
                        final BottomSheetStateListener callback = new BottomSheetStateListener(behavior);
                        behavior.addBottomSheetCallback(callback);
                    }
                    catch (final Exception exp){ /* ignored */ }
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
