/*
 * Builds a helper for an AppCacheListFrg on demand. Kind 0 creates an AppListAdapter3 from the
 * fragment's required context, passing false only when the owner is an AppGroupsFragment. Any
 * other kind creates a FragmentImageCache.
 */
package unnamed;

public final class ServiceFactory implements ResultSupplier
{
	
	public final int kind;
	public final AppCacheListFrg owner;
	
	public ServiceFactory(AppCacheListFrg owner, int kind) {
		super();
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke()
	{
		int kind = this.kind;
		AppCacheListFrg owner = this.owner;
		
		switch (kind) {
		case 0:
			SharedMarker2[] markers = AppCacheListFrg.viewProperties;
			return new AppListAdapter3(owner, owner.requireContext(), !(owner instanceof AppGroupsFragment));
		default:
			markers = AppCacheListFrg.viewProperties;
			return new FragmentImageCache(owner);
		}
	}
	
}
