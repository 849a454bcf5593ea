/*
 * Static helpers around one SharedSet: addIgnored and addExcluded both put the name into the same
 * static SharedSet.items HashSet, skipping names already present, and ensureLoaded only touches
 * instance.
 */
package unnamed;

import java.util.HashSet;

public abstract class AppNameSets {
    public static final SharedSet instance = new SharedSet();

    public static void ensureLoaded() {
        instance.getClass();
    }

    public static void addIgnored(String str) {
        instance.getClass();
        HashSet sharedSet = SharedSet.items;
        if (sharedSet.contains(str)) {
            return;
        }
        sharedSet.add(str);
    }

    public static void addExcluded(String str) {
        instance.getClass();
        HashSet sharedSet = SharedSet.items;
        if (sharedSet.contains(str)) {
            return;
        }
        sharedSet.add(str);
    }
}
