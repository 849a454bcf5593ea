package unnamed;

/**
 * The "app_theme2" setting: its stored value is the ordinal.
 */
public enum AppTheme {
    DARK,
    LIGHT,
    SYSTEM_DEFAULT
}
