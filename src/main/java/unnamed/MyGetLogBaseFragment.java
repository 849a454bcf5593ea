package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Subclasses supply collectLog and getLogTag, while this class hosts a retained task fragment for
 * each instance.
 */
public abstract class MyGetLogBaseFragment extends ActivityResultFragment
{
	public static final String ML_KEY;
	public TextView messageView;
	public NestedScrollView scrollView;
	
	public abstract void collectLog(final Context p0);
	
	public abstract String getLogTag(final Context p0);
	
	static {
		// The key is the class name plus ".ml", e.g. "unnamed.MyGetLogBaseFragment.ml".
		ML_KEY = MyGetLogBaseFragment.class.getName().concat(".ml");
	}

	@Override
	public final void onViewCreated(final View view, final Bundle bundle) {
		final NestedScrollView scrollView = this.scrollView;
		final SideInsetPadder padder = new SideInsetPadder(3, scrollView, true);
		final LifecycleOwner owner = this.釂();
		final IgnoredListTask task = new IgnoredListTask(this, padder, null);
		LifecycleLaunches.launchInState(owner, Lifecycle.State.STARTED, task);
		final Bundle arguments = ((Fragment)this).鷾;
		// Missing arguments and a missing key both default to enabled.
		boolean enabled = true;
		if (arguments != null) {
			enabled = arguments.getBoolean(MyGetLogBaseFragment.ML_KEY, true);
		}
		final String key = GetLogTaskFragment.STATE_KEY;
		final StringBuilder sb = new StringBuilder();
		sb.append("MyGetLogTaskFrg:");
		sb.append(this.و);
		// The tag is "MyGetLogTaskFrg:" followed by this.و, so each distinct و value gets its own
		// task fragment.
		final String tag = sb.toString();
		final FragmentManager fragmentManager = this.鑸();
		final GetLogTaskFragment existing = (GetLogTaskFragment)fragmentManager.鰝(tag);
		// The task fragment is created only when none exists yet. Otherwise the existing one
		// redraws its lastText into the new view.
		if (existing == null) {
			final FragmentTransaction transaction = fragmentManager.籩();
			final GetLogTaskFragment taskFragment = new GetLogTaskFragment();
			final Bundle taskArguments = new Bundle();
			taskArguments.putBoolean(GetLogTaskFragment.STATE_KEY, enabled);
			taskFragment.鷖(taskArguments);
			taskFragment.饘(-1, (Fragment)this);
			transaction.鐹(0, (Fragment)taskFragment, tag, 1);
			AppUtils.commitSafely(this.禶(), transaction);
			return;
		}
		existing.updateView(existing.lastText);
	}
	
	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
		final View inflate = layoutInflater.inflate(2131493303, viewGroup, false);
		this.messageView = (TextView)ViewUtils.findChild(inflate, 2131296763);
		this.scrollView = (NestedScrollView)ViewUtils.findChild(inflate, 2131296764);
		return inflate;
	}
	
	@Override
	public final void 齰() {
		// Clears both view references so the old view cannot be touched afterwards.
		this.messageView = null;
		this.scrollView = null;
		((Fragment)this).鷞 = true;
	}
}
