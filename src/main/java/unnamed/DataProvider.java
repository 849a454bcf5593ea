/*
 * Extends ComponentProvider with accessors for a primary dd0 value and a secondary
 * ImmutableMapWrapper.
 */
package unnamed;

import dramerex.dd0;

public interface DataProvider extends ComponentProvider {
    dd0 getPrimaryData();

    ImmutableMapWrapper getSecondaryData();
}
