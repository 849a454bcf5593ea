package unnamed

/**
 * Posted on the event bus after a group's settings were stored.
 */
object AppGroupChangedEvent
