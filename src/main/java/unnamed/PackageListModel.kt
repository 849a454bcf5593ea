package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The package list that PackageChangeSuspendLambda (mode 0) fills from the app database: every
 * app sorted by name, the groups, the apps that are still installed (Android 8 and later) and the
 * app-group links.
 */
class PackageListModel : ViewModel() {
    @JvmField
    val allApps = ArrayList<AppPackage>()
    @JvmField
    val groups = ArrayList<Any?>()
    @JvmField
    val filteredApps = ArrayList<AppPackage>()
    @JvmField
    val labels = MutableLiveData<Any?>()
}
