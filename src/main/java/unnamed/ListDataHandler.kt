package unnamed

/**
 * Hands a change of the groups model to its app list: kind 0 the refreshing flag, any other kind
 * the apps of the active group.
 */
class ListDataHandler(private val fragment: AppCacheListFrg, private val kind: Int) : UnaryFunction {
    override fun invoke(obj: Any?): Any? {
        if (kind == 0) {
            fragment.onRefreshingChanged(obj == true)
        } else {
            @Suppress("UNCHECKED_CAST")
            fragment.onAppsChanged(obj as List<AppPackage>)
        }
        return UnitValue.INSTANCE
    }
}
