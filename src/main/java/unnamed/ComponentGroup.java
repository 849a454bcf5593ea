/*
 * Builds three float keyframe animations from a TrimPathModel's start, end and offset properties,
 * and registers each one with the AnimationManager. The group listens to all three, so an update
 * from any of them is forwarded to every listener added through addListener, in the order the
 * listeners were added. The enabled and mode fields copy the model's multiple and kind values.
 * setContents ignores its arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ComponentGroup implements Content, UpdateListener {
  public final ArrayList listeners = new ArrayList();
  public final boolean enabled;
  public final int mode;
  public final FloatKeyframeAnimation primaryState;
  public final FloatKeyframeAnimation secondaryState;
  public final FloatKeyframeAnimation tertiaryState;

  public ComponentGroup(AnimationManager animationManager, TrimPathModel trimPathContent) {
    this.enabled = trimPathContent.multiple;
    this.mode = trimPathContent.kind;
    BaseKeyframeAnimation primaryAnimation = trimPathContent.start.createAnimation();
    // The cast throws ClassCastException if createAnimation returns any type other than
    // FloatKeyframeAnimation.
    this.primaryState = (FloatKeyframeAnimation) primaryAnimation;
    BaseKeyframeAnimation secondaryAnimation = trimPathContent.end.createAnimation();
    this.secondaryState = (FloatKeyframeAnimation)secondaryAnimation;
    BaseKeyframeAnimation tertiaryAnimation = trimPathContent.offset.createAnimation();
    this.tertiaryState = (FloatKeyframeAnimation)tertiaryAnimation;
    animationManager.addAnimation(primaryAnimation);
    animationManager.addAnimation(secondaryAnimation);
    animationManager.addAnimation(tertiaryAnimation);
    primaryAnimation.addUpdateListener((UpdateListener)this);
    secondaryAnimation.addUpdateListener((UpdateListener)this);
    tertiaryAnimation.addUpdateListener((UpdateListener)this);
  }

  @Override
  public final void setContents(List pageItems, List mergedContent) {
  }

  public final void addListener(UpdateListener listener) {
    this.listeners.add(listener);
  }

  @Override
  public final void onUpdate() {
    // The size is read again on each pass, so a listener added during the loop is still notified
    // in the same round.
    for (int i = 0; i < this.listeners.size(); ++i) {
      ((UpdateListener)this.listeners.get(i)).onUpdate();
    }
  }
}
