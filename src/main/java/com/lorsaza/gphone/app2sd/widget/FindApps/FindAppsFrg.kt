/*
 * A fragment that inflates the find-apps screen, binds its views lazily by id and hands most setup
 * to FindAppsSetupTask once the view exists. onViewCreated pads the list for a transparent
 * navigation bar, stores the activity's "init_txt" extra and makes the toolbar refresh item reload
 * the AppListViewModel. loadGroupSelection moves the group spinner to the group saved in the
 * widget settings. The ImageLoader behind watcher runs between onStart and onStop, and the
 * suggestion adapter's cursor is released with the view.
 */
package com.lorsaza.gphone.app2sd.widget.FindApps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.lorsaza.gphone.app2sd.R
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd

import unnamed.AppGroup
import unnamed.AppListAdapter
import unnamed.AppListViewModel
import unnamed.BaseFragment
import unnamed.FindAppsAdapterSupplier
import unnamed.FindAppsSetupTask
import unnamed.ImageLoader
import unnamed.JobViewModel
import unnamed.SideInsetPadder
import unnamed.SuggestionCursorAdapter
import unnamed.WidgetSettingsRepository
import unnamed.launchOnLifecycle
import unnamed.lazyView

class FindAppsFrg : BaseFragment() {
    lateinit var initText: String
    internal val viewModel by viewModels<AppListViewModel>()

    val m_tbTop by lazyView<Toolbar>(R.id.tbTop)
    val m_vProgress by lazyView<ProgressBar>(R.id.vProgress)
    val m_rvList by lazyView<RecyclerView>(rvListId)
    val m_vEmpty by lazyView<View>(R.id.vEmpty)
    val m_vSearch by lazyView<SearchView>(R.id.vSearch)
    val m_spGroup by lazyView<Spinner>(R.id.spGroup)
    var m_adapter: SuggestionCursorAdapter? = null
    var m_appSpinnerAdapter: AppListAdapter? = null

    /**
     * Both lazies come from FindAppsAdapterSupplier, told apart by 0 and 1; watcher delegates to
     * viewModelLazy, so that object is built on first use, in onStart.
     */
    val adapter by lazy(FindAppsAdapterSupplier(this, 0))
    @JvmField
    val viewModelLazy = lazy(FindAppsAdapterSupplier(this, 1))
    val watcher by viewModelLazy

    val groupSpinner: Spinner get() = m_spGroup
    val recyclerView: RecyclerView get() = m_rvList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.find_apps_frg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val wnd = activity as? blBaseGgFrgWnd
        // The == true comparison turns the null from an activity that is not a blBaseGgFrgWnd into
        // false, so no padder is added.
        if (wnd?.GetShowTransparentNavigationBarResult() == true) {
            wnd.m_oAddExtraSpaces.add(SideInsetPadder(3, m_rvList, true))
        }

        // initText is lateinit and first set here, so reading it earlier throws; a missing
        // activity, intent or extra gives an empty string.
        initText = activity?.intent?.getStringExtra("init_txt") ?: ""
        val ctx = requireContext()
        m_tbTop.apply {
            inflateMenu(R.menu.find_apps_frg)
            setOnMenuItemClickListener { item ->
                // The only item reloads the list.
                if (item.itemId == R.id.menu_refresh) {
                    JobViewModel.launchLoad(viewModel, false)
                    true
                } else false
            }
        }

        launchOnLifecycle(Lifecycle.State.CREATED) { FindAppsSetupTask(this@FindAppsFrg, ctx).run() }
    }

    // Selects the group saved in the widget settings, once the group list is known.
    suspend fun loadGroupSelection() {
        val spinnerPos = m_spGroup.selectedItemPosition
        val vm = viewModel
        val groupId = WidgetSettingsRepository.WIDGET_FIND_APPS.readSettings().appGroupId
        // A null value or no AppGroup entries means no match. For example, ids [5, 9, 12] with
        // saved id 9 give pos 1, and setSelection runs only if the spinner is not already at 1.
        val groups = (vm.dbLiveData.value as? List<*>)?.filterIsInstance<AppGroup>() ?: emptyList()
        val pos = groups.indexOfFirst { it.groupId == groupId }
        if (pos != spinnerPos) {
            m_spGroup.setSelection(pos)
        }
    }

    override fun onStart() {
        super.onStart()
        (watcher as ImageLoader).resume()
    }

    override fun onStop() {
        (watcher as ImageLoader).stop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Releases the suggestion cursor before the view is torn down; this is skipped when no
        // suggestion adapter was ever set.
        m_adapter?.changeCursor(null)
        super.onDestroyView()
    }

    companion object {
        const val rvListId = R.id.rvList
        const val contentViewId = R.id.tbTop
    }
}
