package unnamed;

import java.util.List;

/**
 * Contract for a host exposing an enabled flag, its items and a state object.
 */
public interface PrefHost {

	boolean isEnabled();

	List getItems();

	BaseKeyframeAnimation getState();
}
