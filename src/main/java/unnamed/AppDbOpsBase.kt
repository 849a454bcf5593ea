package unnamed

/**
 * Base of AppDbOpsKt, the export and import of the group links (package name and group name pairs).
 */
abstract class AppDbOpsBase
