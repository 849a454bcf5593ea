package unnamed;

/**
 * An entry of LocaleManager2's value list: static entries do not change with the audience.
 */
public interface AudienceInfo {
    boolean isStatic();
}
