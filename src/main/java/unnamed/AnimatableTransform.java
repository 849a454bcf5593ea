/*
 * Holds the keyframe animations for a layer transform (anchor point, position, scale, rotation,
 * opacity, skew, skew axis and two range values) and turns their current values into an android
 * Matrix. The constructor takes each animation from a ComponentBundle and leaves it null when the
 * bundle has no source for it. Whether skew is present decides if the three helper matrices and
 * the nine-value scratch array exist. Callers register the animations with an AnimationManager and
 * an UpdateListener, then read getMatrix or getMatrixForProgress, and both of those reset and
 * return the same transformMatrix. setValueCallback sends a property key to its animation and
 * creates a ValueAnimation for some slots that are missing.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

public final class AnimatableTransform {
   /**
    * Read as a FloatKeyframeAnimation; when it is null, getMatrix skips the whole skew step and
    * the helper matrices below are never allocated.
    */
   public final FloatKeyframeAnimation skew;
   public final FloatKeyframeAnimation skewAxis;
   /**
    * Not final, like position, scale, rotation and opacity, because setValueCallback may replace a
    * null one with a new ValueAnimation.
    */
   public BaseKeyframeAnimation anchorPoint;
   public BaseKeyframeAnimation position;
   public BaseKeyframeAnimation scale;
   public BaseKeyframeAnimation rotation;
   public BaseKeyframeAnimation opacity;
   /**
    * Final, like secondaryRange, skew and skewAxis, so setValueCallback can only forward a
    * callback to it and reports false when it is null.
    */
   public final BaseKeyframeAnimation primaryRange;
   public final BaseKeyframeAnimation secondaryRange;
   /**
    * Reused on every getMatrix and getMatrixForProgress call, so a Matrix a caller kept from an
    * earlier call changes on the next one.
    */
   public final Matrix transformMatrix = new Matrix();
   /**
    * This matrix, skewMatrix, skewAxisMatrix and matrixValues are non-null only when skew was
    * non-null at construction.
    */
   public final Matrix rotationMatrix;
   public final Matrix skewMatrix;
   public final Matrix skewAxisMatrix;
   /**
    * Scratch array in Matrix.setValues row-major order: indexes 0 to 2 are the first row, 3 to 5
    * the second, and 8 is the bottom-right entry.
    */
   public final float[] matrixValues;

   /**
    * Each missing source in the bundle leaves its animation null; opacity has no else branch, so
    * it simply keeps its default null when secondStore is absent.
    */
   public AnimatableTransform(ComponentBundle bundle) {
      HeadersBuilder config = bundle.config;
      this.anchorPoint = config == null ? null : config.getState();
      PrefHost repository = bundle.repository;
      this.position = repository == null ? null : repository.getState();
      AdapterFactory2 store = bundle.firstStore;
      this.scale = store == null ? null : store.getState();
      ListBackedValue cache = bundle.firstCache;
      this.rotation = cache == null ? null : cache.getState();
      ListBackedValue skewCache = bundle.fourthCache;
      FloatKeyframeAnimation floatAnimation;
      // The cast assumes fourthCache yields a FloatKeyframeAnimation; any other state type throws
      // ClassCastException here.
      if (skewCache == null) {
         floatAnimation = null;
      } else {
         floatAnimation = (FloatKeyframeAnimation)skewCache.getState();
      }

      this.skew = floatAnimation;
      // resetSkewValues and the skew branch of getMatrix write these objects, so they must only
      // run when skew is non-null.
      if (floatAnimation != null) {
         this.rotationMatrix = new Matrix();
         this.skewMatrix = new Matrix();
         this.skewAxisMatrix = new Matrix();
         this.matrixValues = new float[9];
      } else {
         this.rotationMatrix = null;
         this.skewMatrix = null;
         this.skewAxisMatrix = null;
         this.matrixValues = null;
      }

      // The local cache is reused for each later bundle source. skewAxis is read independently of
      // skew, so it can exist without skew, and in that case getMatrix never reads it.
      cache = bundle.fifthCache;
      if (cache == null) {
         floatAnimation = null;
      } else {
         floatAnimation = (FloatKeyframeAnimation)cache.getState();
      }

      this.skewAxis = floatAnimation;
      store = bundle.secondStore;
      if (store != null) {
         this.opacity = store.getState();
      }

      cache = bundle.secondCache;
      BaseKeyframeAnimation range;
      if (cache != null) {
         range = cache.getState();
      } else {
         range = null;
      }

      this.primaryRange = range;
      cache = bundle.thirdCache;
      if (cache != null) {
         range = cache.getState();
      } else {
         range = null;
      }

      this.secondaryRange = range;
   }

   /**
    * Passes all nine animations in a fixed order, including null ones, so
    * AnimationManager.addAnimatable receives null for every absent slot.
    */
   public final void addAnimatablesTo(AnimationManager manager) {
      manager.addAnimatable(this.opacity);
      manager.addAnimatable(this.primaryRange);
      manager.addAnimatable(this.secondaryRange);
      manager.addAnimatable(this.anchorPoint);
      manager.addAnimatable(this.position);
      manager.addAnimatable(this.scale);
      manager.addAnimatable(this.rotation);
      manager.addAnimatable(this.skew);
      manager.addAnimatable(this.skewAxis);
   }

   /**
    * Zeroes all nine scratch entries; with no skew at construction matrixValues is null and this
    * throws NullPointerException.
    */
   public final void resetSkewValues() {
      for(int i = 0; i < 9; ++i) {
         this.matrixValues[i] = 0.0F;
      }

   }

   /**
    * Unlike addAnimatablesTo, this skips null animations and attaches the same listener to each
    * present one.
    */
   public final void updateValues(UpdateListener listener) {
      BaseKeyframeAnimation animation = this.opacity;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = this.primaryRange;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = this.secondaryRange;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = this.anchorPoint;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = this.position;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = this.scale;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = this.rotation;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = this.skew;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

      animation = this.skewAxis;
      if (animation != null) {
         animation.addUpdateListener(listener);
      }

   }

   /**
    * Builds a partial transform scaled by progress: position is multiplied linearly, scale is
    * raised to the power progress, and rotation is multiplied linearly around the anchor point,
    * while skew, opacity and the anchor offset are ignored. Example: position (10, 20), scale
    * width 4 and progress 0.5 give a translation of (5, 10) and an x scale of 4^0.5 = 2. At
    * progress 0, translation and rotation are zero and the scale is 1.
    */
   public final Matrix getMatrixForProgress(float progress) {
      BaseKeyframeAnimation animation = this.position;
      PointF point;
      if (animation == null) {
         point = null;
      } else {
         point = (PointF)animation.getValue();
      }

      animation = this.scale;
      Dimensions dimensions;
      if (animation == null) {
         dimensions = null;
      } else {
         dimensions = (Dimensions)animation.getValue();
      }

      Matrix matrix = this.transformMatrix;
      matrix.reset();
      float rotationValue;
      if (point != null) {
         matrix.preTranslate(point.x * progress, point.y * progress);
      }

      if (dimensions != null) {
         matrix.preScale((float)Math.pow((double)dimensions.width, (double)progress), (float)Math.pow((double)dimensions.height, (double)progress));
      }

      animation = this.rotation;
      if (animation != null) {
         // The rotation animation must yield a Float here; a null value would fail on unboxing.
         rotationValue = (Float)animation.getValue();
         animation = this.anchorPoint;
         if (animation == null) {
            point = null;
         } else {
            point = (PointF)animation.getValue();
         }

         float pivotX;
         // With no anchor animation the rotation pivots around (0, 0).
         if (point == null) {
            pivotX = 0.0F;
         } else {
            pivotX = point.x;
         }

         float pivotY;
         if (point == null) {
            pivotY = 0.0F;
         } else {
            pivotY = point.y;
         }

         matrix.preRotate(rotationValue * progress, pivotX, pivotY);
      }

      return matrix;
   }

   /**
    * Composes the full transform by pre-concatenation, so a point meets the steps in reverse
    * order: translate by the negated anchor, scale, skew, rotate, then translate by position. A
    * step is skipped when its animation is null or its value is the identity (zero offset, zero
    * rotation, scale of 1 on both axes).
    */
   public final Matrix getMatrix() {
      Matrix matrix = this.transformMatrix;
      matrix.reset();
      BaseKeyframeAnimation animation = this.position;
      float value;
      if (animation != null) {
         PointF point = (PointF)animation.getValue();
         value = point.x;
         if (value != 0.0F || point.y != 0.0F) {
            matrix.preTranslate(value, point.y);
         }
      }

      animation = this.rotation;
      if (animation != null) {
         float rotationValue;
         // A ValueAnimation is read through getValue; any other rotation animation is cast to
         // FloatKeyframeAnimation, so it must be one.
         if (animation instanceof ValueAnimation) {
            rotationValue = (Float)animation.getValue();
         } else {
            rotationValue = ((FloatKeyframeAnimation)animation).getCurrentValue();
         }

         if (rotationValue != 0.0F) {
            matrix.preRotate(rotationValue);
         }
      }

      FloatKeyframeAnimation skewAnimation = this.skew;
      if (skewAnimation != null) {
         FloatKeyframeAnimation skewAxisAnimation = this.skewAxis;
         // With no skew axis the cosine is 0 and the sine is 1, the same as an axis angle of 0,
         // because the angle used is 90 minus the axis and cos 90° = 0, sin 90° = 1.
         if (skewAxisAnimation == null) {
            value = 0.0F;
         } else {
            // value holds cos(90 − axis) in degrees; for example axis 30 gives cos 60° = 0.5 and
            // sin 60° ≈ 0.866.
            value = (float)Math.cos(Math.toRadians((double)(-skewAxisAnimation.getCurrentValue() + 90.0F)));
         }

         float sin;
         if (skewAxisAnimation == null) {
            sin = 1.0F;
         } else {
            sin = (float)Math.sin(Math.toRadians((double)(-skewAxisAnimation.getCurrentValue() + 90.0F)));
         }

         // Shear factor from the skew angle in degrees; a skew of 45 gives tan 45° = 1.
         float tan = (float)Math.tan(Math.toRadians((double)skewAnimation.getCurrentValue()));
         // rotate onto the skew axis, shear, then rotate back
         this.resetSkewValues();
         float[] values = this.matrixValues;
         // In row-major order this is the rotation with rows (cos, sin) and (−sin, cos).
         values[0] = value;
         values[1] = sin;
         values[3] = -sin;
         values[4] = value;
         values[8] = 1.0F;
         Matrix rotate = this.rotationMatrix;
         rotate.setValues(values);
         this.resetSkewValues();
         // Index 3 is the second row's first entry, so this shear gives y' = tan·x + y and leaves
         // x unchanged.
         values[0] = 1.0F;
         values[3] = tan;
         values[4] = 1.0F;
         values[8] = 1.0F;
         Matrix shear = this.skewMatrix;
         shear.setValues(values);
         this.resetSkewValues();
         // The transpose of the first rotation, which is its inverse.
         values[0] = value;
         values[1] = -sin;
         values[3] = sin;
         values[4] = value;
         values[8] = 1.0F;
         Matrix rotateBack = this.skewAxisMatrix;
         rotateBack.setValues(values);
         // After these two calls rotateBack holds rotateBack·shear·rotate, so a point is rotated
         // onto the axis, sheared, then rotated back before the result is folded into the main
         // matrix.
         shear.preConcat(rotate);
         rotateBack.preConcat(shear);
         matrix.preConcat(rotateBack);
      }

      animation = this.scale;
      if (animation != null) {
         Dimensions dimensions = (Dimensions)animation.getValue();
         value = dimensions.width;
         if (value != 1.0F || dimensions.height != 1.0F) {
            matrix.preScale(value, dimensions.height);
         }
      }

      animation = this.anchorPoint;
      if (animation != null) {
         PointF anchor = (PointF)animation.getValue();
         value = anchor.x;
         if (value != 0.0F || anchor.y != 0.0F) {
            // Negated so that the anchor point maps to the origin before scale, skew, rotation and
            // position act on it.
            matrix.preTranslate(-value, -anchor.y);
         }
      }

      return this.transformMatrix;
   }

   /**
    * Returns whether the property matched a slot that accepted the callback, comparing keys by
    * reference with ==. Anchor point, position, scale, rotation and opacity get a new
    * ValueAnimation when absent, with defaults of a new PointF, a new Dimensions, 0 and 100. The
    * ranges, skew and skew axis are final, so when absent they return false.
    */
   public final boolean setValueCallback(AppStatsTracker callback, Object property) {
      boolean handled = true;
      BaseKeyframeAnimation animation;
      if (property == ShapeProperty.ANCHOR_POINT) {
         animation = this.anchorPoint;
         if (animation == null) {
            this.anchorPoint = new ValueAnimation(callback, new PointF());
         } else {
            animation.setValueCallback(callback);
         }
      } else if (property == ShapeProperty.POSITION) {
         animation = this.position;
         if (animation == null) {
            this.position = new ValueAnimation(callback, new PointF());
         } else {
            animation.setValueCallback(callback);
         }
      } else {
         // POSITION_X and POSITION_Y take effect only when position is a SplitPositionAnimation;
         // otherwise control falls through the later checks, which are keyed on other properties,
         // and the result ends up false.
         if (property == ShapeProperty.POSITION_X) {
            animation = this.position;
            if (animation instanceof SplitPositionAnimation) {
               ((SplitPositionAnimation)animation).xCallback = callback;
               return true;
            }
         }

         if (property == ShapeProperty.POSITION_Y) {
            animation = this.position;
            if (animation instanceof SplitPositionAnimation) {
               ((SplitPositionAnimation)animation).yCallback = callback;
               return true;
            }
         }

         if (property == ShapeProperty.SCALE) {
            animation = this.scale;
            if (animation == null) {
               this.scale = new ValueAnimation(callback, new Dimensions());
            } else {
               animation.setValueCallback(callback);
            }
         } else if (property == ShapeProperty.ROTATION) {
            animation = this.rotation;
            if (animation == null) {
               this.rotation = new ValueAnimation(callback, 0.0F);
            } else {
               animation.setValueCallback(callback);
            }
         } else if (property == Integer.valueOf(3)) {
            animation = this.opacity;
            if (animation == null) {
               this.opacity = new ValueAnimation(callback, 100);
            } else {
               animation.setValueCallback(callback);
            }
         } else if (property == ShapeProperty.PRIMARY_RANGE) {
            animation = this.primaryRange;
            if (animation != null) {
               animation.setValueCallback(callback);
            } else {
               handled = false;
            }
         } else if (property == ShapeProperty.SECONDARY_RANGE) {
            animation = this.secondaryRange;
            if (animation != null) {
               animation.setValueCallback(callback);
            } else {
               handled = false;
            }
         } else if (property == ShapeProperty.SKEW) {
            animation = this.skew;
            if (animation != null) {
               animation.setValueCallback(callback);
            } else {
               handled = false;
            }
         } else if (property == ShapeProperty.SKEW_AXIS) {
            animation = this.skewAxis;
            if (animation != null) {
               animation.setValueCallback(callback);
            } else {
               handled = false;
            }
         } else {
            handled = false;
         }
      }

      return handled;
   }
}
