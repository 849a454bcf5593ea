/*
 * Holds one hz1 instance, created once at class load, in a shared static field.
 */
package unnamed;

import dramerex.hz1;

abstract public class AdSdkHolder {
    public static final hz1 sdkInstance = new hz1();
}
