/*
 * Supplies, through one method, a receiver's Class to callers.
 */
package unnamed;

public interface ReceiverClassProvider {
    Class getReceiverClass();
}
