/*
 * An activity that configures a freeze-apps home screen widget by choosing an app group and a
 * title. onCreate quits at once for an invalid widget id; otherwise it sets insets, the toolbar
 * and an empty group spinner, then hands every groups update to WidgetConfigAction. It returns
 * RESULT_OK with the widget id. onPause writes the spinner's group and the title into
 * FreezeWidgetState and saves them with SaveWidgetConfTask. GroupsViewModel loads groups when
 * created and on refresh, through GroupRefreshJob, loadGroups and LoadAppsJob, with tryStart and
 * finish keeping loads from overlapping.
 */
package com.lorsaza.gphone.app2sd.widget.FreezeApps

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.lorsaza.gphone.app2sd.R
import com.lorsaza.gphone.app2sd.wnd.LicWnd

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdGroupItem
import unnamed.AnalyticsManager
import unnamed.AppDispatchers
import unnamed.AppGroup
import unnamed.AppsDataSource
import unnamed.BaseWindowActivity
import unnamed.WidgetConfigValueProvider
import unnamed.ConfWndViewLazyInit
import unnamed.FreezeWidgetState
import unnamed.WidgetConfigAction
import unnamed.AdsState
import unnamed.ObserverWrapper
import unnamed.SaveWidgetConfTask
import unnamed.SideInsetPadder
import unnamed.SpinnerItemSelectedListener

class WidgetFreezeAppsConfWnd : BaseWindowActivity() {
    var selectedGroupId: Long = 0
    val viewModel by viewModels<GroupsViewModel>()
    val widgetIdLazy = lazy(WidgetConfigValueProvider(this, 0))
    val settingsLazy = lazy(WidgetConfigValueProvider(this, 1))
    val groupSpinnerLazy = lazy(LazyThreadSafetyMode.NONE, ConfWndViewLazyInit(this, 0))
    val confDataLazy = lazy(WidgetConfigValueProvider(this, 2))
    val searchEditLazy = lazy(LazyThreadSafetyMode.NONE, ConfWndViewLazyInit(this, 1))

    val widgetId: Int get() = (widgetIdLazy.value as Number).toInt()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_freeze_apps_conf_wnd)

        // An invalid id ends the activity before any setup. onPause checks the same id, so nothing
        // is saved in that case.
        if (widgetId == INVALID_WIDGET_ID) {
            finish()
            return
        }

        if (ShowTransparentNavigationBar(requireView(R.id.vrLayout), null)) {
            val rootPadder = SideInsetPadder(3, requireView(R.id.rootView), false)
            val progressPadder = SideInsetPadder(3, requireView(R.id.vProgressBar), true)
            // add the group of extra spaces only once
            var hasExtra = false
            // return@forEach only leaves the current lambda call, so the scan visits every entry;
            // an AdGroupItem already present stops a second one from being added.
            m_oAddExtraSpaces.forEach {
                if (it is AdGroupItem) {
                    hasExtra = true
                    return@forEach
                }
            }
            if (!hasExtra) {
                m_oAddExtraSpaces.add(AdGroupItem(rootPadder, progressPadder))
            }
        }

        SetSupportActionBar(R.id.tbTop)
        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.checkSignature(this)
        }

        groupSpinner.apply {
            val adapter = ArrayAdapter<Any>(this@WidgetFreezeAppsConfWnd, android.R.layout.simple_spinner_item, ArrayList())
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            setAdapter(adapter)
        }
        // selectedGroupId takes the saved group before the selection listener and the groups
        // observer are attached.
        selectedGroupId = widgetSettings.groupId
        groupSpinner.onItemSelectedListener = SpinnerItemSelectedListener(3, this)
        viewModel.groups.observe(this, ObserverWrapper(WidgetConfigAction(2, this), 11))
        searchEdit.setText(widgetSettings.title)

        AnalyticsManager.logEvent(this, "/WidgetFreezeAppsConf")
        // RESULT_OK carrying EXTRA_APPWIDGET_ID tells the widget host that the configuration was
        // accepted.
        setResult(RESULT_OK, Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        })
    }

    override fun onPause() {
        if (widgetId != INVALID_WIDGET_ID) {
            // When nothing is selected, INVALID_POSITION (-1) becomes 0.
            val pos = groupSpinner.selectedItemPosition.let {
                if (it == -1) 0 else it
            }
            val groups = viewModel.groups.value ?: listOf()
            // An out-of-range position saves group id 0. With 3 groups, pos 3 gives 0 and pos 1
            // gives groups[1].groupId; an empty or not yet loaded list also gives 0.
            val selId = if (pos < 0 || pos >= groups.size) 0 else groups[pos].groupId
            widgetSettings.apply {
                this.groupId = selId
                this.title = searchEdit.text.toString()
            }
            val appCtx = applicationContext
            // SaveWidgetConfTask runs in lifecycleScope on the main dispatcher and receives the
            // application context.
            lifecycleScope.launch(AppDispatchers.Main, block = SaveWidgetConfTask(this, appCtx, null, 28))
        }
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The ad is shown only when the count is 1, on the first fragment resume.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/WidgetFreezeAppsConf")
        }
    }

    private val searchEdit get() = searchEditLazy.value as EditText
    val groupSpinner: Spinner get() = groupSpinnerLazy.value as Spinner
    private val widgetSettings get() = settingsLazy.value as FreezeWidgetState

    class GroupsViewModel : AppsDataSource("_group") {
        val groups = MutableLiveData<List<AppGroup>>()

        init {
            // The first load starts when the view model is created, on the Default dispatcher.
            viewModelScope.launch(AppDispatchers.Default) { GroupRefreshJob(this@GroupsViewModel).run(this) }
        }

        suspend fun loadGroups(): Boolean {
            // This returns false without loading while another load runs. The running flag is
            // cleared only after a load finishes.
            if (!tryStart()) {
                return false
            }
            // LoadAppsJob switches to the IO context again to reach the database; finish runs only
            // after it returns.
            val loaded = withContext(AppDispatchers.IO) { LoadAppsJob(this@GroupsViewModel).run() }
            finish()
            return loaded
        }

        override fun onRefresh() {
            // A refresh runs the same load job as the initial load.
            viewModelScope.launch(AppDispatchers.Default) { GroupRefreshJob(this@GroupsViewModel).run(this) }
        }

        companion object {
            @JvmStatic
            suspend fun wget(model: GroupsViewModel): Boolean = model.loadGroups()
        }
    }

    companion object {
        const val INVALID_WIDGET_ID = AppWidgetManager.INVALID_APPWIDGET_ID
    }
}
