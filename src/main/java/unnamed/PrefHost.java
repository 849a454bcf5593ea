package unnamed;

import java.util.List;

/**
 * Contract for a host exposing an enabled flag, its items and a state object.
 */
public interface PrefHost {

	boolean isEnabled();

	List getItems();

	BaseKeyframeAnimation getState();

	/** A new animation over the items, as getState gives; callers name it after what it drives. */
	default BaseKeyframeAnimation createAnimation() {
		return getState();
	}

	default BaseKeyframeAnimation getAnimation() {
		return getState();
	}

	default BaseKeyframeAnimation getPositionAnimation() {
		return getState();
	}

	default BaseKeyframeAnimation getSizeAnimation() {
		return getState();
	}
}
