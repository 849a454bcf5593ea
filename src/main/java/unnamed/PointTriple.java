/*
 * Groups three mutable PointF objects. The no-argument constructor makes three new points at the
 * origin, while the other stores the given points by reference, so later changes to them show
 * through.
 */
package unnamed;

import android.graphics.PointF;

public final class PointTriple {
   public final PointF first;
   public final PointF second;
   public final PointF third;

   public PointTriple() {
      PointF first = new PointF();
      PointF second = new PointF();
      PointF third = new PointF();
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public PointTriple(PointF first, PointF second, PointF third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
