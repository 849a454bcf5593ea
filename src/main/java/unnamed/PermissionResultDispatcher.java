/*
 * Replays a permission result to a stored target. deliver calls onRequestPermissionsResult with
 * the saved request code on an Activity, an androidx Fragment or a platform Fragment, tested in
 * that order; a target of any other type receives nothing.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class PermissionResultDispatcher extends PermissionResultTask
{
	public final Object permissionTarget;
	public final int requestCode;

	public PermissionResultDispatcher(final int requestCode, final Object permissionTarget)
	{
		super();

		this.permissionTarget = permissionTarget;
		this.requestCode = requestCode;
	}

	@Override
	public final void deliver()
	{
		// Empty arrays mean the receiver sees zero permissions and zero grant results.
		final String[] permissions = new String[0];
		final int[] grantResults = new int[0];

		if (permissionTarget instanceof Activity)
		{
			((Activity) permissionTarget).onRequestPermissionsResult(this.requestCode, permissions, grantResults);
		}
		else if (permissionTarget instanceof Fragment)
		{
			((Fragment) permissionTarget).onRequestPermissionsResult(this.requestCode, permissions, grantResults);
		}
		else if (permissionTarget instanceof android.app.Fragment)
		{
			((android.app.Fragment) permissionTarget).onRequestPermissionsResult(this.requestCode, permissions, grantResults);
		}
	}
}
