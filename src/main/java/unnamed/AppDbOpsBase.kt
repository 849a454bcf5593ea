package unnamed

/**
 * Base of AppDbOps, the export and import of the group links (package name and group name pairs).
 */
abstract class AppDbOpsBase
