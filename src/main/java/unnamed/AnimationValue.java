/*
 * Serves the first keyframe of the given list as a slider model whose range runs from that
 * keyframe's start progress to its end progress.
 */
package unnamed;

import java.util.List;

/** {@link SliderModel} backed by a single keyframe. */
public final class AnimationValue implements SliderModel {

  public final Keyframe keyframe;

  /**
   * Starts at -1, so a first isInRange call with any other progress returns false.
   */
  public float lastValue = -1;

  public AnimationValue(List<Keyframe> startKeyframes) {
    // The list must hold at least one keyframe; an empty list makes get(0) throw.
    this.keyframe = startKeyframes.get(0);
  }

  @Override
  public boolean isValidValue(float value) {
    return !keyframe.isStatic();
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public Keyframe getValueFrom() {
    return keyframe;
  }

  @Override
  public float getMinValue() {
    return keyframe.getStartProgress();
  }

  @Override
  public float getMaxValue() {
    return keyframe.getEndProgress();
  }

  @Override
  public boolean isInRange(float progress) {
    // True only when the progress repeats the previous call's value exactly; otherwise the new
    // value is stored for the next call.
    if (lastValue == progress) {
      return true;
    } else {
      lastValue = progress;
      return false;
    }
  }
}
