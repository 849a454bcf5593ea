/*
 * Shows the cached-data sizes of the packages in a chosen app group and starts clearing those
 * caches. Picking a spinner entry refills packageNames from the shared group model, then
 * refreshCacheSizes copies that list, looks up sizes off the main thread, and replaces
 * cacheViewModel.cacheSizes with the result before running ThumbnailLoader. A change in the
 * dashboard items also triggers that refresh. The clear button works on the keys of that map, not
 * on packageNames. The three row views are gathered into parallel lists in onCreateView and
 * dropped in onDestroyView, so row clicks only resolve while a view exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.collection.MutableObjectLongMap
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope

import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd
import com.lorsaza.gphone.app2sd.root.RootFuncWnd
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd
import com.lorsaza.gphone.app2sd.wnd.ClearAppsCacheWnd
import com.lorsaza.gphone.app2sd.wnd.IgnoredClearCacheAppsWnd
import com.lorsaza.gphone.app2sd.wnd.PrefWnd

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles clicks from the clear button, both ignored-app texts and the three item rows through the
 * single onClick below.
 */
class ClearCacheFragment : PopupMenuFragment(R.menu.clear_apps_cache), View.OnClickListener {
    companion object {
        @JvmField
        val TAG: String = ClearCacheFragment::class.java.getName()

        /**
         * [updateIgnoredAppsSection] in the static form that its resume state (ContextContinuation) calls.
         */
        @JvmStatic
        suspend fun updateIgnoredAppsSection(fragment: ClearCacheFragment) = fragment.updateIgnoredAppsSection()
    }

    private val m_vProgress by lazyView<ProgressBar>(R.id.progress)
    private val m_tvSubTitle by lazyView<TextView>(R.id.subtitle)
    private val m_vGroupDivider by lazyView<View>(R.id.group_divider)
    val m_spGroup by lazyView<Spinner>(R.id.group)
    private val pkgMgr by lazy { requireContext().packageManager }
    private val m_btnClearCache by lazyView<Button>(R.id.btn_clear)
    private val m_vIgnoredAppsDivider by lazyView<View>(R.id.ignored_apps_divider)
    private val m_tvIgnoredAppsTitle by lazyView<TextView>(R.id.ignored_apps_title)
    private val m_tvIgnoredAppsDesc by lazyView<TextView>(R.id.ignored_apps_desc)
    /**
     * Parallel lists indexed by row position 0..2: entry i of each belongs to the row tagged i in
     * onCreateView, which lets onClick find a row's subtitle from its tag.
     */
    val itemContainers = ArrayList<ViewGroup>()
    val itemSubtitles = ArrayList<View>()
    val itemButtons = ArrayList<View>()
    val itemDividers = ArrayList<View>()
    /**
     * Package names of the selected group. The list is rebuilt on each selection and copied before
     * any background size lookup.
     */
    val packageNames = ArrayList<String>()
    val groupsCache = AppGroupHost(19)

    /**
     * The first three models are scoped to the activity and shared with other screens;
     * cacheViewModel belongs to this fragment alone.
     */
    private val groupViewModel : StatusReceiver by activityViewModels()
    val dashboardViewModel : RefreshCoordinator by activityViewModels()
    val appsViewModel : PackageGroupViewModel by activityViewModels()
    val cacheViewModel : ClearCacheViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Asks the dashboard model to reload each time the screen comes back, and refreshes the
        // ignored-apps section while resumed.
        JobViewModel.launchLoad(dashboardViewModel, false)
        launchResumed { updateIgnoredAppsSection() }
    }

    /**
     * Opens the window for either of the two menu ids and returns true. Any other id, or a call
     * before the view exists, launches nothing and returns false.
     */
    override fun isItemEnabled(itemId: Int): Boolean {
        getView() ?: return false
        val ctx = requireActivity()
        when (itemId) {
            R.id.ignored_apps -> {
                IgnoredClearCacheAppsWnd.launchForResult(ctx, -1)
                return true
            }
            R.id.nav_menu_by_group -> {
                EditAppsOfGroupsWnd.launchGroupPicker(ctx)
                return true
            }
        }
        return false
    }

    override fun bindMenu(menu: PopupMenu) {
        // The by-group item's title comes from EditAppsOfGroupsWnd; if the menu lacks that item,
        // nothing changes.
        menu.getMenu().findItem(R.id.nav_menu_by_group)?.setTitle(EditAppsOfGroupsWnd.getMenuTitle(requireContext()))
    }

    private fun refreshCacheSizes() {
        lifecycleScope.launch(AppDispatchers.mainContext) {
            val ctx = requireContext()
            // Copies the list so a selection change that clears packageNames cannot alter a lookup
            // already running on the IO context.
            val pkgs = ArrayList(packageNames)
            val sizes = withContext(AppDispatchers.ioContext) { RootUtils.getCacheSizes(ctx, pkgs) }
            // Clearing before putAll drops packages from an earlier group, so the map's keys
            // always match the latest lookup that finished.
            cacheViewModel.cacheSizes.clear()
            cacheViewModel.cacheSizes.putAll(sizes)
            ThumbnailLoader(this@ClearCacheFragment, false).invoke()
        }
    }

    /**
     * Counts installed ignored apps on the IO context. With a count above zero the section shows,
     * titled with the string resource followed by the count label in parentheses; with zero it is
     * hidden with GONE, taking no layout space.
     */
    suspend fun updateIgnoredAppsSection() {
        val ctx = requireContext()
        val count = withContext(AppDispatchers.ioContext) {
            IgnoredAppsManager.countInstalledIgnored(ctx)
        }
        if (count > 0) {
            m_vIgnoredAppsDivider.visibility = View.VISIBLE
            m_tvIgnoredAppsTitle.visibility = View.VISIBLE
            m_tvIgnoredAppsDesc.visibility = View.VISIBLE
            m_tvIgnoredAppsTitle.text = java.lang.String.format(
                LocaleManager2.getAppLocale(),
                "%s (%s)",
                this.getString(R.string.ignored_clear_cache_apps),
                CommonUtils.formatCountLabel(ctx, count)
            )
        } else {
            m_vIgnoredAppsDivider.visibility = View.GONE
            m_tvIgnoredAppsTitle.visibility = View.GONE
            m_tvIgnoredAppsDesc.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = requireContext()
        // Starts with an empty adapter until the groups LiveData delivers its first list.
        m_spGroup.setAdapter(ArrayAdapter(ctx, R.layout.spinner_item_text, ArrayList<String>()).apply {
            setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        })
        m_spGroup.onItemSelectedListener = GroupPickerListener()

        m_btnClearCache.setOnClickListener(this)
        m_tvIgnoredAppsTitle.setOnClickListener(this)
        m_tvIgnoredAppsDesc.setOnClickListener(this)

        val owner = viewLifecycleOwner
        // Only true shows the bar; false or null give INVISIBLE, which keeps its space in the
        // layout.
        groupViewModel.updatingFlow.observe(owner) { m_vProgress.visibility = if (it == true) View.VISIBLE else View.INVISIBLE }
        dashboardViewModel.items.observe(owner) { _ -> refreshCacheSizes() }
        appsViewModel.groups.observe(owner) { list ->
            m_spGroup.adapter = ArrayAdapter(ctx, R.layout.spinner_item_text, ArrayList<String>().apply {
                // Names are added in the model's order, so a spinner position indexes the same
                // entry in appsViewModel.groups.
                list.forEach { add(it.name) }
            }).apply {
                setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
            }
        }

        //observer counts
        cacheViewModel.countLiveData.observe(owner) { count ->
            if (null == count || count < 0) {
                m_tvSubTitle.text = ctx.getString(R.string.click_refresh_to_recalc_cache_size)
            } else {
                val sz = ctx.getString(R.string.used_space_with_size, MiscAppUtils.formatFileSize(count, 2, false))
                m_tvSubTitle.text = ctx.getString(R.string.need_refresh_cache_size, sz)
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        val ctx = requireActivity()
        if (id == m_tvIgnoredAppsTitle.id || id == m_tvIgnoredAppsDesc.id) IgnoredClearCacheAppsWnd.launchForResult(ctx, -1)
        else if (id == m_btnClearCache.id) {
            val list = ArrayList<String>()
            // Takes the packages from the size map's keys, which are the ones sized by the last
            // refresh.
            cacheViewModel.cacheSizes.forEachKey { list.add(it) }
            // With the root cleaner preference on, only the root cleaner starts; otherwise
            // ClearAppsCacheWnd gets the list along with the message to show on failure.
            if (PrefWnd.isRootCacheCleanerEnabled(ctx)) {
                RootFuncWnd.startCacheCleaner(ctx, null, ArrayList(list))
                return
            }
            ClearAppsCacheWnd.startClearing(
                ctx,
                null,
                BaseApplication2.getInstance().packageSizeCache,
                list,
                false,
                getString(R.string.failed_need_root_every_time),
                -1)
        } else {
            // Row containers carry their index as the tag; views without a tag end here. The size
            // check skips rows beyond the packages present, for example the third row when the
            // group has two packages.
            val idx = v.tag as Int? ?: return
            if (idx < packageNames.size) MiscAppUtils.startOptionsFromFragment(this, packageNames[idx], 1, itemSubtitles[idx])
        }
    }

    private inner class GroupPickerListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Cleared first, so a missing groups list or an out-of-range position leaves no
            // packages selected.
            packageNames.clear()
            val list = appsViewModel.groups.value ?: return
            // The spinner lists the model's entries alone (-1, -2 and the groups), so the position is the entry's index.
            if (position >= 0 && position < list.size) packageNames.addAll(appsViewModel.pkgsOf(list[position]))
            // Runs even with an empty list, which empties the size map and so the set the clear
            // button would act on.
            refreshCacheSizes()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.f_clear_apps_cache, container, false)
        // Fixed three rows; tags 0, 1 and 2 match indices in the parallel lists.
        val ids = intArrayOf(R.id.item1, R.id.item2, R.id.item3)
        for (i in 0 until 3) {
            val c = ViewUtils.findView(root, ids[i]) as ViewGroup
            c.setTag(i)
            c.setOnClickListener(this)
            itemContainers.add(c)
            itemSubtitles.add(ViewUtils.findView(c, R.id.item_subtitle))
            itemButtons.add(ViewUtils.findView(c, R.id.btn_refresh))
            itemDividers.add(ViewUtils.findView(c, R.id.divider))
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied so the next onCreateView appends fresh views at indices 0..2 instead of after
        // stale ones.
        itemContainers.clear()
        itemSubtitles.clear()
        itemButtons.clear()
        itemDividers.clear()
    }

    class ClearCacheViewModel : ViewModel() {
        private val app by lazy { BaseApplication2.getInstance() }

        /**
         * Last stored total cache size, -1 if unknown
         */
        val countLiveData = MutableLiveData<Long>(CacheHolder.getPreferences(app, "dashboard").getLong(-1L, "lcgi"))

        /**
         * Details: package name, cache size in byte
         */
        val cacheSizes = MutableObjectLongMap<String>()
    }
}
