/*
 * Adds a getter for an android.graphics.Path to the two interfaces it extends.
 */
package unnamed;

import android.graphics.Path;

public interface PathProvider extends DrawingElement, PathContent {
    Path getPath();
}
