/*
 * A Runnable that hands a captured RolloutsState to a Firebase rollouts subscriber when run. Both
 * branches make the same onRolloutsStateChanged call, so the outcome is the same for any kind.
 */
package unnamed;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsNotifier implements Runnable {

  public final int kind;
  public final RolloutsStateSubscriber subscriber;
  /**
   * The state is fixed at construction, so running the task again delivers the same state object.
   */
  public final RolloutsState state;

  public RolloutsNotifier(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int i) {
    this.kind = i;
    this.subscriber = rolloutsStateSubscriber;
    this.state = rolloutsState;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    RolloutsState rolloutsState = this.state;
    RolloutsStateSubscriber rolloutsStateSubscriber = this.subscriber;
    switch (kind) {
      case 0:
        rolloutsStateSubscriber.onRolloutsStateChanged(rolloutsState);
        return;
      default:
        rolloutsStateSubscriber.onRolloutsStateChanged(rolloutsState);
        return;
    }
  }
}
