/*
 * Fills the combined path of its sibling path contents with an animated gradient, linear when type
 * is 1 and radial otherwise. The constructor creates start point, end point, color and opacity
 * animations, plus blur and drop shadow when the owner has them. It registers this object as their
 * listener and adds them to the owner, so any update invalidates the host drawable. draw and
 * getBounds rebuild the path on each call from what setContents collected. Shaders are cached by
 * rounded animation progress, and bindData swaps in value callbacks.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public final class GradientFillContent implements DrawableContent, UpdateListener, CombinedContract {
   /**
    * Keyed by computeHashCode, so one shader is built per combination of rounded progress values
    * and then reused across frames.
    */
   public final LongSparseArray linearGradientCache = new LongSparseArray<>();
   public final LongSparseArray radialGradientCache = new LongSparseArray<>();
   public final Path path = new Path();
   public final XferPaint paint = new XferPaint(1, 0);
   public final RectF bounds = new RectF();
   public final ArrayList contents = new ArrayList<>();
   public final String name;
   public final boolean hidden;
   public final AnimationManager owner;
   public final DrawableHost drawable;
   public final int type;
   public final IntKeyframeInterpolator opacity;
   public final PositionAnimatable startPoint;
   public final PositionAnimatable endPoint;
   public final PositionAnimatable gradientColor;
   /**
    * Number of steps that progress is quantized to when building cache keys.
    */
   public final int cacheSteps;
   /**
    * Set only when the owner has drop shadow data, and every drop shadow binding checks it first.
    */
   public DropShadowHelper dropShadow;
   /**
    * Last blur radius applied, so that a new BlurMaskFilter is built only when the radius changes.
    */
   public float blurRadius = 0.0F;
   public ValueAnimation colorFilterAnimation;
   public BaseKeyframeAnimation blurAnimation;
   public ValueAnimation gradientColorAnimation;

   public GradientFillContent(DrawableHost drawableHost, AnimationManager animationManager, ShapeFillData shapeFillData) {
      this.owner = animationManager;
      this.name = shapeFillData.name;
      this.hidden = shapeFillData.hidden;
      this.drawable = drawableHost;
      this.type = shapeFillData.type;
      this.path.setFillType(shapeFillData.fillType);
      // The composition duration divided by 32 and truncated: a duration of 1000 gives 31. A
      // duration below 32 gives 0, so every progress rounds to 0 and every frame shares key 17.
      this.cacheSteps = (int)(drawableHost.composition.getDuration() / 32.0F);
      PositionAnimatable colorAnimation = (PositionAnimatable)shapeFillData.gradientColor.createAnimation();
      this.gradientColor = colorAnimation;
      colorAnimation.addUpdateListener(this);
      animationManager.addAnimation(colorAnimation);
      IntKeyframeInterpolator opacityAnimation = (IntKeyframeInterpolator)shapeFillData.opacity.createAnimation();
      this.opacity = opacityAnimation;
      opacityAnimation.addUpdateListener(this);
      animationManager.addAnimation(opacityAnimation);
      PositionAnimatable startPointAnimation = (PositionAnimatable)shapeFillData.startPoint.createAnimation();
      this.startPoint = startPointAnimation;
      startPointAnimation.addUpdateListener(this);
      animationManager.addAnimation(startPointAnimation);
      PositionAnimatable endPointAnimation = (PositionAnimatable)shapeFillData.endPoint.createAnimation();
      this.endPoint = endPointAnimation;
      endPointAnimation.addUpdateListener(this);
      animationManager.addAnimation(endPointAnimation);
      // Blur comes from the owner's shape property when there is one. Without it, blurAnimation
      // stays null until BLUR_RADIUS is bound.
      if (animationManager.getShapeProperty() != null) {
         BaseKeyframeAnimation blur = ((ListBackedValue)animationManager.getShapeProperty().value).getState();
         this.blurAnimation = blur;
         blur.addUpdateListener(this);
         animationManager.addAnimation(this.blurAnimation);
      }

      if (animationManager.getDropShadowData() != null) {
         this.dropShadow = new DropShadowHelper(this, animationManager, animationManager.getDropShadowData());
      }
   }

   @Override
   public final void onUpdate() {
      this.drawable.invalidateSelf();
   }

   @Override
   public final String getName() {
      return this.name;
   }

   /**
    * Each progress is scaled by cacheSteps and rounded, and each nonzero term multiplies into a
    * seed of 17. With 31 steps, a start progress of 0.5 gives 16; with zero end and color terms
    * the key is 17 x 31 x 16 = 8432. Products wrap on int overflow.
    */
   public final int computeHashCode() {
      int startPointProgress = Math.round(this.startPoint.progress * (float)this.cacheSteps);
      int endPointProgress = Math.round(this.endPoint.progress * (float)this.cacheSteps);
      int colorProgress = Math.round(this.gradientColor.progress * (float)this.cacheSteps);
      int i = 17;
      if (startPointProgress != 0) {
         i = 17 * 31 * startPointProgress;
      }

      int hash = i;
      if (endPointProgress != 0) {
         hash = i * 31 * endPointProgress;
      }

      if (colorProgress != 0) {
         hash *= 31 * colorProgress;
      }

      return hash;
   }

   @Override
   public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      this.path.reset();

      for (int i = 0; i < this.contents.size(); i++) {
         this.path.addPath(((PathContent)this.contents.get(i)).getPath(), parentMatrix);
      }

      this.path.computeBounds(outBounds, false);
      // Grows the computed bounds by one unit on each side.
      outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
   }

   @Override
   public final void setContents(List contentsBefore, List contentsAfter) {
      for (int i = 0; i < contentsAfter.size(); i++) {
         Content content = (Content)contentsAfter.get(i);
         if (content instanceof PathContent) {
            this.contents.add((PathContent)content);
         }
      }
   }

   @Override
   public final void bindData(AppStatsTracker callback, Object property) {
      PointF position = ShapeProperty.POSITION;
      // The property is matched by identity. Integer.valueOf caches small values, so a boxed 4 is
      // the same object and binds opacity.
      if (property == Integer.valueOf(4)) {
         this.opacity.setValueCallback(callback);
      } else if (property == ShapeProperty.COLOR_FILTER) {
         // The earlier color filter animation is removed from the owner before the new one is
         // added, so only one stays registered.
         ValueAnimation previous = this.colorFilterAnimation;
         if (previous != null) {
            this.owner.removeAnimation(previous);
         }

         this.colorFilterAnimation = new ValueAnimation(callback, null);
         this.colorFilterAnimation.addUpdateListener(this);
         this.owner.addAnimation(this.colorFilterAnimation);
      } else if (property == ShapeProperty.GRADIENT_COLOR) {
         ValueAnimation previous = this.gradientColorAnimation;
         if (previous != null) {
            this.owner.removeAnimation(previous);
         }

         // Cached shaders hold the old colors, so both caches are emptied and the shaders are
         // rebuilt with the override.
         this.linearGradientCache.clear();
         this.radialGradientCache.clear();
         this.gradientColorAnimation = new ValueAnimation(callback, null);
         this.gradientColorAnimation.addUpdateListener(this);
         this.owner.addAnimation(this.gradientColorAnimation);
      } else if (property == ShapeProperty.BLUR_RADIUS) {
         BaseKeyframeAnimation blur = this.blurAnimation;
         // An existing blur animation just takes the new callback; otherwise a callback-driven
         // animation is created and registered.
         if (blur != null) {
            blur.setValueCallback(callback);
         } else {
            this.blurAnimation = new ValueAnimation(callback, null);
            this.blurAnimation.addUpdateListener(this);
            this.owner.addAnimation(this.blurAnimation);
         }
      } else if (property == Integer.valueOf(5) && this.dropShadow != null) {
         this.dropShadow.distance.setValueCallback(callback);
      } else if (property == ShapeProperty.DROP_SHADOW_DIRECTION && this.dropShadow != null) {
         this.dropShadow.setDirectionCallback(callback);
      } else if (property == ShapeProperty.DROP_SHADOW_COLOR && this.dropShadow != null) {
         this.dropShadow.color.setValueCallback(callback);
      } else if (property == ShapeProperty.DROP_SHADOW_OPACITY && this.dropShadow != null) {
         this.dropShadow.opacity.setValueCallback(callback);
      } else if (property == ShapeProperty.DROP_SHADOW_BLUR && this.dropShadow != null) {
         this.dropShadow.blur.setValueCallback(callback);
      }
   }

   @Override
   public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
      // A hidden fill draws nothing and leaves the paint untouched.
      if (!this.hidden) {
         this.path.reset();

         for (int i = 0; i < this.contents.size(); i++) {
            this.path.addPath(((PathContent)this.contents.get(i)).getPath(), parentMatrix);
         }

         this.path.computeBounds(this.bounds, false);
         if (this.type == 1) {
            long key = (long)this.computeHashCode();
            LinearGradient shader = (LinearGradient)this.linearGradientCache.get(key);
            if (shader == null) {
               PointF start = (PointF)this.startPoint.getValue();
               PointF end = (PointF)this.endPoint.getValue();
               FloatIntArrays colors = (FloatIntArrays)this.gradientColor.getValue();
               shader = new LinearGradient(
                  start.x,
                  start.y,
                  end.x,
                  end.y,
                  this.resolveColors(colors.ints),
                  colors.floats,
                  Shader.TileMode.CLAMP
               );
               this.linearGradientCache.put(key, shader);
            }

            // A cached shader is reused across frames, so the current parent matrix is set on it
            // at every draw.
            shader.setLocalMatrix(parentMatrix);
            this.paint.setShader(shader);
         } else {
            long key = (long)this.computeHashCode();
            RadialGradient shader = (RadialGradient)this.radialGradientCache.get(key);
            if (shader == null) {
               PointF start = (PointF)this.startPoint.getValue();
               PointF end = (PointF)this.endPoint.getValue();
               FloatIntArrays colors = (FloatIntArrays)this.gradientColor.getValue();
               int[] colorValues = this.resolveColors(colors.ints);
               float[] positions = colors.floats;
               float x = start.x;
               float y = start.y;
               // The gradient centers on the start point with the end point on its rim: start
               // (0,0) and end (3,4) give radius 5.
               float radius = (float)Math.hypot((double)(end.x - x), (double)(end.y - y));
               // RadialGradient needs a positive radius
               float safeRadius = radius <= 0.0F ? 0.001F : radius;
               shader = new RadialGradient(x, y, safeRadius, colorValues, positions, Shader.TileMode.CLAMP);
               this.radialGradientCache.put(key, shader);
            }

            shader.setLocalMatrix(parentMatrix);
            this.paint.setShader(shader);
         }

         ValueAnimation colorFilter = this.colorFilterAnimation;
         if (colorFilter != null) {
            // The color filter is set only while a filter animation is bound, and nothing here
            // clears it.
            this.paint.setColorFilter((ColorFilter)colorFilter.getValue());
         }

         BaseKeyframeAnimation blur = this.blurAnimation;
         if (blur != null) {
            float radius = (Float)blur.getValue();
            // A zero radius removes the mask filter, and a changed nonzero radius replaces it. An
            // unchanged radius keeps the current filter.
            if (radius == 0.0F) {
               this.paint.setMaskFilter(null);
            } else if (radius != this.blurRadius) {
               this.paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            }

            this.blurRadius = radius;
         }

         DropShadowHelper shadow = this.dropShadow;
         if (shadow != null) {
            shadow.applyTo(this.paint);
         }

         // Combines the parent alpha with the percent opacity. A parentAlpha of 255 and an opacity
         // of 50 give 127.5, which truncates to 127; the result is then clamped to 0 through 255.
         int alpha = (int)((float)parentAlpha / 255.0F * (float)((Integer)this.opacity.getValue()).intValue() / 100.0F * 255.0F);
         XferPaint fillPaint = this.paint;
         PointF zero = MathUtils.zeroPoint;
         fillPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
         canvas.drawPath(this.path, this.paint);
         AppUtils3.decrementActive();
      }
   }

   /**
    * With a gradient color override bound, its colors replace the keyframe colors. They are copied
    * into the passed array when the lengths match, otherwise into a new array of the override's
    * length. Without an override the input is returned as is.
    */
   public final int[] resolveColors(int[] colors) {
      ValueAnimation animation = this.gradientColorAnimation;
      if (animation != null) {
         Integer[] dynamicColors = (Integer[])animation.getValue();
         int i = 0;
         if (colors.length == dynamicColors.length) {
            while (i < colors.length) {
               colors[i] = dynamicColors[i];
               i++;
            }
         } else {
            colors = new int[dynamicColors.length];

            while (i < dynamicColors.length) {
               colors[i] = dynamicColors[i];
               i++;
            }
         }
      }

      return colors;
   }

   @Override
   public final void notifyChanged(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
      // Key-path matching is delegated to MathUtils.collectMatches, passing this content along.
      MathUtils.collectMatches(keyPath, depth, accumulator, currentPartialKeyPath, this);
   }
}
