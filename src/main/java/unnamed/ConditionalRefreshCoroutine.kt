package unnamed

class ConditionalRefreshCoroutine(private val owner: GroupAppsFragment, private val variant: Int) {

    suspend fun run() {

        when (variant) {
            0 -> {
                val grvm = owner.getGroupViewModel()
                // Reload is skipped unless the view model state is enabled; the task fetches the
                // view model again when it runs.
                if (grvm.state.isEnabled) {
                    owner.dispatcher.execute {
                        owner.getGroupViewModel().loadData(getHandler(owner), owner.pkgInfoArr, owner.compToggleEnabled, owner.appStats, owner.webLogGroup)
                    }
                }
            }
            else -> {
                // Any variant other than 0 binds icons on the main context.
                withContext(AppDispatchers.mainContext) {
                    owner.adLoader.bindIcons(owner.pageLimit)
                }
            }
        }
    }
}
