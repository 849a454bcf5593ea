/*
 * Abstract ContentProvider base whose only addition is a static flags constant set to 0.
 */
package unnamed;

import android.content.ContentProvider;

public abstract class BaseContentProvider extends ContentProvider {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
