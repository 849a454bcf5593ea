package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: the list, detail, dashboard and setup pages.
 */
public abstract class BaseFragment extends Fragment {

    /** The activity this fragment is attached to, or null when detached. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The context of the host; throws while detached. */
    public Context getHostContext() {
        return requireContext();
    }
}
