/*
 * Supplies one of two Firebase session process values for a ProcessDataManagerImpl, chosen by an
 * id fixed at construction. Id 0 returns the process name from the ProcessDetails held in the
 * manager's 驂 field. Any other id asks ProcessDetailsProvider for the app's process details,
 * passing the manager's case_ field.
 */
package unnamed;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.ProcessDetails;
import com.google.firebase.sessions.ProcessDetailsProvider;

public final class ProcessDataSupplier implements ResultSupplier {
	public final int switchId;
	public final ProcessDataManagerImpl manager;

	public ProcessDataSupplier(ProcessDataManagerImpl manager, int switchId) {
		this.switchId = switchId;
		this.manager = manager;
	}

	@Override
	public final Object invoke() {
		ProcessDataManagerImpl impl = this.manager;
		switch (this.switchId) {
			case 0:
				return ((ProcessDetails) impl.驂.getValue()).getProcessName();
			default:
				return ProcessDetailsProvider.INSTANCE.getAppProcessDetails(impl.case_);
		}
	}
}
