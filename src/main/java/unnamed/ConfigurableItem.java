/*
 * A marker interface that adds no members to BaseConfigurable.
 */
package unnamed;

public interface ConfigurableItem extends BaseConfigurable {
}
