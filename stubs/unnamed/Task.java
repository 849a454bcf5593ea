/*
 * Stand-in for the task interface of the release build's Ads SDK copy that TaskRunner2 implements
 * (one run step handed to the SDK's scheduler); the SDK is not served.
 */
package unnamed;

public interface Task {
    void run();
}
