package unnamed;

import android.graphics.Path;

/**
 * A piece of an animated shape that gives an outline for fills and strokes to paint.
 */
public interface PathContent extends Content {
    Path getPath();
}
