/*
 * Resumes AppListViewModel.loadData: invokeSuspend stores the incoming result, sets the sign bit
 * of label, and calls loadData(false, this) again with this object as its continuation.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.group.MyAppsDb;

public final class AppsContinuation extends ContinuationBase{
	public final AppListViewModel owner;
	public FlowHolder appsFlow;
	public boolean isLoading;
	public Object pendingResult;
	public FlowHolder pendingFlow;
	public boolean isRunning;
	public boolean isDone;
	public Object result;
	public MyAppsDb db;
	public int label;

	public AppsContinuation(AppListViewModel owner, ContinuationBase continuation){
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object $result){
		this.result = $result;
		label |= Integer.MIN_VALUE;
		return owner.loadData(false, this);
	}
}
