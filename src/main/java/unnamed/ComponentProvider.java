/*
 * Interface that supplies settings, an ad source and a tracker to callers.
 */
package unnamed;

import dramerex.sz1;

public interface ComponentProvider {
    BaseAd getSettings();

    sz1 getAdSource();

    ioz getTracker();
}
