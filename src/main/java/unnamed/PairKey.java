/*
 * Posts a "first/second" text key on SafeEventBus, taking the PairKey object from a pool of 16
 * when one is free and creating a new one otherwise.
 */
package unnamed;

import androidx.core.util.Pools;

public final class PairKey {

    public static MultiTaskHolder pool;

    public static StringBuilder sharedBuilder;

    public String key;

    public static void postKey(int i1, int i2) {
        if (pool == null) {
            pool = new MultiTaskHolder(7);
        }
        MultiTaskHolder pool2 = pool;
        // The pool is created on first use and kept as the target of the static MultiTaskHolder.
        if (((Pools.SynchronizedPool) pool2.target) == null) {
            pool2.target = new Pools.SynchronizedPool<>(16);
        }
        PairKey eventKey = (PairKey) ((Pools.SynchronizedPool) pool2.target).acquire();
        if (eventKey == null) {
            eventKey = new PairKey();
        }
        StringBuilder builder = sharedBuilder;
        if (builder == null) {
            sharedBuilder = new StringBuilder(32);
        } else {
            builder.setLength(0);
        }
        // For (3, 7) the key is "3/7"; the shared builder is cleared first, so each key holds only
        // this call's numbers.
        sharedBuilder.append(i1).append("/").append(i2);
        eventKey.key = sharedBuilder.toString();
        SafeEventBus.instance.post(eventKey);
    }
}
