package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The base of the app's own dialogs: an AlertDialogFragment that reports its buttons and dismissal
 * to the target fragment or the host window, keeps its view, and lets a subclass expand itself
 * once it is shown.
 */
public abstract class BaseDialogFragment extends AlertDialogFragment {
    public View fragmentView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentView = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        expandSheet();
    }

    @Override
    public void onDestroyView() {
        fragmentView = null;
        super.onDestroyView();
    }

    /**
     * Called each time the dialog starts; a bottom sheet opens itself fully here.
     */
    public void expandSheet() {
    }

    public final Context getHostContext() {
        return requireContext();
    }

    public final FragmentActivity getHostActivity() {
        return getActivity();
    }
}
