/*
 * Holds an app entry and a count per instance, plus two static shared fields.
 */
package unnamed;

public final class AppStateHolder {
    public AppEntry appInfo;

    public static MultiTaskHolder sharedConfig;

    public int count;

    public static StringBuilder messageBuilder;
}
