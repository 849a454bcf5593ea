/*
 * Supplies a deferred WorkManager action for the named work. It runs a WorkCancelRunnable inside a
 * database transaction and then asks the configured schedulers to schedule work again.
 */
package unnamed;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

public final class ScheduleWorkAction implements ResultSupplier {
	/**
	 * Selects the branch taken in invoke: the first constructor sets 0 and the second, which takes
	 * its arguments in reverse order, sets 1.
	 */
	public final int switchId;
	public final WorkManagerImpl workManager;
	public final String workName;

	public ScheduleWorkAction(WorkManagerImpl workManagerImpl, String str) {
		this.switchId = 0;
		this.workManager = workManagerImpl;
		this.workName = str;
	}

	@Override
	public final Object invoke() {
		int i = switchId;
		UnitValue unitValue = UnitValue.INSTANCE;
		WorkManagerImpl workManagerImpl = this.workManager;
		String name = this.workName;
		switch (i) {
			// The two branches differ only in the last WorkCancelRunnable argument. schedule runs
			// after runInTransaction returns, so the schedulers read the database after the
			// change.
			case 0: {
				WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
				WorkCancelRunnable workCancelRunnable =
					new WorkCancelRunnable(workDatabase, name, workManagerImpl, 1);
				workDatabase.runInTransaction(workCancelRunnable);
				Schedulers.schedule(workManagerImpl.getConfiguration(), workDatabase, workManagerImpl.getSchedulers());
				return unitValue;
			}
			default: {
				WorkDatabase workDatabase2 = workManagerImpl.getWorkDatabase();
				WorkCancelRunnable workCancelRunnable2 =
					new WorkCancelRunnable(workDatabase2, name, workManagerImpl, 0);
				workDatabase2.runInTransaction(workCancelRunnable2);
				Schedulers.schedule(workManagerImpl.getConfiguration(), workDatabase2, workManagerImpl.getSchedulers());
				return unitValue;
			}
		}
	}

	public ScheduleWorkAction(String str, WorkManagerImpl workManagerImpl) {
		this.switchId = 1;
		this.workName = str;
		this.workManager = workManagerImpl;
	}
}
