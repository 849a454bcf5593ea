package unnamed;

/**
 * Adds no members; all behaviour comes from SimpleStateBase.
 */
public final class DefaultBaseTask extends SimpleStateBase {}
