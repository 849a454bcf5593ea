/*
 * Applies one edit to the JSON of PreferenceEditor.pending: mode 0 removes key p1 when p2 is null,
 * and any other mode puts p2 under p1 when p2 is non-null. Failures are logged, and invoke always
 * returns null.
 */
package unnamed;

public final class PendingWriter implements SuspendInvoker{
	public final int mode;
	public final PreferenceEditor owner;

	public PendingWriter(PreferenceEditor owner, int mode){
		this.mode = mode;
		this.owner = owner;
	}

	@Override public final Object invoke(Object p1, Object p2){
		switch(mode){
		case 0:
			final String key = (String)p1;

			// In remove mode a non-null value leaves the JSON unchanged.
			if(null == p2){
				try{
					((CollectFlow)owner.pending).json.remove(key);
				}catch(final Exception e){
					final BaseApplication mine = BaseApplication.instance;

					ActivityProvider.logError(ConcatHashUtils.concat3("remove(", key, ")"), e);
				}
			}
			return null;
		default:
			final String name = (String)p1;

			if(null != p2){
				try{
					((CollectFlow)owner.pending).json.put(name, p2);
				}catch(final Exception e){
					final BaseApplication mine = BaseApplication.instance;

					ActivityProvider.logError(ConcatHashUtils.concat3("put(", name, "), Object"), e);
				}
			}
			return null;
		}
	}
}
