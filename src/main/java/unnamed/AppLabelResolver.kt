package unnamed

import dramerex.s93

// Fetches a key and returns the value at index 1 of its match against a shared pattern.
internal interface AppLabelResolver {
    suspend fun fetchKey(): String?
    suspend fun fetchAlternate(): String?
    fun onResumeCheck(continuation: s93): Any? = null

    companion object {
        /**
         * Initialising begin loads KeyPatterns.pattern when the companion is first used.
         */
        private val begin = begin()
        private fun begin(): Boolean { KeyPatterns.pattern; return true }
        suspend fun resolveLabel(item: AppLabelResolver): String? {
            // A null key or no match yields null; otherwise capture group 1 is returned.
            val key = item.fetchKey() ?: return null
            val primary = PatternMatcher.match(KeyPatterns.pattern, key) ?: return null
            return primary.groups().get(1) as String?
        }
    }
}
