/*
 * An activity that shows one app's size history. onCreate sets up the toolbar, inset padding and a
 * single SizeHistoryFragment, and closes at once when the view model's pid is not positive. After
 * that, applyTheme colours the status bar and root layout from per-package colour maps, and on
 * resume the pid is copied into the view model and the optional SizeHistoryConfig. The lifecycle
 * and message callbacks dispatch refresh and clear values to the view model.
 */
package com.lorsaza.gphone.app2sd.SizeHistory

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import com.lorsaza.gphone.app2sd.R
import unnamed.AdGroupItem
import unnamed.AdsState
import unnamed.AppActivityHelper
import unnamed.AppCrashHandler
import unnamed.AppIconLoader
import unnamed.AppUtils
import unnamed.BaseWindowActivity
import unnamed.LifecycleCallbacks4
import unnamed.PackageStateViewModel
import unnamed.SideInsetPadder
import unnamed.SizeHistoryConfig
import unnamed.SizeHistoryFragment
import unnamed.StatusBarUtils
import unnamed.ToggleListener
import unnamed.AdFragmentBase
import unnamed.launchInState
import unnamed.launchResumed

/**
 * Simple history records of App sizes.
 */
class AppSizeHistoryWnd : BaseWindowActivity(), ToggleListener, LifecycleCallbacks4 {
    private val viewModel: PackageStateViewModel by viewModels()

    /**
     * Looked up on first use, so it must not be read before setContentView has run in onCreate.
     */
    private val rootLayout: View by lazy(LazyThreadSafetyMode.NONE) {
        requireView<View>(R.id.app_size_history_rootLayout)
    }

    /**
     * Set only in onCreate when ads are enabled and the pid is valid; while it is null, onMessage
     * never clears.
     */
    @JvmField
    var historyStore: SizeHistoryConfig? = null

    companion object {
        @JvmStatic
        suspend fun applyTheme(wnd: AppSizeHistoryWnd) {
            val pkgName = wnd.viewModel.pkgName

            AppIconLoader.loadIcon(wnd, pkgName, null)
            val lightTheme = AppCrashHandler.isLightTheme(wnd)
            // A light theme takes its status bar colour from darkSizeRequests and a dark theme
            // from lightSizeRequests; a package with no entry gets 0.
            val sbColor = (if (lightTheme) {
                AppIconLoader.darkSizeRequests
            } else {
                AppIconLoader.lightSizeRequests
            }).getOrDefault(pkgName, 0)
            StatusBarUtils.setStatusBarColor(wnd, sbColor)
            // A light theme's colour is light: the status bar's icons turn dark on it.
            WindowCompat.getInsetsController(wnd.window, wnd.window.decorView).isAppearanceLightStatusBars = lightTheme
            // The background uses the same choice between maps; a missing entry gives 0, which
            // ColorDrawable draws fully transparent.
            val bgColor = (if (lightTheme) {
                AppIconLoader.darkSizeCache
            } else {
                AppIconLoader.lightSizeCache
            }).getOrDefault(pkgName, 0)
            val view = wnd.rootLayout as ViewGroup
            view.background = ColorDrawable(bgColor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_size_history)
        if (ShowTransparentNavigationBar(requireView(R.id.app_size_history_appbar), null)) {
            val padder = SideInsetPadder(3,
                requireView(R.id.app_size_history_rootLayout), false)
            // only one padding item may be registered
            if (m_oAddExtraSpaces.firstOrNull { it is AdGroupItem } == null) {
                m_oAddExtraSpaces.add(AdGroupItem(padder))
            }
        }
        SetSupportActionBar(R.id.app_size_history_toolbar)
        getSupportActionBar()?.let { bar ->
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setTitle(title)
            bar.setSubtitle(viewModel.appName)
        }
        // A pid of 0 or below leaves nothing to show, so the activity finishes without adding the
        // fragment or launching either coroutine.
        if (viewModel.pid <= 0) {
            finish()
        } else {
            val tag = SizeHistoryFragment.TAG
            val fm = supportFragmentManager
            // After a recreation the fragment manager restores the fragment under its tag, so a
            // new one is added only when none is found.
            if (fm.findFragmentByTag(tag) !is SizeHistoryFragment) {
                val fgm = SizeHistoryFragment()
                val ft = fm.beginTransaction()
                ft.add(R.id.app_size_history_container, fgm, tag)
                AppUtils.commitSafely(this, ft)
            }

            if (AdsState.INSTANCE.enabled.get()) {
                historyStore = AdFragmentBase.getOrAddFragment(this,
                    SizeHistoryConfig::class.java, true) as SizeHistoryConfig
            }

            launchInState(Lifecycle.State.CREATED) {
                applyTheme(this@AppSizeHistoryWnd)
            }

            launchResumed {
                // Runs after the ads check above, so historyStore is either set or still null
                // here.
                historyStore?.createPkgSize = viewModel.pid
                viewModel.createPkgSize = viewModel.pid
            }
        }
    }

    override fun onDestroy() {
        // Unregisters on every destroy, although register only happens when onToggled reports
        // shown.
        AppActivityHelper.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onToggled(shown: Boolean) {
        if (shown) {
            AppActivityHelper.getInstance().register(this)
        }
    }

    override fun onStart2() {
    }

    override fun onStop2() {
        viewModel.refreshState.dispatchValue(true, true)
    }

    override fun onPause2() {
    }

    override fun onResume2() {
    }

    override fun onCleared() {
    }

    override fun onDestroy2() {
        viewModel.refreshState.dispatchValue(false, true)
    }

    override fun onMessage(msg: Int, extra: String?) {
        // Clears only when historyStore exists, extra is "size_history" and msg is at least 1; for
        // example, msg 0 is ignored.
        if (historyStore != null && "size_history" == extra && msg >= 1) {
            viewModel.clearState.dispatchValue(true, true)
        }
    }

    override fun onRefresh() {
    }
}
