/*
 * Base fragment that shows text in a scrolling view and hands the work to a LogTextTask fragment,
 * which is added without a view to the parent fragment manager. onCreateView binds the two views.
 * onViewCreated starts inset padding, then either creates the task fragment or, if one already
 * exists under the same tag, has it redraw its last text. onDestroyView drops the view references.
 * Subclasses supply collectLog and getLogTag.
 */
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

public abstract class MyGetLogBaseFragment extends ActivityResultFragment
{
	/**
	 * The class name plus ".ml", for example "unnamed.MyGetLogBaseFragment.ml"; read from this
	 * fragment's arguments.
	 */
	public static final String ML_KEY;
	/**
	 * Set in onCreateView and cleared in onDestroyView, so it is null outside the view lifecycle.
	 */
	public TextView messageView;
	public NestedScrollView scrollView;
	
	public abstract void collectLog(final Context p0);
	
	public abstract String getLogTag(final Context p0);
	
	static {
		ML_KEY = MyGetLogBaseFragment.class.getName().concat(".ml");
	}

	@Override
	public final void onViewCreated(final View view, final Bundle bundle) {
		final NestedScrollView scrollView = this.scrollView;
		final SideInsetPadder padder = new SideInsetPadder(3, scrollView, true);
		final LifecycleOwner owner = this.getViewLifecycleOwner();
		final IgnoredListTask task = new IgnoredListTask(this, padder, null);
		// Bound to the view's lifecycle owner, not the fragment's, so the padding work follows
		// each view instance.
		LifecycleLaunches.launchInState(owner, Lifecycle.State.STARTED, task);
		final Bundle arguments = ((Fragment)this).getArguments();
		// Defaults to true when there are no arguments or the key is missing.
		boolean enabled = true;
		if (arguments != null) {
			enabled = arguments.getBoolean(MyGetLogBaseFragment.ML_KEY, true);
		}
		final String key = LogTextTask.STATE_KEY;
		final StringBuilder sb = new StringBuilder();
		sb.append("MyGetLogTaskFrg:");
		sb.append(this.getTag());
		// The tag is "MyGetLogTaskFrg:" followed by this fragment's tag, so each distinct tag gets its own
		// task fragment.
		final String tag = sb.toString();
		final FragmentManager fragmentManager = this.getParentFragmentManager();
		final LogTextTask existing = (LogTextTask)fragmentManager.findFragmentByTag(tag);
		// The flag reaches the task only at creation, through its arguments; a task that already
		// exists keeps the flag it was given earlier.
		if (existing == null) {
			final FragmentTransaction transaction = fragmentManager.beginTransaction();
			final LogTextTask taskFragment = new LogTextTask();
			final Bundle taskArguments = new Bundle();
			taskArguments.putBoolean(LogTextTask.STATE_KEY, enabled);
			taskFragment.setArguments(taskArguments);
			// Makes this fragment the task's target, with request code -1.
			taskFragment.setTargetFragment((Fragment)this, -1);
			transaction.add((Fragment)taskFragment, tag);
			AppUtils.commitSafely(this.requireActivity(), transaction);
			// Returns here so that updateView runs only for a task that already existed.
			return;
		}
		// An existing task found by tag, for example after this view was recreated, pushes its
		// stored text into the new views.
		existing.updateView(existing.lastText);
	}
	
	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
		final View inflate = layoutInflater.inflate(2131493303, viewGroup, false);
		this.messageView = (TextView)ViewUtils.findView(inflate, 2131296763);
		this.scrollView = (NestedScrollView)ViewUtils.findView(inflate, 2131296764);
		return inflate;
	}
	
	@Override
	public final void onDestroyView() {
		// Cleared before super.onDestroyView so this fragment keeps no references to views that
		// are being destroyed.
		this.messageView = null;
		this.scrollView = null;
		super.onDestroyView();
	}
}
