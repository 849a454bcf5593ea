/*
 * Holds the resume state for WorkManagerHelper.queryWorkInfosSuspend: on resume it stores the
 * result, sets label's top bit, and calls that method again with itself.
 */
package unnamed;

public final class QueryWorkInfosContinuation extends ContinuationBase {
  public int label;
  public Object result;
  public final WorkManagerHelper owner;

  public QueryWorkInfosContinuation(WorkManagerHelper owner, ContinuationBase base) {
    super(base);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return this.owner.queryWorkInfosSuspend(null, null, this);
  }
}
