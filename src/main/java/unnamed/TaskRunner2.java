/*
 * Runs one of six static a calls chosen by kind, casting target and argument to the types that
 * call expects. Any kind outside 0 to 4 goes to zl2.a.
 */
package unnamed;

import dramerex.dh1;
import dramerex.ef;
import dramerex.r01;
import dramerex.rb1;
import dramerex.sm2;
import dramerex.uf;
import dramerex.vk2;
import dramerex.xa1;
import dramerex.zl2;

public final class TaskRunner2 implements Task {

  public final int kind;
  public final r01 target;
  public final AdLoadListener2 argument;

  /**
   * i becomes kind, which picks the branch in run.
   */
  public TaskRunner2(r01 target, AdLoadListener2 argument, int i) {
    this.kind = i;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    AdLoadListener2 argument = this.argument;
    r01 target = this.target;
    // If the stored objects don't match the chosen branch's types, ClassCastException is thrown
    // here at run time, not at construction.
    switch (kind) {
      case 0:
        ef.a((dh1) target, (ef) argument);
        break;
      case 1:
        rb1.a((sm2) target, (rb1) argument);
        break;
      case 2:
        uf.a((sm2) target, (uf) argument);
        break;
      case 3:
        vk2.a((dh1) target, (vk2) argument);
        break;
      case 4:
        xa1.a((dh1) target, (xa1) argument);
        break;
      default:
        zl2.a((sm2) target, (zl2) argument);
        break;
    }
  }
}
