/*
 * Lets the user configure one clear-cache home screen widget: pick an app group, set a title and
 * choose a compact layout. A nested view model loads the groups from the group database into
 * LiveData, and the window observes that data to fill the spinner and reselect the saved group.
 * The widget id comes from the launching intent, and the saved state for that id seeds every
 * field. On each pause, the current choices are written back and a widget update is scheduled.
 */
package com.lorsaza.gphone.app2sd.widget.ClearCache

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.lorsaza.gphone.app2sd.R
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.wnd.LicWnd
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdGroupItem
import unnamed.AnalyticsManager
import unnamed.AppDispatchers
import unnamed.AppGroup
import unnamed.AppUtils3
import unnamed.AppsDataSource
import unnamed.BaseWindowActivity
import unnamed.InsetsHandler
import unnamed.AdsState
import unnamed.SideInsetPadder
import unnamed.WidgetCacheState
import unnamed.WidgetClearCacheScheduler

/**
 * Home screen widget configuration window.
 *
 * Displays a group selector spinner populated with every app, the rarely used apps and the user's app groups,
 * a title field and a compact layout option.
 */
class WidgetClearCacheConfWnd : BaseWindowActivity() {
    /**
     * Publishes all app groups read from the group DAO through groups; loading runs once on
     * creation and again on each onRefresh.
     */
    class ClearCacheViewModel :
        AppsDataSource("_group") {
        val groups: MutableLiveData<List<AppGroup>> = MutableLiveData()

        init {
            // Loading starts as soon as the model is created, and only if the scope is still
            // active.
            viewModelScope.launch(AppDispatchers.mainImmediateContext) {
                if (isActive)
                    loadIfNeeded()
            }
        }

        /**
         * Returns false without calling finish() when tryStart() refuses.
         */
        suspend fun loadIfNeeded(): Boolean {
            // tryStart() and finish() come from the base class and bracket each load; loading is
            // skipped when tryStart() returns false.
            if (!tryStart()) {
                return false
            }
            // The inner withContext targets the same IO context, so both the database lookup and
            // loadAll run off the main thread.
            val loaded = withContext(AppDispatchers.ioContext) {
                val list = AppGroup.loadAll(withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() }.groupDao)
                // runs off the main thread, so the value is posted
                groups.postValue(list)
                true
            }
            finish()
            return loaded
        }

        override fun onRefresh() {
            viewModelScope.launch(AppDispatchers.mainImmediateContext) {
                if (isActive)
                    loadIfNeeded()
            }
        }

        companion object {
            @JvmStatic
            suspend fun wget(model: ClearCacheViewModel): Boolean = model.loadIfNeeded()
        }
    }

    val viewModel by viewModels<ClearCacheViewModel>()

    /**
     * Id of the selected group: seeded from the saved state, updated by the spinner listener and
     * used to reselect the group after each groups emission.
     */
    var groupId: Long = 0L

    /**
     * Bundle.getInt returns 0 for a missing key, which equals INVALID_APPWIDGET_ID, so a missing
     * key and missing extras both lead to finish() in onCreate.
     */
    val appWidgetId: Int by lazy {
        intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID
        ) ?: INVALID_WIDGET_ID
    }

    /**
     * Loaded on first use for the current appWidgetId, and the same instance is then changed and
     * saved in onPause.
     */
    private val defaults: WidgetCacheState by lazy {
        AppUtils3.loadWidgetState(this@WidgetClearCacheConfWnd, appWidgetId)
    }

    /**
     * These views are only touched on the main thread after setContentView, and the !! throws if
     * the layout lacks the id.
     */
    val spinner by lazy(LazyThreadSafetyMode.NONE) { findViewById<Spinner>(R.id.group_spinner)!! }
    private val editText by lazy(LazyThreadSafetyMode.NONE) { findViewById<EditText>(R.id.name_edit)!! }
    private val checkBox by lazy(LazyThreadSafetyMode.NONE) { findViewById<CheckBox>(R.id.conf_compact_cb)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.widget_conf)

        // Finishing before setResult leaves the default RESULT_CANCELED for the widget host.
        if (appWidgetId == INVALID_WIDGET_ID) {
            finish()
            return
        }

        if (ShowTransparentNavigationBar(requireView(R.id.conf_root), null)) {
            val bottomPadder = SideInsetPadder(3, requireView(R.id.conf_bottom), false)
            val otherPadders = arrayOf<InsetsHandler>(SideInsetPadder(3, requireView(R.id.conf_content), true))
            // only one padder group is registered
            if (m_oAddExtraSpaces.none { it is AdGroupItem }) {
                m_oAddExtraSpaces.add(AdGroupItem(bottomPadder, *otherPadders))
            }
        }
        SetSupportActionBar(R.id.conf_toolbar)

        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.checkSignature(this)
        }

        // Starts empty; the groups observer fills it.
        spinner.adapter = ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item, ArrayList()
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        // Set before the observer is registered, so the first emission can select the saved group.
        groupId = defaults.groupId

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Spinner positions match list indexes because the adapter is filled from the same
                // list in the same order.
                viewModel.groups.value?.getOrNull(position)?.let { groupId = it.groupId }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Each emission replaces all spinner items; if no group has groupId, the selection is left
        // unchanged.
        viewModel.groups.observe(this) { groups ->
            @Suppress("UNCHECKED_CAST")
            val adapter = spinner.adapter as ArrayAdapter<String>
            adapter.clear()
            adapter.addAll(groups.map { it.name })
            val position = groups.indexOfFirst { it.groupId == groupId }
            if (position >= 0) {
                spinner.setSelection(position)
            }
        }

        editText.setText(defaults.title)

        checkBox.isChecked = defaults.isLayoutCompact

        AnalyticsManager.logEvent(this, "/WidgetClearCacheConf")

        // Set up front so that leaving the window in any way confirms the widget to the host.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        })
    }

    /**
     * The group id is taken from the spinner, not the groupId field: no selection falls back to
     * position 0, and an empty list keeps gid at 0.
     */
    override fun onPause() {
        if (appWidgetId != INVALID_WIDGET_ID) {
            var gid = 0L
            val position = spinner.selectedItemPosition
            val pos = if (position == AdapterView.INVALID_POSITION) 0 else position
            val groups = viewModel.groups.value ?: emptyList()
            if (pos in groups.indices) {
                gid = groups[pos].groupId
            }

            val title = editText.text.toString()
            val compact = checkBox.isChecked
            defaults.groupId = gid
            defaults.title = title
            defaults.isLayoutCompact = compact
            // Locals are captured so the coroutine needs no activity fields, and prefs are written
            // before the update is scheduled.
            val appContext = applicationContext
            val settings = defaults
            lifecycleScope.launch(AppDispatchers.defaultContext) {
                settings.savePrefs(appContext)
                WidgetClearCacheScheduler.scheduleCacheUpdate(appContext, false, true)
            }
        }
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The ad is requested only on the first resume of this window.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/WidgetClearCacheConf")
        }
    }

    companion object {
        /**
         * DEFAULT_OPTION shares the invalid widget id value.
         */
        private const val INVALID_WIDGET_ID = AppWidgetManager.INVALID_APPWIDGET_ID
        const val DEFAULT_OPTION = INVALID_WIDGET_ID
    }
}
