/*
 * A marker interface that adds no members to PreferenceCallback and only gives listeners a
 * narrower type.
 */
package unnamed;

public interface PreferenceListener extends PreferenceCallback {
}
