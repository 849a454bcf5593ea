/*
 * Blends a keyframe's start and end ShapeData at the given progress and turns the blend into a
 * Path. One ShapeData and one Path are reused on every call, so each call overwrites the Path
 * returned before. The blend is closed if either input is closed. After a size mismatch is
 * reported, curves beyond the shorter input are dropped.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeMorphEvaluator extends BaseKeyframeAnimation {
   public final ShapeData morphedShape = new ShapeData();
   public final Path path = new Path();

   public ShapeMorphEvaluator(List keyframes) {
      super(keyframes);
   }

   public Object getValueAt(Keyframe keyframe, float progress) {
      ShapeData startShape = (ShapeData)keyframe.startValue;
      ShapeData endShape = (ShapeData)keyframe.endValue;
      ShapeData morphed = this.morphedShape;
      ArrayList curves = morphed.curves;
      // Reused buffer; its start point is created only once.
      if (morphed.startPoint == null) {
         morphed.startPoint = new PointF();
      }

      boolean startClosed = startShape.closed;
      ArrayList startCurves = startShape.curves;
      morphed.closed = startClosed || endShape.closed;
      int startSize = startCurves.size();
      ArrayList endCurves = endShape.curves;
      if (startSize != endCurves.size()) {
         // A mismatch is only reported; evaluation goes on with the shorter count.
         AppNameSets.addIgnored("Curves must have the same number of control points. Shape 1: " + startCurves.size() + "\tShape 2: " + endCurves.size());
      }

      // match the number of curves in the morphed shape to both inputs
      int count = Math.min(startCurves.size(), endCurves.size());
      // With inputs of 4 and 3 curves, a buffer of 5 is cut to 3 and a buffer of 1 grows to 3 with
      // new PointTriple objects.
      if (curves.size() < count) {
         for(int i = curves.size(); i < count; ++i) {
            curves.add(new PointTriple());
         }
      } else if (curves.size() > count) {
         for(int i = curves.size() - 1; i >= count; --i) {
            // Removes from the tail until the size equals count.
            curves.remove(curves.size() - 1);
         }
      }

      PointF startPoint = startShape.startPoint;
      PointF endPoint = endShape.startPoint;
      float x = MathUtils.lerp(startPoint.x, endPoint.x, progress);
      float y = MathUtils.lerp(startPoint.y, endPoint.y, progress);
      if (morphed.startPoint == null) {
         morphed.startPoint = new PointF();
      }

      morphed.startPoint.set(x, y);

      // Each curve's three control points are set in place, so the loop allocates no new points
      // and the order of iteration does not matter.
      for(int i = curves.size() - 1; i >= 0; --i) {
         PointTriple startCurve = (PointTriple)startCurves.get(i);
         PointTriple endCurve = (PointTriple)endCurves.get(i);
         PointF startFirst = startCurve.first;
         PointF startSecond = startCurve.second;
         PointF startThird = startCurve.third;
         PointF endFirst = endCurve.first;
         PointF endSecond = endCurve.second;
         PointF endThird = endCurve.third;
         ((PointTriple)curves.get(i)).first.set(MathUtils.lerp(startFirst.x, endFirst.x, progress), MathUtils.lerp(startFirst.y, endFirst.y, progress));
         ((PointTriple)curves.get(i)).second.set(MathUtils.lerp(startSecond.x, endSecond.x, progress), MathUtils.lerp(startSecond.y, endSecond.y, progress));
         ((PointTriple)curves.get(i)).third.set(MathUtils.lerp(startThird.x, endThird.x, progress), MathUtils.lerp(startThird.y, endThird.y, progress));
      }

      Path path = this.path;
      path.reset();
      PointF initialPoint = morphed.startPoint;
      ArrayList morphedCurves = morphed.curves;
      path.moveTo(initialPoint.x, initialPoint.y);
      // The shared zeroPoint tracks the pen position between segments.
      PointF currentPoint = MathUtils.zeroPoint;
      currentPoint.set(initialPoint.x, initialPoint.y);

      for(int i = 0; i < morphedCurves.size(); ++i) {
         PointTriple curve = (PointTriple)morphedCurves.get(i);
         PointF first = curve.first;
         PointF second = curve.second;
         PointF third = curve.third;
         // A segment whose first control point sits at the pen and whose second control point
         // equals its end is drawn as a straight line, not a cubic.
         if (first.equals(currentPoint) && second.equals(third)) {
            path.lineTo(third.x, third.y);
         } else {
            path.cubicTo(first.x, first.y, second.x, second.y, third.x, third.y);
         }

         // The segment's end becomes the pen position that the next segment's line test compares
         // against.
         currentPoint.set(third.x, third.y);
      }

      if (morphed.closed) {
         path.close();
      }

      return path;
   }
}
