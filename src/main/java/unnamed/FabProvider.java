/*
 * Lets a component hand its floating action button to callers.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public interface FabProvider {

  FloatingActionButton getFab();
}
