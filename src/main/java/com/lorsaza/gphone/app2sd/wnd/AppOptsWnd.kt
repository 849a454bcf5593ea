/*
 * Shows the options window for one package, named by an intent extra, and opens it with a colour
 * change and a circular reveal that grows from the app's icon. onCreate reads the package name
 * through PkgArgsViewModel and finishes at once if it is empty. Each result the view model emits
 * runs applyAppColor, which sets the shared startColor, endColor and fallbackColor fields, and
 * then revealWhenLaidOut, which reads them. revealAnimator stops a second reveal from starting and
 * is cancelled in onDestroy.
 */
package com.lorsaza.gphone.app2sd.wnd

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import com.lorsaza.gphone.app2sd.R
import kotlin.coroutines.resume
import kotlin.math.hypot
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AppActivityHelper
import unnamed.AppCrashHandler
import unnamed.AppIconLoader
import unnamed.BackgroundColorAnimListener
import unnamed.BaseWindowActivity
import unnamed.LambdaDispatcher
import unnamed.ObserverWrapper
import unnamed.AppDispatchers
import unnamed.NetworkUtils
import unnamed.SavedStateDelegate
import unnamed.StatusBarUtils
import unnamed.ThemeAttributes
import unnamed.ToggleListener
import unnamed.ViewUtils

class AppOptsWnd : BaseWindowActivity(), ToggleListener {
    companion object {
        @JvmField
        val EXTRA_PKG_NAME = AppOptsWnd::class.java.name + ".p"

        @JvmField
        val EXTRA_CALLER_TYPE = AppOptsWnd::class.java.name + ".c"

        @JvmField
        val EXTRA_ANIMATE = AppOptsWnd::class.java.name + ".set"

        /**
         * Suspends until the icon is both laid out and attached, then starts the reveal. If
         * startReveal throws (createCircularReveal throws on a detached view), the end colours are
         * applied at once with no animation, using endColor for the status bar and fallbackColor
         * for the background.
         */
        suspend fun revealWhenLaidOut(wnd: AppOptsWnd) {
            if (!wnd.imageView.isLaidOut || !wnd.imageView.isAttachedToWindow) {
                val view = wnd.imageView
                // wait for the next layout pass of the icon
                suspendCancellableCoroutine<Unit> { cont ->
                    val listener = object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            // Removes itself on the first layout, so the continuation is resumed
                            // once; resuming it a second time would throw.
                            view.removeOnLayoutChangeListener(this)
                            cont.resume(Unit)
                        }
                    }
                    // If the coroutine is cancelled, for example because lifecycleScope ends on
                    // destroy, the listener is removed so it cannot fire on a dead continuation.
                    cont.invokeOnCancellation { view.removeOnLayoutChangeListener(listener) }
                    view.addOnLayoutChangeListener(listener)
                }
            }
            if (wnd.IsWndInvalid()) {
                return
            }
            try {
                wnd.startReveal(wnd.rootGroup, wnd.imageView)
            } catch (ex: Exception) {
                StatusBarUtils.setStatusBarColor(wnd, wnd.endColor)
                wnd.rootGroup.background = ColorDrawable(wnd.fallbackColor)
            }
        }

        /**
         * Loads the icon, then looks up this package's colours in caches picked by the theme; a
         * package missing from a cache gets 0 for that colour.
         */
        @JvmStatic
        suspend fun applyAppColor(wnd: AppOptsWnd, image: ImageView) {
            val pkgName = wnd.viewModel.m_strPkgName
            AppIconLoader.loadIcon(wnd, pkgName, image)
            val cache = if (AppCrashHandler.isLightTheme(wnd)) AppIconLoader.darkSizeCache else AppIconLoader.lightSizeCache
            wnd.fallbackColor = if (cache.contains(pkgName)) cache[pkgName] else 0

            wnd.startColor = ThemeAttributes.getColor(wnd, R.attr.colorPrimaryDark, 0)
            val reqColor = if (AppCrashHandler.isLightTheme(wnd)) AppIconLoader.darkSizeRequests else AppIconLoader.lightSizeRequests
            wnd.endColor = if (reqColor.contains(pkgName)) reqColor[pkgName] else 0
            // A light theme's colour is light: the status bar's icons turn dark on it.
            WindowCompat.getInsetsController(wnd.window, wnd.window.decorView).isAppearanceLightStatusBars = AppCrashHandler.isLightTheme(wnd)

            // Only a fresh creation paints startColor first, so that the reveal starts from the
            // theme colour; a recreated window keeps what it has.
            if (wnd.isEnterAnimated || wnd.isFirstLaunch) {
                val color = wnd.startColor
                StatusBarUtils.setStatusBarColor(wnd, color)
                wnd.rootGroup.background = ColorDrawable(color)
            }
        }
    }

    /**
     * Each property writes a default into the handle when its key is absent, "" for the package
     * and 1 for the caller type, so the delegates always find a value. An empty package makes
     * onCreate finish.
     */
    class PkgArgsViewModel(handle: SavedStateHandle) : ViewModel() {
        val m_strPkgName: String by handle.let<SavedStateHandle, SavedStateDelegate<String>> {
            val key = AppOptsWnd.EXTRA_PKG_NAME
            if (!it.contains(key)) {
                it[key] = ""
            }
            SavedStateDelegate<String>(7, it, key, false)
        }
        val m_nCallerType: Int by handle.let<SavedStateHandle, SavedStateDelegate<Int>> {
            val key = AppOptsWnd.EXTRA_CALLER_TYPE
            if (!it.contains(key)) {
                it[key] = 1
            }
            SavedStateDelegate<Int>(7, it, key, false)
        }
        /**
         * Fetches the package from sizeCache on the background dispatcher and emits it to
         * observers on the main thread.
         */
        val result = liveData(AppDispatchers.background) {
            val pkg = NetworkUtils.getInstance().sizeCache.getPackageOrLoad(m_strPkgName)
            emit(pkg)
        }
    }

    @JvmField
    var endColor = 0
    @JvmField
    var startColor = 0
    @JvmField
    var fallbackColor = 0
    /**
     * The SavedStateHandle is seeded from the intent's extras, which is how EXTRA_PKG_NAME reaches
     * m_strPkgName.
     */
    val viewModel by viewModels<PkgArgsViewModel>()

    /**
     * Looked up only from the main thread and only after setContentView; touching these views
     * earlier would fail the non-null assertion.
     */
    val rootGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<ViewGroup>(R.id.rootGroup)!! }
    @JvmField
    val navBarGroup: Lazy<ViewGroup> = lazy(LazyThreadSafetyMode.NONE) { findViewById<ViewGroup>(R.id.navBarGroup)!! }
    val imageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.imageView)!! }

    private var revealAnimator: AnimatorSet? = null
    var isEnterAnimated = false
    @JvmField
    var isFirstLaunch = false

    /** The details fragment, once LambdaDispatcher has added it. */
    @JvmField
    var state: AdHostWnd? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        val enterAimated = intent.getBooleanExtra(EXTRA_ANIMATE, false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fg_act_opts)

        if (viewModel.m_strPkgName.isEmpty()) {
            finish()
            return
        }
        ShowTransparentNavigationBar(rootGroup, navBarGroup.value)
        SetSupportActionBar(R.id.toolbar)
        setTitle(null)
        // Animated entry is used only on a fresh start, never after recreation, even when the
        // extra asks for it.
        isEnterAnimated = enterAimated && !IsReCreated()
        isFirstLaunch = !IsReCreated()
        if (isEnterAnimated) {
            postponeEnterTransition()
        }

        // Runs in lifecycleScope, so a layout wait still pending at destroy is cancelled.
        viewModel.result.observe(this) {
            lifecycleScope.launch {
                applyAppColor(this@AppOptsWnd, imageView)
                revealWhenLaidOut(this@AppOptsWnd)
            }
        }

        viewModel.result.observe(this, ObserverWrapper(LambdaDispatcher(5, this), 5))

        AppActivityHelper.getInstance().observe(this) {
        }
    }

    /**
     * Cancels a running reveal so its update listener stops writing colours to a destroyed window.
     */
    override fun onDestroy() {
        AppActivityHelper.getInstance().removeObservers(this)
        super.onDestroy()
        if (revealAnimator?.isRunning == true) {
            revealAnimator!!.cancel()
        }
        revealAnimator = null
    }

    override fun onToggled(isLightMode: Boolean) {
    }

    override fun onCleared() {
    }

    /**
     * Returns early if a reveal already ran. Example: an icon at (100,200)-(196,296) in a
     * 1080x1920 container gives centre (148,248) and an initial radius of 96/3=32. The final
     * radius is hypot(932,1672)≈1914.2, which reaches the farthest corner.
     */
    fun startReveal(viewGroup: ViewGroup, image: ImageView) {
        if (revealAnimator != null) {
            return
        }
        // Filled by ViewUtils.getDescendantRect; its centre is compared with the container's width
        // and height below.
        val rectF = android.graphics.Rect()
        val colorAni = ValueAnimator.ofArgb(startColor, endColor)
        colorAni.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            StatusBarUtils.setStatusBarColor(this, color)
            rootGroup.background = ColorDrawable(color)
        }
        ViewUtils.getDescendantRect(viewGroup, image, rectF)
        // circular reveal from the center of the icon
        val cx = rectF.centerX()
        val cy = rectF.centerY()
        // The smaller side of the icon, whatever the name says, so the starting circle fits inside
        // the icon.
        val height = rectF.width().coerceAtMost(rectF.height())
        val initialRadius: Float = height / 3f
        // Distance from the icon center to the container's farthest corner, so the reveal covers
        // the whole container.
        val finalRadius = hypot(
            maxOf(cx, viewGroup.width - cx).toDouble(),
            maxOf(cy, viewGroup.height - cy).toDouble()
        ).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(viewGroup, cx, cy, initialRadius, finalRadius)
        val animSet = AnimatorSet()
        val animTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // Without an animated entry, both animators run 1.5 times the short time; if that time
        // were 200 ms, they would run 3*200/2=300 ms. Both animators get the same duration so they
        // end together.
        anim.duration = if (!isEnterAnimated) 3 * animTime / 2 else animTime
        colorAni.duration = if (!isEnterAnimated) 3 * animTime / 2 else animTime
        animSet.addListener(BackgroundColorAnimListener(this, animSet))
        animSet.interpolator = AccelerateInterpolator()
        animSet.playTogether(anim, colorAni)
        animSet.start()
        // Stored after start, so any later call returns at the guard above.
        revealAnimator = animSet
    }
}
