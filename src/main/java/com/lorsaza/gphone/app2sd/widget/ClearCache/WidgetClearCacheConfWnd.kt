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
import unnamed.AddExtraSpace
import unnamed.AnalyticsManager
import unnamed.AppDispatchers
import unnamed.AppGroup
import unnamed.AppSettings
import unnamed.AppTaskCoroutine
import unnamed.AppsDataSource
import unnamed.BaseWindowActivity
import unnamed.ExtraSpaceGroup
import unnamed.AdsState
import unnamed.SideInsetPadder
import unnamed.WidgetClearCacheSettings

/**
 * Home screen widget configuration window.
 *
 * Displays a group selector spinner populated from the user's app groups,
 * a title field and a compact layout option.
 */
class WidgetClearCacheConfWnd : BaseWindowActivity() {
    /**
     * Supplies the group list for the spinner; groups is filled from the database on the IO
     * dispatcher.
     */
    class ClearCacheViewModel :
        AppsDataSource("_group") {
        val groups: MutableLiveData<List<AppGroup>> = MutableLiveData()

        init {
            // Loading starts as soon as the model is created, and only if the scope is still
            // active after prepare().
            viewModelScope.launch(AppDispatchers.mainImmediateContext) {
                prepare()
                if (isActive)
                    loadIfNeeded()
            }
        }

        /**
         * Returns false without calling publish() when canLoad() refuses.
         */
        suspend fun loadIfNeeded(): Boolean {
            if (!canLoad()) {
                return false
            }
            val loaded = withContext(AppDispatchers.ioContext) {
                val list = AppGroup.loadAll(withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() }.groupDao())
                // runs off the main thread, so the value is posted
                groups.postValue(list)
                true
            }
            publish()
            return loaded
        }

        override fun reload() {
            viewModelScope.launch(AppDispatchers.mainImmediateContext) {
                prepare()
                if (isActive)
                    loadIfNeeded()
            }
        }
    }

    private val viewModel by viewModels<ClearCacheViewModel>()

    var groupId: Long = 0L

    val appWidgetId: Int by lazy {
        // getInt yields 0 for a missing key, the same value as INVALID_APPWIDGET_ID, so a missing
        // id and missing extras both count as invalid.
        intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID
        ) ?: INVALID_WIDGET_ID
    }

    /**
     * The id must be set before load(), because these settings are kept per widget.
     */
    private val defaults: WidgetClearCacheSettings by lazy {
        val preferences = WidgetClearCacheSettings(this@WidgetClearCacheConfWnd).also {
            it.id = appWidgetId
        }
        preferences.load()
        preferences
    }

    private val 設定 by lazy {
        val preferences = AppSettings.getInstance(this@WidgetClearCacheConfWnd)
        preferences.load()
        preferences
    }

    /**
     * Not synchronized, because these views are read only on the main thread after setContentView.
     */
    private val spinner by lazy(LazyThreadSafetyMode.NONE) { findViewById<Spinner>(R.id.conf_group_spinner) }
    private val editText by lazy(LazyThreadSafetyMode.NONE) { findViewById<EditText>(R.id.conf_name_text) }
    private val checkBox by lazy(LazyThreadSafetyMode.NONE) { findViewById<CheckBox>(R.id.conf_compact_cb) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.widget_conf)

        // Without a widget id there is nothing to configure, so the window closes before any view
        // is set up.
        if (appWidgetId == INVALID_WIDGET_ID) {
            finish()
            return
        }

        if (ShowTransparentNavigationBar(requireView(R.id.conf_root), null)) {
            val bottomPadder = SideInsetPadder(3, requireView(R.id.conf_bottom), false)
            val otherPadders = arrayOf<AddExtraSpace>(SideInsetPadder(3, requireView(R.id.conf_content), true))
            // only one padder group is registered
            if (m_oAddExtraSpaces.none { it is ExtraSpaceGroup }) {
                m_oAddExtraSpaces.add(ExtraSpaceGroup(bottomPadder, *otherPadders))
            }
        }
        SetSupportActionBar(R.id.conf_toolbar)

        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.checkSignature(this)
        }

        spinner.adapter = ArrayAdapter<AppGroup>(
            this, android.R.layout.simple_spinner_item, ArrayList()
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        groupId = defaults.groupId

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the loaded list; a position outside it leaves groupId
                // unchanged.
                viewModel.groups.value?.getOrNull(position)?.let { groupId = it.groupId }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        viewModel.groups.observe(this) { groups ->
            @Suppress("UNCHECKED_CAST")
            val adapter = spinner.adapter as ArrayAdapter<AppGroup>
            adapter.clear()
            adapter.addAll(groups)
            // Reselects the saved group after each reload; if it is absent, the current selection
            // stays.
            val position = groups.indexOfFirst { it.groupId == groupId }
            if (position >= 0) {
                spinner.setSelection(position)
            }
        }

        editText.setText(defaults.title)

        checkBox.isChecked = defaults.isLayoutCompact

        AnalyticsManager.logEvent(this, "/WidgetClearCacheConf")

        // RESULT_OK is set up front, so leaving the window by any route confirms the widget to the
        // host.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        })
    }

    /**
     * Settings are saved on every pause rather than through a save button. With no selection or no
     * groups, group id 0 is stored.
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
            val appContext = applicationContext
            // The application context is captured first, so the widget refresh does not need the
            // activity once it finishes.
            lifecycleScope.launch(AppDispatchers.defaultContext) {
                AppTaskCoroutine.updateStorageViews(this@WidgetClearCacheConfWnd, appContext)
            }
        }
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The ad is shown only on the first resume of this instance.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/WidgetClearCacheConf")
        }
    }

    companion object {
        private const val INVALID_WIDGET_ID = AppWidgetManager.INVALID_APPWIDGET_ID
    }
}
