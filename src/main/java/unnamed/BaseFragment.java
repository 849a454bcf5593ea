package unnamed;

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
}
