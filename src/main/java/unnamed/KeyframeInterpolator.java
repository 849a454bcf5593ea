/*
 * Finds which keyframe covers a progress value and caches it as currentKeyframe, so it rescans
 * only when progress leaves that range. isValidValue moves the cache and returns true when the
 * keyframe changes or the current one is not static. isInRange returns true only when the keyframe
 * and progress match the previous call. Min and max come from the first keyframe's start and the
 * last keyframe's end.
 */
package unnamed;

import java.util.List;

public final class KeyframeInterpolator implements SliderModel {
   public final List keyframes;
   public Keyframe lastKeyframe;
   public Keyframe currentKeyframe;
   public float lastProgress;

   public KeyframeInterpolator(List keyframes) {
      this.lastKeyframe = null;
      this.lastProgress = -1.0F;
      this.keyframes = keyframes;
      // The list must not be empty, because findKeyframe reads its last element.
      this.currentKeyframe = this.findKeyframe(0.0F);
   }

   @Override
   public boolean isEmpty() {
      return false;
   }

   @Override
   public boolean isInRange(float progress) {
      // Two calls with 0.5 and no keyframe change in between return false, then true.
      if (this.lastKeyframe == this.currentKeyframe && this.lastProgress == progress) {
         return true;
      } else {
         this.lastKeyframe = this.currentKeyframe;
         this.lastProgress = progress;
         return false;
      }
   }

   @Override
   public Keyframe getValueFrom() {
      return this.currentKeyframe;
   }

   @Override
   public boolean isValidValue(float progress) {
      Keyframe current = this.currentKeyframe;
      // The range is half-open: start inclusive, end exclusive.
      if (progress >= current.getStartProgress() && progress < current.getEndProgress()) {
         return !this.currentKeyframe.isStatic();
      } else {
         this.currentKeyframe = this.findKeyframe(progress);
         return true;
      }
   }

   @Override
   public float getMinValue() {
      return ((Keyframe)this.keyframes.get(0)).getStartProgress();
   }

   @Override
   public float getMaxValue() {
      List keyframes = this.keyframes;
      return ((Keyframe)keyframes.get(keyframes.size() - 1)).getEndProgress();
   }

   public final Keyframe findKeyframe(float progress) {
      List keyframes = this.keyframes;
      Keyframe keyframe = (Keyframe)keyframes.get(keyframes.size() - 1);
      if (progress >= keyframe.getStartProgress()) {
         return keyframe;
      } else {
         // Tests only indices between the first and the last, and skips the cached keyframe; with
         // three keyframes, only index 1 is checked.
         for(int i = keyframes.size() - 2; i >= 1; --i) {
            keyframe = (Keyframe)keyframes.get(i);
            if (this.currentKeyframe == keyframe) {
               continue;
            }

            if (progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
               return keyframe;
            }
         }

         // Progress below every middle keyframe, even below the first one's start, falls back to
         // the first keyframe.
         return (Keyframe)keyframes.get(0);
      }
   }
}
