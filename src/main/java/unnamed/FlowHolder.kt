package unnamed

/**
 * Three values read together from a preferences store: a type or state, a group id or time stamp,
 * and a filter text or message.
 */
data class FlowHolder(val type: Int, val appGroupId: Long, val filter: String)
