package unnamed;

import java.util.Collections;

/**
 * An animation without keyframes whose value comes from its value callback alone; value is what
 * the callback is handed as start and end.
 */
public final class ValueAnimation extends BaseKeyframeAnimation {
    public final Object value;

    public ValueAnimation(AppStatsTracker valueCallback, Object value) {
        super(Collections.emptyList());
        this.value = value;
        setValueCallback(valueCallback);
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public void notifyUpdate() {
        if (this.valueCallback != null) {
            super.notifyUpdate();
        }
    }

    @Override
    public Object getValue() {
        return this.valueCallback.invokeWith(this.value, this.value);
    }

    @Override
    public Object getValueAt(Keyframe keyframe, float progress) {
        return getValue();
    }
}
