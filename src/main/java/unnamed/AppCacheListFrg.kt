/*
 * Shows a list of installed apps with their size figures, keeps a multi-app selection, and
 * re-sorts the list when sort settings change. onViewCreated sets up the RecyclerView, restores
 * any saved selection, and observes the activity-wide view model and the CacheSettings live
 * values. New app lists arrive through onAppsChanged, which sorts them on a background dispatcher
 * and applies a DiffUtil result to the adapter. Selection is kept as package names in
 * selectedKeys: setItemChecked and selectAll change it, then updateActionMode refreshes the action
 * mode and its listeners. The items list is shared by sorting and display code, so it is copied
 * and replaced only while holding its own lock.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.collection.mutableScatterSetOf
import androidx.core.view.MenuCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd
import com.lorsaza.gphone.app2sd.group.ui.ManageAppGroupsWnd
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AppCacheListFrg : BaseFragment() {

    /**
     * activityViewModels scopes this model to the host activity, so every fragment in that
     * activity reads the same pendingIds, groupsById and appEntries.
     */
    val viewModel: CacheViewModel by activityViewModels()
    private val m_tvEmpty: TextView by lazyView(R.id.empty_view)
    private val m_vProgress: ProgressBar by lazyView(R.id.pb_loading)
    val m_rv: RecyclerView by lazyView(R.id.list)
    private val adapter: AppListAdapter3 by lazy { ServiceFactory(this, 0).invoke() as AppListAdapter3 }
    private val sizeViewModel: FragmentImageCache by lazy { FragmentImageCache(this) }

    @JvmField
    val items = ArrayList<AppPackage>()
    @JvmField
    val selectedKeys: MutableSet<String> = mutableScatterSetOf<String>().asMutableSet()

    @JvmField
    var query: String? = null
    @JvmField
    var actionMode: ActionMode? = null

    @JvmField
    val sortState = FieldComparator(0)
    @JvmField
    val onItemClickListener = ItemComparator(this, 1)
    @JvmField
    val onItemMenuListener = ItemComparator(this, 2)
    @JvmField
    val onItemSelectListener = ItemComparator(this, 0)
    @JvmField
    val onItemLongListener = ItemComparator(this, 4)
    @JvmField
    val onActionListener = FieldComparator(3)
    @JvmField
    val loadedCountHolder = FieldComparator(1)
    @JvmField
    val onItemAction = ItemComparator(this, 3)
    @JvmField
    val itemCountHolder = FieldComparator(2)

    open val selectionMode: Int
            get() = 0

    open fun onPkgSingleTap(itemPkg: AppPackage) {
    }

    open fun onPkgContextAction(itemPkg: AppPackage, view: View) {
    }

    abstract fun bindItem(itemPkg: AppPackage, tv1: TextView, tv2: TextView)


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        MenuCompat.setGroupDividerEnabled(menu, true)
        inflater.inflate(R.menu.apps, menu)
    }

    /**
     * Scans every pending link and keeps those whose pkgId matches, resolving each group by its
     * id. Links whose group id is missing from groupsById are dropped, and a package in no group
     * yields an empty list; the cost grows with the size of pendingIds.
     */
    fun getGroupsFor(pkg: AppPackage): ArrayList<AppGroup> {
        val model = viewModel
        val list = ArrayList<AppGroup>()
        for (pending in model.pendingIds) {
            if (pending.pkgId == pkg.id) {
                model.groupsById.get(pending.groupId)?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * The second row line follows the sort order. Orders 1 to 3 put a short tag before a size with
     * two decimals, 0 shows the unprefixed total, 5 and 6 show time since the last update or first
     * install, and 7 shows the installer label. Any other order, including 4, falls back to the
     * package name. Every size honours CacheSettings.useSdCard.
     */
    fun getSummaryText(pkg: AppPackage, tm: AppEntry): String {
        val pkgName = pkg.pkgName
        return when (CacheSettings.getSortOrder()) {
            1 -> "d:" + MiscAppUtils.formatFileSize(
                tm.getCacheSize(CacheSettings.useSdCard),
                2,
                false
            )
            2 -> "c:" + MiscAppUtils.formatFileSize(
                tm.getAdjustedSize(
                    CacheSettings.useSdCard,
                    CacheSettings.ignoreTinyCache
                ), 2, false
            )
            3 -> "a:" + MiscAppUtils.formatFileSize(
                tm.getDataSize(CacheSettings.useSdCard),
                2,
                false
            )
            5 -> MiscUtils.formatDateRange(requireContext(), pkg.updateTime, System.currentTimeMillis())
            6 -> MiscUtils.formatDateRange(requireContext(), pkg.firstInstallTime, System.currentTimeMillis())
            7 -> return tm.installerLabel
            // InstallerNames is consulted only on Oreo or later; older releases show the package
            // name instead.
            8 -> if (AndroidUtils.isOreoOrLater()) {
                return InstallerNames.getInstallerName(requireContext(), pkgName)
            } else {
                return pkgName
            }
            0 -> MiscAppUtils.formatFileSize(
                tm.getTotalSize(CacheSettings.useSdCard),
                2,
                false
            )
            else -> return pkgName
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the options menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Both settings are read again on every resume, so changes made in the preferences screen take
     * effect on return. Each one is written only when it differs from the stored value. The size
     * model resumed here is stopped in onDestroyView.
     */
    final override fun onResume() {
        super.onResume()
        val context = requireContext()
        val isExternalCacheAvailable = PrefWnd.isExternalCacheAvailable(context)
        if (isExternalCacheAvailable != CacheSettings.useSdCard) {
            CacheSettings.useSdCard = isExternalCacheAvailable
        }
        val ignoreTinyCacheNew =
            SettingsFragment.getAppPreferences(context).getBoolean("ignore_tiny_cache2", true)
        if (ignoreTinyCacheNew != CacheSettings.ignoreTinyCache) {
            CacheSettings.ignoreTinyCache = ignoreTinyCacheNew
        }
        getSizeModel().resume()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_sort_reverse)
        // The check mark mirrors the current reverse-sort flag each time the menu is prepared.
        val z = CacheSettings.reverseSort.value
        item.isChecked = z as Boolean
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        val insetPadder = SideInsetPadder(3, m_rv, true)
        launchOnLifecycle(Lifecycle.State.STARTED) {
            InsetPaddingJob(this@AppCacheListFrg, insetPadder, null).run()
        }
        val rv = m_rv
        rv.setHasFixedSize(true)
        rv.layoutManager = blLinearLayoutManager(0)
        // Only selection screens get dividers, and the divider after the last row is left out.
        if (this is AppSelectionFragment) {
            val it = rv.resources.getDimension(R.dimen.divider_height)
            val spacedDividerDecoration = SpacedDividerDecoration(context, 1, it.toInt(), 0)
            spacedDividerDecoration.skipLast = true
            rv.addItemDecoration(spacedDividerDecoration)
        }
        rv.adapter = this.adapter
        rv.addOnScrollListener(ScrollListener(this))
        // The list stays hidden behind the progress bar until the first onAppsChanged delivers
        // rows.
        m_rv.visibility = View.INVISIBLE
        m_tvEmpty.visibility = View.GONE
        m_vProgress.visibility = View.VISIBLE
        val activity: FragmentActivity? = this.activity
        if (activity != null) {
            // When the navigation bar overlays the bottom of the window, padding of its height
            // lets the last rows scroll above it.
            if (if (activity is blBaseGgFrgWnd) {
                    activity.HasVisibleTransparentNavigationBarAtBottom()
                } else {
                    StatusBarUtils.isLightNavigationBar(activity)
                }) {
                ViewUtils.addBottomPadding(
                    m_rv,
                    NavigationBarUtil.getNavigationBarHeight(activity)
                )
            }
        }
        // The action mode is started first, while no keys are set, so its title reads 0. Adding
        // the restored keys and calling updateActionMode then corrects the title, for example to 3
        // after three names are restored.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(ACTION_MODE_KEY)) {
                startActionMode()
            }
            val stringArrayList = savedInstanceState.getStringArrayList(SELECTED_KEY)
            if (stringArrayList != null && !stringArrayList.isEmpty()) {
                selectedKeys.addAll(stringArrayList)
                this.updateActionMode()
            }
        }

        viewModel.countLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(ListDataHandler(this, 0), 3)
        )
        viewModel.selectedLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(ListDataHandler(this, 1), 3)
        )

        // A single DelayedLaunchTask serves both the sort-order and the reverse-sort observers.
        val listReloader = DelayedLaunchTask(this, this)
        CacheSettings.sortOrder.observe(
            viewLifecycleOwner,
            ObserverWrapper(FlagSetter(listReloader, 0), 3)
        )
        CacheSettings.reverseSort.observe(
            viewLifecycleOwner,
            ObserverWrapper(FlagSetter(listReloader, 1), 3)
        )
    }

    /**
     * Updates the title and menu of an open action mode and reports the count to an activity
     * implementing IndexListener2. onSelectionCountChanged is called even when the fragment has no
     * activity.
     */
    fun updateActionMode() {
        val activity: FragmentActivity? = this.activity
        if (activity != null) {
            val actionMode = this.actionMode
            if (actionMode != null) {
                updateActionModeTitle(actionMode)
                actionMode.invalidate()
            }
            if (activity is IndexListener2) {
                activity.onIndexChanged(selectedKeys.size)
            }
        }
        this.onSelectionCountChanged(selectedKeys.size)
    }

    /**
     * Adding a name that is already selected, or removing one that is absent, leaves the set
     * unchanged but still refreshes everything. Example: the first check while no mode is open
     * gives a size of 1; updateActionMode finds no mode, so startActionMode opens one and titles
     * it 1. Unchecking the last app finishes the mode.
     */
    fun setItemChecked(pkg: AppPackage, checked: Boolean) {
        val pkgName = pkg.pkgName
        if (checked) {
            selectedKeys.add(pkgName)
        } else {
            selectedKeys.remove(pkgName)
        }
        updateActionMode()
        adapter.notifyDataSetChanged()
        if (selectedKeys.size == 0) {
            actionMode?.finish()
        } else {
            startActionMode()
        }
    }

    /**
     * Selecting adds the names of the rows now shown. Deselecting clears every key, including ones
     * not in items. Neither branch starts or finishes the action mode.
     */
    fun selectAll(select: Boolean) {
        if (select) {
            for (item in items) {
                selectedKeys.add(item.pkgName)
            }
        } else {
            selectedKeys.clear()
        }
        updateActionMode()
        adapter.notifyDataSetChanged()
    }

    // Replaces the item list with its sorted copy; returns false if nothing was sorted
    suspend fun reloadItems(): Boolean {
        val sorted = sortItems(synchronized(items) { ArrayList(items) }, true)
        if (sorted != null) {
            // The sort runs on a copy taken under the lock on items, and the swap of contents
            // holds that lock again.
            synchronized(items) {
                items.clear()
                items.addAll(sorted)
            }
            return true
        }
        return false
    }

    open fun onSelectionCountChanged(selectedCount: Int) {
    }

    /**
     * The mode flag is written only while a mode is open; on restore, a missing key reads as
     * false.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        val arrayList = ArrayList<String>(this.selectedKeys)
        outState.putStringArrayList(SELECTED_KEY, arrayList)
        if (this.actionMode != null) {
            outState.putBoolean(ACTION_MODE_KEY, true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false, whether because there is no activity or the id is unhandled, lets other
        // menu handlers receive the item.
        val activity = activity ?: return false
        val itemId = item.itemId
        if (itemId == R.id.action_manage_groups) {
            activity.startActivity(Intent(activity, ManageAppGroupsWnd::class.java))
            return true
        } else if (itemId == R.id.action_group_apps) {
            EditAppsOfGroupsWnd.launchGroupPicker(activity)
            return true
        } else if (itemId == R.id.action_recent) {
            val fm = childFragmentManager
            // The "gyf" tag stops a second dialog from opening. The item counts as handled even
            // when no dialog is shown.
            if (fm.findFragmentByTag("gyf") == null) {
                val activity = this.activity
                val unavailable = if (activity != null) {
                    blBaseGgFrgWnd.IsWndInvalid(activity)
                } else {
                    true
                }
                if (!unavailable) {
                    MiscUtils.showDialogSafely(
                        this,
                        ChoiceDialogFragment(), fm, "gyf"
                    )
                    return true
                }
            }
            return true
        } else if (itemId == R.id.action_sort_reverse) {
            // The new value is the inverse of the stored preference, not of the menu's check
            // state. It is saved and then dispatched to reverseSort, whose observers react to it.
            val newValue =
                !SettingsFragment.getAppPreferences(activity).getBoolean("reverse_sort", false)
            item.isChecked = newValue
            val editor =
                SettingsFragment.getAppPreferences(NetworkUtils.getInstance()).edit()
            editor.putBoolean("reverse_sort", newValue)
            ObjectUtils.apply(editor)
            CacheSettings.reverseSort.dispatchValue(newValue, true)
            return true
        } else if (itemId == R.id.action_share) {
            LifecycleLaunches.launchResumed(this, ViewModelLaunchSuspend(this, null, 0))
            return true
        }
        return false
    }


    /**
     * The title is the selected count. The subtitle adds up the size that matches the sort order:
     * 1 cache, 2 adjusted, 3 data, and total otherwise. Names without an AppEntry are skipped.
     * Example: two apps with totals of 10 MB and 5 MB under order 0 give 15 MB. A negative sum
     * shows the unknown string.
     */
    fun updateActionModeTitle(ta: ActionMode) {
        ta.setTitle(selectedKeys.size.toString())
        var size: Long = 0
        if (!selectedKeys.isEmpty()) {
            val forWhat = CacheSettings.getSortOrder()
            val cardMode = CacheSettings.useSdCard
            val ignoreTinyCache = CacheSettings.ignoreTinyCache
            for (item in this.selectedKeys) {
                val pkg = item
                findEntry(pkg)?.let {
                    size += when (forWhat) {
                        1 -> it.getCacheSize(cardMode)
                        2 -> it.getAdjustedSize(cardMode, ignoreTinyCache)
                        3 -> it.getDataSize(cardMode)
                        else -> it.getTotalSize(cardMode)
                    }
                }
            }
        }
        if (size < 0) {
            ta.subtitle = getString(R.string.unknown)
        } else {
            ta.subtitle = MiscAppUtils.formatFileSize(size, 2, false)
        }
    }

    /**
     * Returns null when the package has no entry in the shared model.
     */
    fun findEntry(pkgName: String): AppEntry? {
        return viewModel.appEntries.get(pkgName)
    }

    open fun onExtraMenuItemSelected(item: MenuItem) {
    }

    final override fun onDestroyView() {
        // Stopped before the view is torn down, matching the resume in onResume.
        this.getSizeModel().stop()
        super.onDestroyView()
    }

    fun getSizeModel(): FragmentImageCache {
        return this.sizeViewModel
    }

    suspend fun sortItems(list: List<AppPackage>, force: Boolean): List<AppPackage>? {
        val sortOrder = CacheSettings.getSortOrder()
        val reverse = CacheSettings.reverseSort.value as Boolean
        // Sort order 4 keeps the list as it is unless reversed or forced
        if (sortOrder == 4 && !reverse && !force) {
            return null
        }
        // Sorting runs on Dispatchers.Default so large lists do not block the main thread; the
        // fragment is passed into the task.
        return withContext(Dispatchers.Default) { SortItemsTask(list, sortOrder, this@AppCacheListFrg, reverse, null).invoke(this) }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container only supplies layout parameters; the fragment manager attaches the view
        // itself.
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    open fun onActionModeStarted() {
    }

    open fun onCreateExtraMenu(menu: Menu): Boolean {
        return false
    }

    open fun onActionModeEnded() {
    }

    /**
     * Does nothing while a mode is open. The host must be an AppCompatActivity, or the cast
     * throws. If startSupportActionMode returns null, actionMode stays null and a later call tries
     * again.
     */
    fun startActionMode() {
        if (actionMode != null) {
            return
        }
        val compatActivity = requireActivity() as AppCompatActivity
        val startSupportActionMode =
            compatActivity.startSupportActionMode(ActionModeCallback(this))
        if (startSupportActionMode != null) {
            updateActionModeTitle(startSupportActionMode)
        }
        this.actionMode = startSupportActionMode
    }

    fun isItemSelected(pkgName: String): Boolean = selectedKeys.contains(pkgName)

    fun getRecyclerView(): RecyclerView = m_rv

    /**
     * A tap on a row, its icon or its check box: in selection mode it toggles the app, otherwise
     * the icon opens the app's actions and the row its default action.
     */
    open fun onItemAction(item: AppPackage, v: View) {
        if (actionMode != null) {
            setItemChecked(item, !isItemSelected(item.pkgName))
        } else if (v.id == R.id.icon) {
            onPkgContextAction(item, v)
        } else {
            onPkgSingleTap(item)
        }
    }

    /**
     * A long press starts selection mode with the app selected.
     */
    open fun onItemClick(item: AppPackage) {
        startActionMode()
        setItemChecked(item, true)
    }

    /**
     * Shows or hides the progress bar while the groups model refreshes.
     */
    fun onRefreshingChanged(refreshing: Boolean) {
        m_vProgress.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    /**
     * onAppsChanged cancels both jobs. resortJob is a public field, so it can also be set from
     * outside this class.
     */
    private var appsJob: Job? = null
    @JvmField
    var resortJob: Job? = null

    /**
     * Takes the apps of the active group, sorted, and shows them (or the empty text); a sort still
     * running for an earlier list, or a re-sort of the shown one, is cancelled, so its rows do not
     * replace these.
     */
    fun onAppsChanged(apps: List<AppPackage>) {
        appsJob?.cancel()
        resortJob?.cancel()
        // Launched in the view lifecycle scope, so the job is also cancelled when the view is
        // destroyed.
        appsJob = viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.mainImmediateContext) {
            // Forced, so order 4 without reverse still goes through sortItems; a null result falls
            // back to the unsorted list.
            val sorted = sortItems(apps, true) ?: apps
            val diff: DiffUtil.DiffResult
            synchronized(items) {
                // The diff is computed against the old rows before they are replaced, under the
                // same lock, so it describes the change from old to new for the adapter.
                diff = DiffUtil.calculateDiff(AppListDiffCallback(items, sorted))
                items.clear()
                items.addAll(sorted)
            }
            m_vProgress.visibility = View.GONE
            // An empty list hides the rows but keeps their space, and shows the empty text
            // instead.
            m_rv.visibility = if (items.isEmpty()) View.INVISIBLE else View.VISIBLE
            m_tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            diff.dispatchUpdatesTo(adapter)
        }
    }

    /**
     * Sorts the shown apps again after the sort settings changed.
     */
    suspend fun resortItems() {
        if (reloadItems()) {
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The delegated view properties of the class, for its Java helpers.
         */
        @JvmField
        val viewProperties = arrayOfNulls<SharedMarker2>(3)

        /**
         * Keys are built from the class name plus a suffix so they do not collide with other saved
         * state entries.
         */
        @JvmField
        val SELECTED_KEY = AppCacheListFrg::class.java.name + ".s"
        @JvmField
        val ACTION_MODE_KEY = AppCacheListFrg::class.java.name + ".a"

        /**
         * [reloadItems] in the static form that its resume state (ResumeContinuation5) calls.
         */
        @JvmStatic
        suspend fun loadItems(fragment: AppCacheListFrg) = fragment.reloadItems()
    }
}
