/*
 * Marks an animated drawable visible only when its animator value is exactly 1.0. It invalidates
 * the drawable only when that state flips, so unchanged frames cause no redraw.
 */
package unnamed;

public final class VisibilityUpdater implements UpdateListener {

    public final AnimationManager host;

    public VisibilityUpdater(AnimationManager animationManager) {
        this.host = animationManager;
    }

    @Override
    public void onUpdate() {
        boolean isAtEnd = host.animator.getCurrentValue() == 1.0F;
        AnimationManager animationManager = host;
        if (isAtEnd != animationManager.isVisible) {
            animationManager.isVisible = isAtEnd;
            animationManager.drawable.invalidateSelf();
        }
    }
}
