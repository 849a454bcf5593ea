/*
 * Joins two ShapeContentSource values, case_ for x and 虆 for y, into one PrefHost. It is enabled
 * only when both sources are, its state is a SplitPositionAnimation built from both states, and
 * asking for its items throws UnsupportedOperationException.
 */
package unnamed;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements PrefHost {
    public final ShapeContentSource case_;
    public final ShapeContentSource 虆;

    public AnimatableSplitDimensionPathValue(ShapeContentSource xAnimatableValue, ShapeContentSource yAnimatableValue) {
        this.case_ = xAnimatableValue;
        this.虆 = yAnimatableValue;
    }

    @Override
    public final boolean isEnabled() {
        return this.case_.isEnabled() && this.虆.isEnabled();
    }

    @Override
    public final List getItems() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final gq getState() {
        return new SplitPositionAnimation(this.case_.getState(), this.虆.getState());
    }
}
