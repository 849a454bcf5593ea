package unnamed;

/**
 * Adds nothing to SimpleStateBase.
 */
public final class EmptyHandler extends SimpleStateBase {}
