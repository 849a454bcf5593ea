/*
 * Task that applies one action to a DrawableHost at a fixed index when run: mode 0 shows, mode 1
 * hides, and any other mode resets.
 */
package unnamed;

public final class DeferredCall implements Task3 {
   public final int mode;
   public final DrawableHost target;
   public final int index;

   public DeferredCall(DrawableHost target, int index, int mode) {
      this.mode = mode;
      this.target = target;
      this.index = index;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      int index = this.index;
      DrawableHost target = this.target;
      switch (mode) {
         case 0:
            target.show(index);
            return;
         case 1:
            target.hide(index);
            return;
         // Any mode outside 0 and 1, such as 2 or -1, ends here.
         default:
            target.reset(index);
            return;
      }

   }
}
