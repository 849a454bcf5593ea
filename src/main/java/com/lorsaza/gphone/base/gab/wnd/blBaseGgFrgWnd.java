/*
 * Base activity that adds window bookkeeping on top of BaseFragmentActivity. It tracks lifecycle
 * flags (visible, destroyed, recreated, instance state saved, enter animation done), counts resume
 * calls, and posts BaseWndTask work to a main-looper Handler only while the window is still valid.
 * When DeviceCompatUtils.isTargetingAndroid15 returns true, each setContentView override first
 * installs an edge-to-edge host layout, places the caller's content inside it, and then adds a
 * size-class monitor view. ShowTransparentNavigationBar collects InsetsHandler objects in
 * m_oAddExtraSpaces; the root-view insets listener installed on the first onResumeFragments passes
 * every new inset set to them. Back handling goes through one OnBackPressedCallback created in
 * onCreate, whose enabled state follows m_bDisableBackPressCloseWnd.
 */
package com.lorsaza.gphone.base.gab.wnd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ThemedSpinnerAdapter;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.window.core.layout.WindowSizeClass;
import androidx.window.layout.WindowMetricsCalculator;

import com.google.android.material.resources.MaterialAttributes;
import com.lorsaza.gphone.app2sd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.BaseToolbar;
import unnamed.InsetsHandler;
import unnamed.BaseWndTask;
import unnamed.PackageUtils;
import unnamed.RootViewUtils;
import unnamed.WindowSizeClassHelper;
import unnamed.AppCrashHandler;
import unnamed.NoopSharedElementCallback;
import unnamed.ContextWndChecker;
import unnamed.MainThreadHandler;
import unnamed.AppContextProvider;
import unnamed.BaseFragmentActivity;
import unnamed.ThemeAttributes;
import unnamed.InsetSizeApplier;
import unnamed.StatusBarUtils;
import unnamed.StateCheck;
import unnamed.DeviceCompatUtils;
import unnamed.LocaleManager2;
import unnamed.NavigationBarUtil;
import unnamed.CommonUtils;
import unnamed.PermissionUtils;
import unnamed.ConcatHashUtils;
import unnamed.ThrowHelpers;
import unnamed.SideInsetPadder;
import unnamed.ResourceUtils;
import unnamed.DelayedPoster;
import unnamed.BackPressHandler;
import unnamed.WindowSizeClassView;
import unnamed.ViewHeightInsetsListener;
import unnamed.AdController;
import unnamed.ActivityContrastCallbacks;

/**
 * Subclasses must implement CreateAdManager. onCreate calls it once, after super.onCreate
 * succeeds. The returned controller's native holder is paused and resumed with the activity, and
 * the controller is destroyed in onDestroy.
 */
public abstract class blBaseGgFrgWnd extends BaseFragmentActivity implements Toolbar.OnMenuItemClickListener, DelayedPoster {
    public static final ContextWndChecker Companion = new ContextWndChecker();

    /**
     * Bound to the main looper, so tasks from Post and PostDelayed run on the main thread whatever
     * thread posts them. onDestroy removes every pending callback and message from it.
     */
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private Toolbar m_tbTop;
    private BaseToolbar m_tbSplit;
    private View m_vEdge2EdgeStatusBar;
    private View m_vEdge2EdgeLeftEdge;
    private View m_vEdge2EdgeRightEdge;
    private MenuInflater m_mi;

    /**
     * Only SetTopWnd changes this flag; no lifecycle callback touches it.
     */
    private boolean m_bIsTopWnd;
    /**
     * Set to true at the end of onDestroy, after super.onDestroy. From then on CanPost returns
     * false, so later Post calls are dropped.
     */
    private boolean m_bDestroyed;
    /**
     * When true, _OnBackPressed reports the press as consumed, and the back callback is enabled
     * through _ShouldEnableOnBackPressedCallback.
     */
    private boolean m_bDisableBackPressCloseWnd;
    /**
     * True when onCreate received a non-null saved-state bundle. onResume uses it to mark the
     * enter animation as already complete.
     */
    private boolean m_bIsWndReCreated;
    private boolean m_bShowTransparentNavigationBarCalled;
    private boolean m_bShowTransparentNavigationBarResult;
    /**
     * Recorded after super.setTheme returns, even when that call threw and the error was only
     * reported.
     */
    private int m_nThemeResId;
    /**
     * Set by onEnterAnimationComplete, by onStop, and by onResume when the window was recreated.
     * Nothing resets it to false.
     */
    private boolean m_bOnEnterAnimationCompleteCalled;

    /**
     * 判断指定Context对应的窗口是否已经无效
     */
    public static final boolean IsWndInvalid(Context context) {
        return ContextWndChecker.isWndInvalid(context);
    }

    /**
     * 为ActionBar设置自定义视图，横屏时为视图添加起始边距
     *
     * @param bar          ActionBar对象
     * @param nLayoutResId 自定义视图的布局资源ID
     * @param nGravity     自定义视图的gravity
     * @return 自定义视图
     */
    public static final View SetActionBarCustomView(ActionBar bar, @LayoutRes int nLayoutResId, int nGravity) {
        // The bar inflates and attaches the layout itself; the view is then read back so its
        // layout params can be adjusted.
        bar.setCustomView(nLayoutResId);
        View view = bar.getCustomView();
        int nMarginStart;
        // In landscape the start margin is PermissionUtils.dpToPxRounded(16); in portrait it is 0,
        // so no margin is added.
        if (bar.getThemedContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            nMarginStart = PermissionUtils.dpToPxRounded(16);
        else
            nMarginStart = 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Both AppCompat and framework ActionBar.LayoutParams are handled. Any other params type
        // keeps its gravity and margin unchanged.
        if (lp instanceof ActionBar.LayoutParams) {
            var params = (ActionBar.LayoutParams) lp;
            params.gravity = nGravity;
            // A start margin already set by the layout is kept. The landscape margin is applied
            // only when the layout left it at 0.
            if (params.getMarginStart() == 0 && nMarginStart != 0)
                params.setMarginStart(nMarginStart);
        } else if (lp instanceof android.app.ActionBar.LayoutParams) {
            var params = (android.app.ActionBar.LayoutParams) lp;
            params.gravity = nGravity;
            if (params.getMarginStart() == 0 && nMarginStart != 0)
                params.setMarginStart(nMarginStart);
        }
        return view;
    }

    /**
     * 设置默认夜间模式
     *
     * @param bFollowSystem true跟随系统，false按时间自动切换
     */
    public static final void SetDefaultNightMode(boolean bFollowSystem) {
        AppCompatDelegate.setDefaultNightMode(bFollowSystem
                ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
    }

    /**
     * 设置默认夜间模式为跟随系统
     */
    public static final void SetDefaultNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * 判断是否为material3主题
     *
     * @return 是否为material3主题
     */
    public final boolean IsMaterialDesign3Theme() {
        // Resolves the isMaterial3Theme attribute on every call and falls back to false when the
        // theme does not define it. _GetUseNewEdge2EdgeFrgWndFlag reads the same attribute but
        // caches the result.
        boolean m3 = MaterialAttributes.resolveBoolean(this, R.attr.isMaterial3Theme, false);
        return m3;
    }

    /**
     * -1 means no result is waiting. onActivityResult overwrites all three fields, and
     * onResumeFragments forwards them and resets this one. Only the latest result is kept: a
     * second result that arrives before onResumeFragments replaces the first.
     */
    private int m_nLastActivityResultRequestCode = -1;
    private int m_nLastActivityResultResultCode;
    private Intent m_itLastActivityResultIntentData;
    /**
     * True from onSaveInstanceState until the next onStart, onResume or onRestoreInstanceState.
     */
    private boolean m_bIsInstanceStateSaved;
    /**
     * Set to true after super.onResume in onResume and cleared at the start of onPause.
     */
    private boolean m_bVisible;
    private ActionMode m_oActionMode;
    private boolean m_bOnCreateOptionsMenuCalled;
    private AdController m_mgrAd;
    /**
     * Created in onCreate and toggled only by _UpdateOnBackPressedCallbackEnabledState. It stays
     * null if super.onCreate failed.
     */
    private OnBackPressedCallback m_cbOnBackPressed;
    /**
     * Never reset. onResumeFragments checks for the value 1 so that the insets listener is
     * installed once per activity instance.
     */
    private int m_nResumeFragmentsCalledCount;
    private int m_nResumeCalledCount;
    /**
     * The last color given to _SetStatusBarAndEdgesColorForEdge2EdgeWnd. It starts at 0 and is
     * applied again with force when the edge-to-edge views are created.
     */
    private int m_nEdge2EdgeStatusBarColor;

    /**
     * 创建AdManager的派生类
     */
    public abstract AdController CreateAdManager();

    /**
     * 返回启用状态的OnBackPressedCallback对象
     *
     * @param ssMemberStateSource 遵循StateSource接口的对象
     * @return OnBackPressedCallback对象
     */
    public final OnBackPressedCallback AddOnBackPressedCallback(final StateCheck ssMemberStateSource) {
        // Same as the two-argument overload with bEnable set to true.
        return CommonUtils.addBackPressedCallback(this, true, ssMemberStateSource);
    }

    /**
     * 返回OnBackPressedCallback对象
     *
     * @param bEnable             传入OnBackPressedCallback对象的bEnable参数
     * @param ssMemberStateSource 遵循StateSource接口的对象
     * @return OnBackPressedCallback对象
     */
    public final OnBackPressedCallback AddOnBackPressedCallback(final boolean bEnable, final StateCheck ssMemberStateSource) {
        return CommonUtils.addBackPressedCallback(this, bEnable, ssMemberStateSource);
    }

    /**
     * 从布局资源创建Spinner并添加到工具栏
     *
     * @param toolbar      工具栏
     * @param nLayoutResId Spinner的布局资源ID
     * @param adapter      Spinner的适配器
     * @return 添加的Spinner对象
     */
    public final Spinner AddSpinnerToToolBar(Toolbar toolbar, @LayoutRes int nLayoutResId, ThemedSpinnerAdapter adapter) {
        // Inflating with the toolbar as parent but attachToRoot false returns the Spinner itself
        // with toolbar-generated layout params. The explicit addView then attaches it exactly
        // once, after the adapter is set.
        var spinner = (Spinner) LayoutInflater.from(toolbar.getContext()).inflate(nLayoutResId, toolbar, false);
        spinner.setAdapter(adapter);
        toolbar.addView(spinner);
        return spinner;
    }

    /**
     * 获取与当前Activity关联的MenuInflater对象
     *
     * @return MenuInflater对象
     */
    public final MenuInflater GetActivityMenuInflater() {
        // Created lazily on first use and cached for the activity's lifetime. InflateMenu does not
        // use this inflater; it calls getMenuInflater().
        if (m_mi == null)
            m_mi = new MenuInflater(this);
        return m_mi;
    }

    /**
     * 获取此Activity相关的AdManager对象
     *
     * @return AdManager对象，可能为null
     */
    public final AdController GetAdManager() {
        return m_mgrAd;
    }

    /**
     * 获取当前Lifecycle.State级别
     *
     * @return 当前Lifecycle.State级别
     */
    public final Lifecycle.State GetCurrentLifecycleState() {
        // Casts getLifecycle() to LifecycleRegistry. If a different Lifecycle implementation is
        // returned, this throws ClassCastException.
        return ((LifecycleRegistry) getLifecycle()).getCurrentState();
    }

    /**
     * 获取主工具栏对象，可能为null
     */
    public final Toolbar GetMainToolbar() {
        return m_tbTop;
    }

    /**
     * 获取OnResume被调用次数
     */
    public final int GetResumeCalledCount() {
        return m_nResumeCalledCount;
    }

    /**
     * 获取OnResumeFragments被调用次数
     */
    public final int GetResumeFragmentsCalledCount() {
        return m_nResumeFragmentsCalledCount;
    }

    /**
     * 返回当前Activity的根View对象
     *
     * @return 根View对象
     */
    public final View GetRootView() {
        return RootViewUtils.getRootView(this);
    }

    /**
     * 获取ShowTransparentNavigationBar的执行结果
     *
     * @return ShowTransparentNavigationBar最近一次的返回值
     */
    public final boolean GetShowTransparentNavigationBarResult() {
        return m_bShowTransparentNavigationBarResult;
    }

    /**
     * 获取次工具栏对象，可能为null
     */
    public final BaseToolbar GetSplitToolbar() {
        return m_tbSplit;
    }

    /**
     * 获取Edge2Edge框架窗口的状态栏颜色
     */
    public final int GetStatusBarColorForEdge2EdgeWnd() {
        return m_nEdge2EdgeStatusBarColor;
    }

    /**
     * 返回通过setTheme设置的theme资源ID
     */
    public final int GetThemeResId() {
        return m_nThemeResId;
    }

    /**
     * 判断底部是否有可见透明导航栏
     */
    public final boolean HasVisibleTransparentNavigationBarAtBottom() {
        return StatusBarUtils.isLightNavigationBar(this);
    }

    /**
     * 加载指定的菜单资源到菜单对象
     *
     * @param nMenuResId      主菜单资源ID，传入0表示不指定
     * @param nSplitMenuResId 次菜单资源ID，传入0表示不指定
     * @param pMenu           菜单对象
     * @return 总是返回null
     */
    public final Menu InflateMenu(@MenuRes int nMenuResId, @MenuRes int nSplitMenuResId, Menu pMenu) {
        // Each non-zero resource ID is inflated into the same menu, main first. Items from the
        // split menu are therefore added after the main items.
        var mi = this.getMenuInflater();
        if (nMenuResId != 0)
            mi.inflate(nMenuResId, pMenu);
        if (nSplitMenuResId != 0)
            mi.inflate(nSplitMenuResId, pMenu);
        return null;
    }

    public final Menu InflateMenu(@MenuRes int nMenuResId, Menu pMenu) {
        return InflateMenu(nMenuResId, 0, pMenu);
    }

    /**
     * 判断ActionMode是否已启动
     *
     * @return ActionMode是否已启动
     */
    public final boolean IsActionModeStarted() {
        return m_oActionMode != null;
    }

    /**
     * 判断当前Activity是否正在因为配置的改变而销毁
     *
     * @return 当前Activity是否正在因为配置的改变而销毁
     */
    public final boolean IsChangingConfigurations() {
        return isChangingConfigurations();
    }

    /**
     * 判断当前Activity是否已经执行过onDestroy方法
     *
     * @return 当前Activity是否已经执行过onDestroy方法
     */
    public final boolean IsDestroyed() {
        return m_bDestroyed;
    }

    /**
     * 查询实例状态是否已在OnSaveInstanceState中保存
     *
     * @return 实例状态是否已保存
     */
    public final boolean IsInstanceStateSaved() {
        return m_bIsInstanceStateSaved;
    }

    /**
     * 查询OnCreateOptionsMenu是否被调用
     *
     * @return OnCreateOptionsMenu是否被调用
     */
    public final boolean IsOnCreateOptionsMenuCalled() {
        return m_bOnCreateOptionsMenuCalled;
    }

    /**
     * 查询当前Activity的OnEnterAnimationComplete是否已被调用
     */
    public final boolean IsOnEnterAnimationCompleteCalled() {
        return m_bOnEnterAnimationCompleteCalled;
    }

    /**
     * 判断当前Activity是否是被系统回收后重新创建
     *
     * @return 当前Activity是否是被系统回收后重新创建
     */
    public final boolean IsReCreated() {
        return m_bIsWndReCreated;
    }

    /**
     * 判断当前Activity是否正处于Started级以上的生命周期中
     *
     * @return 当前Activity是否正处于Started级以上的生命周期中
     */
    public final boolean IsStarted() {
        // True for STARTED and RESUMED.
        return GetCurrentLifecycleState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * 判断当前窗口是否是顶端窗口
     *
     * @return 当前窗口是否是顶端窗口
     */
    public final boolean IsTopWnd() {
        return m_bIsTopWnd;
    }

    /**
     * 判断当前活动窗口是否已处于Resumed级生命周期
     *
     * @return 当前Activity是否处于Resumed级生命周期
     */
    public final boolean IsVisible() {
        return m_bVisible;
    }

    /**
     * 当前窗口是否已经无效
     *
     * @return 窗口是否已经无效
     */
    public final boolean IsWndInvalid() {
        return _IsWndInvalid();
    }

    /**
     * 根View收到WindowInsets时运行的回调函数，将insets应用到所有额外空间处理对象
     *
     * @param v      根View
     * @param insets 新的WindowInsets
     */
    public void OnApplyWindowInsetsToRootView(View v, WindowInsetsCompat insets) {
        // When no handlers are registered, no insets are extracted at all.
        if (!m_oAddExtraSpaces.isEmpty()) {
            // Edge2Edge模式下额外包含刘海区域(displayCutout)
            var inset = insets.getInsets(DeviceCompatUtils.isTargetingAndroid15(this) ? 647 : 519);
            // Every handler receives the same Insets object, in the order it was added to the
            // list.
            for (var oAddExtraSpace : m_oAddExtraSpaces)
                oAddExtraSpace.applyInsets(inset);
        }
    }

    /**
     * 通知派生类当前窗口尺寸类别已经改变
     *
     * @param windowSizeClass 当前窗口尺寸
     * @param wDp             当前窗口宽度，单位dp
     * @param hDp             当前窗口高度，单位dp
     */
    public void OnWindowSizeClassChanged(WindowSizeClass windowSizeClass, float wDp, float hDp) {
    }

    /**
     * 当前窗口是否能安全处理定时器回调事件
     *
     * @return 窗口未销毁且未失效时返回true
     */
    public boolean CanPost() {
        // Combines the onDestroy flag with _IsWndInvalid, so posts are also refused while the
        // activity is finishing or once its window is gone.
        return !IsDestroyed() && !_IsWndInvalid();
    }

    /**
     * 向主线程POST定时器事件，在主线程环境执行
     */
    @Override
    public void Post(BaseWndTask task) {
        // A task posted while CanPost is false is dropped, not queued for later.
        if (CanPost())
            m_handler.post(task);
    }

    /**
     * 向主线程延迟POST定时器事件，在主线程环境执行
     */
    @Override
    public void PostDelayed(BaseWndTask task, long delayTime) {
        if (CanPost())
            m_handler.postDelayed(task, delayTime);
    }

    /**
     * 从消息队列中删除待定的定时器事件
     */
    public void RemovePostedRunnable(BaseWndTask task) {
        // Removes only pending posts of this exact task object. It does not check CanPost, so it
        // also works after onDestroy.
        m_handler.removeCallbacks(task);
    }

    /**
     * 返回当前Activity的根View对象
     *
     * @return 根View对象
     */
    public final View RequireRootView() {
        // Unlike GetRootView, this throws NullPointerException when RootViewUtils finds no root
        // view. onResumeFragments relies on that.
        return Objects.requireNonNull(RootViewUtils.getRootView(this));
    }

    /**
     * 按后退按键关闭窗口是否已被禁止
     *
     * @param b 按后退按键关闭窗口是否已被禁止
     */
    public final void SetBackPressToCloseWndDisabled(boolean b) {
        // The callback is updated only when the value actually changes. A call made before
        // onCreate stores the flag, and onCreate then reads it for the callback's initial state.
        if (m_bDisableBackPressCloseWnd != b) {
            m_bDisableBackPressCloseWnd = b;
            _UpdateOnBackPressedCallbackEnabledState();
        }
    }

    /**
     * 设置本Activity窗口状态栏的颜色
     *
     * @return 旧状态栏颜色
     */
    public final int SetStatusBarBackgroundColor() {
        // Returns the color in place before the call, even when the theme color is 0 and the
        // status bar is left unchanged.
        var nOldColor = StatusBarUtils.getStatusBarColor(this);
        var nColor = AppCrashHandler.getThemeColor(this);
        if (nColor != 0)
            StatusBarUtils.setStatusBarColor(this, nColor);
        return nOldColor;
    }

    /**
     * 设置本Activity窗口状态栏的颜色
     * 如果在主题中定义了colorActionBar则以此颜色为状态栏颜色，
     * 否则以主题颜色作为状态栏颜色，如果两者都没有定义，则状态栏颜色保持不变
     *
     * @return 旧状态栏颜色
     */
    public final int SetStatusBarBackgroundColorForActionMode() {
        var nOldColor = StatusBarUtils.getStatusBarColor(this);
        var nColor = 0;
        // Any failure while resolving colorActionBar is swallowed and treated as 0. For example,
        // if the attribute is missing, nColor is 0, the theme color is tried next, and if that is
        // also 0 the bar is left as it was and the old color is returned.
        try {
            nColor = ThemeAttributes.getColor(this, R.attr.colorActionBar, 0);
        } catch (Exception ignored) {
        }
        if (nColor == 0)
            nColor = AppCrashHandler.getThemeColor(this);
        if (nColor != 0)
            StatusBarUtils.setStatusBarColor(this, nColor);
        return nOldColor;
    }

    /**
     * 设置本窗口在Edge2Edge框架下的状态栏颜色
     */
    public final void SetStatusBarColorForEdge2EdgeWnd(int nColor) {
        // Not forced, so a color equal to the stored one is ignored. Before setContentView creates
        // the status bar view, only the stored value is updated; it is applied later.
        _SetStatusBarAndEdgesColorForEdge2EdgeWnd(nColor, false);
    }

    /**
     * 设置主工具栏为SupportActionBar
     *
     * @param nActionBarViewId   主工具栏视图ID
     * @param bResourceIdFetched 是否读取hasSplitToolbar资源
     * @param nSecondViewId      次工具栏视图ID，传入0表示不指定
     */
    public final void SetSupportActionBar(@IdRes int nActionBarViewId, boolean bResourceIdFetched, @IdRes int nSecondViewId) {
        if (bResourceIdFetched)
            getResources().getBoolean(R.bool.hasSplitToolbar);
        // If the ID is not found, toolbar is null: setSupportActionBar is skipped, but m_tbTop is
        // still overwritten with null.
        var toolbar = (Toolbar) getView(nActionBarViewId);
        if (toolbar != null)
            setSupportActionBar(toolbar);
        m_tbTop = toolbar;
        if (nSecondViewId != 0 && getView(nSecondViewId) != null)
            ThrowHelpers.throwClassCast();
    }

    public void SetSupportActionBar(@IdRes int nActionBarViewId) {
        SetSupportActionBar(nActionBarViewId, false, 0);
    }

    /**
     * 设置当前窗口是否是顶端窗口
     *
     * @param bIsTopWnd 当前窗口是否是顶端窗口
     */
    public final void SetTopWnd(boolean bIsTopWnd) {
        this.m_bIsTopWnd = bIsTopWnd;
    }

    /**
     * The result is stored so GetShowTransparentNavigationBarResult can report it later without
     * repeating the setup.
     */
    public final boolean ShowTransparentNavigationBar(View vStatusBarMock, View vMainToolbar) {
        m_bShowTransparentNavigationBarResult = _ShowTransparentNavigationBar(vStatusBarMock, vMainToolbar);
        return m_bShowTransparentNavigationBarResult;
    }

    /**
     * Reached for the home item only when _HandleNavigationUp did not handle it, that is, when
     * there is no parent intent or navigation threw. The activity then simply finishes with its
     * exit transition.
     */
    private boolean _PreOnOptionsItemSelected(MenuItem pItem) {
        var nId = pItem.getItemId();
        if (nId == android.R.id.home) {
            finishAfterTransition();
            return true;
        }
        return false;
    }

    /**
     * 按下后退按键的处理函数
     *
     * @return 是否阻止本次按下后退按键的系统处理
     */
    public final boolean _OnBackPressed() {
        // Returning true tells the caller the press is consumed, so the window stays open.
        if (m_bDisableBackPressCloseWnd)
            return true;
        return false;
    }

    private boolean _ShouldEnableOnBackPressedCallback() {
        return m_bDisableBackPressCloseWnd;
    }

    /**
     * Boxed Boolean: null means not yet resolved. The first read caches the theme attribute, and
     * later theme changes do not affect it.
     */
    private Boolean m_bGetUseNewEdge2EdgeFrgWndFlag;

    private boolean _GetUseNewEdge2EdgeFrgWndFlag() {
        if (m_bGetUseNewEdge2EdgeFrgWndFlag == null) {
            m_bGetUseNewEdge2EdgeFrgWndFlag = MaterialAttributes.resolveBoolean(
                    this, R.attr.isMaterial3Theme, false);
        }

        return m_bGetUseNewEdge2EdgeFrgWndFlag;
    }

    /**
     * Returns true only when NavUtils finds a parent intent and the navigation calls complete. Any
     * exception is swallowed and false is returned, so onOptionsItemSelected falls back to
     * _PreOnOptionsItemSelected, which finishes the activity.
     */
    private boolean _HandleNavigationUp(MenuItem pItem) {
        var itemId = pItem.getItemId();
        if (itemId == android.R.id.home) {
            // 显示App图标时用户操作后上移一级层次
            try {
                var upIntent = NavUtils.getParentActivityIntent(this);
                if (upIntent != null) {
                    if (shouldUpRecreateTask(upIntent)) {
                        // This activity is NOT part of this app's task, so create a new task when
                        // navigating up, with a synthesized back stack.
                        var taskStackBuilder = TaskStackBuilder.create(this);
                        var componentName = upIntent.getComponent();
                        // An implicit parent intent is resolved through the PackageManager. If it
                        // still has no component, no parent stack is added, but the intent itself
                        // is still started as the next activity.
                        if (componentName == null)
                            componentName = upIntent.resolveActivity(getPackageManager());
                        if (componentName != null)
                            taskStackBuilder.addParentStack(componentName);
                        taskStackBuilder.addNextIntent(upIntent);
                        taskStackBuilder.startActivities();
                    } else {
                        // This activity is part of this app's task, so simply navigate up to the logical
                        // parent activity.
                        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(upIntent);
                        finish();
                    }
                    return true;
                }
            } catch (Exception e) {
                // Just ignore any error here
            }
        }
        return false;
    }

    /**
     * 初始化和添加Edge2Edge相关的视图
     *
     * @param nLayoutResId 指定的主布局资源ID，传入0表示忽略本参数，使用oContentView视图
     * @param oContentView 指定的真正的内容视图，传入null表示忽略本参数，使用nLayoutResId布局资源
     * @param params       指定oContentView需要的布局参数，传入null表示忽略本参数，使用默认的布局参数
     */
    private void _InitEdge2EdgeViewsAndAddContentView(@LayoutRes int nLayoutResId, View oContentView, ViewGroup.LayoutParams params) {
        // The new layout (Material 3 flag) appends the content to gphone_content and captures the
        // left and right edge views. The old layout inserts the content at index 0 of root_view,
        // so it is drawn below that layout's existing children.
        var bUseNewEdge2EdgeFrgWnd = _GetUseNewEdge2EdgeFrgWndFlag();
        if (bUseNewEdge2EdgeFrgWnd) {
            m_vEdge2EdgeLeftEdge = requireView(R.id.edge2edge_left_edge);
            m_vEdge2EdgeRightEdge = requireView(R.id.edge2edge_right_edge);
            var vContent = (ViewGroup) requireView(R.id.gphone_content);
            if (oContentView != null)
                if (params != null)
                    vContent.addView(oContentView, params);
                else
                    vContent.addView(oContentView);
            else
                getLayoutInflater().inflate(nLayoutResId, vContent);
        } else {
            var vContent = (ViewGroup) requireView(R.id.root_view);
            if (oContentView == null)
                oContentView = getLayoutInflater().inflate(nLayoutResId, vContent, false);
            if (params != null)
                vContent.addView(oContentView, 0, params);
            else
                vContent.addView(oContentView, 0);
        }
        // Both host layouts must contain edge2edge_status_bar; requireView throws otherwise.
        m_vEdge2EdgeStatusBar = requireView(R.id.edge2edge_status_bar);
        // Forced, so the stored color is applied to the newly created views even though it has not
        // changed.
        _SetStatusBarAndEdgesColorForEdge2EdgeWnd(m_nEdge2EdgeStatusBarColor, true);
    }

    /**
     * 当前窗口是否已经因正在结束、Null窗口或已经Destroyed而无效
     *
     * @return 窗口是否已经无效
     */
    public final boolean _IsWndInvalid() {
        // Checked in order: finishing, then a missing window, then destroyed. Any one of them
        // makes the window invalid.
        if (isFinishing())
            return true;
        else if (getWindow() == null)
            return true;
        else {
            if (isDestroyed())
                return true;
        }
        return false;
    }

    /**
     * Activity OnSaveInstanceState事件
     */
    private void _PreOnSaveInstanceState(Bundle savedInstanceState) {
        // This fixed key/value pair is written before the superclass saves its state, so the
        // bundle always holds at least this entry.
        savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
    }

    /**
     * 设置Edge2Edge框架下状态栏和左右边缘视图的颜色
     *
     * @param nColor 状态栏颜色
     * @param bForce 颜色未改变时是否也强制设置
     */
    private void _SetStatusBarAndEdgesColorForEdge2EdgeWnd(int nColor, boolean bForce) {
        // bForce is used when the views are newly created and the color equals the stored one.
        // Without it nothing would be painted.
        if (bForce || nColor != m_nEdge2EdgeStatusBarColor) {
            m_nEdge2EdgeStatusBarColor = nColor;
            var vStatusBar = m_vEdge2EdgeStatusBar;
            if (vStatusBar != null) {
                vStatusBar.setForeground(new ColorDrawable(nColor));
                // Runs only in the new layout and only for colors at least half opaque (alpha of
                // 128 or more out of 255). A color with alpha 127 updates the status bar view but
                // leaves the edges and navigation bar with their previous colors.
                if (_GetUseNewEdge2EdgeFrgWndFlag() && Color.alpha(nColor) >= 128) {
                    // 边缘和导航栏使用不透明的状态栏颜色
                    int nEdgeColor = AppContextProvider.withAlpha(nColor, 255);
                    m_vEdge2EdgeLeftEdge.setBackgroundColor(nEdgeColor);
                    m_vEdge2EdgeRightEdge.setBackgroundColor(nEdgeColor);
                    StatusBarUtils.setNavigationBarColor(this, nEdgeColor);
                }
            }
        }
    }

    /**
     * 半透明状态栏下，将过于不透明的主题颜色限制为半透明后设置为状态栏颜色
     */
    private void _SetStatusBarColorForEdge2EgeMode() {
        if (StatusBarUtils.isTranslucentStatusBar(this)) {
            var nColor = AppCrashHandler.getThemeColor(this);
            // Caps the alpha at 240. An opaque theme color (alpha 255) is set again with alpha
            // 240, while a theme color with alpha 200 is not applied here, so the status bar keeps
            // its current color.
            if (Color.alpha(nColor) > 240)
                StatusBarUtils.setStatusBarColor(this, AppContextProvider.withAlpha(nColor, 240));
        }
    }

    /**
     * 设置Edge2Edge框架下透明导航栏的颜色
     */
    private void _SetTransparentNavigarionBarColorForEdge2EgeMode() {
        // On this target without gesture navigation, the new layout copies the stored status bar
        // color to the navigation bar, and the old layout returns without changes. All other cases
        // go to the fallback below.
        if (DeviceCompatUtils.isTargetingAndroid15(this) && !StatusBarUtils.hasGestureNavigation(this)) {
            if (_GetUseNewEdge2EdgeFrgWndFlag()) {
                var nColor = m_nEdge2EdgeStatusBarColor;
                StatusBarUtils.setNavigationBarColor(this, nColor);
            }
            return;
        }
        int nColor;
        // Gesture navigation on Android 10 or later gets a fully transparent bar. Otherwise Oreo
        // or later picks translucent white (alpha 128) for light navigation themes and dark gray
        // (alpha 96) for others; older releases always get the dark gray.
        if (DeviceCompatUtils.isAndroid10OrLater()
                && StatusBarUtils.hasGestureNavigation(this))
            nColor = 0x00000000;
        else if (DeviceCompatUtils.isOreoOrLater()) {
            boolean lightTheme = ThemeAttributes.getBoolean(R.attr.LightNavigationBarTheme, this, true);
            if (lightTheme)
                nColor = Color.argb(128, 0xff, 0xff, 0xff);
            else
                nColor = Color.argb(96, 0x1b, 0x1b, 0x1b);
        } else {
            nColor = Color.argb(96, 0x1b, 0x1b, 0x1b);
        }
        StatusBarUtils.setNavigationBarColor(this, nColor);
    }

    /**
     * A 1×1 dp WindowSizeClassView is added to the root view, and then the current size class is
     * reported once right away. If the root view is not a ViewGroup, neither happens.
     */
    private void _SetupWindowSizeClassChangedListener() {
        var oRootView = GetRootView();
        if (oRootView instanceof ViewGroup) {
            var vParent = (ViewGroup) oRootView;
            var vLayoutChangeMonitor = new WindowSizeClassView(this);
            var lp =
                    new ViewGroup.LayoutParams(PermissionUtils.dpToPxRounded(1), PermissionUtils.dpToPxRounded(1));
            vParent.addView(vLayoutChangeMonitor, lp);
            _SetupWindowSizeClassChangedListener$_CallWindowSizeClassChangedListener(this);
        }
    }

    /**
     * Filled by _ShowTransparentNavigationBar and cleared in onDestroy. Each call to
     * ShowTransparentNavigationBar appends new handlers without removing earlier ones.
     */
    public final List<InsetsHandler> m_oAddExtraSpaces = new ArrayList<InsetsHandler>();

    /**
     * 计算当前窗口尺寸类别和窗口尺寸(dp)，并通知窗口
     */
    public static final void _SetupWindowSizeClassChangedListener$_CallWindowSizeClassChangedListener(blBaseGgFrgWnd wnd) {
        // The size class comes from WindowSizeClassHelper. The width and height passed along are
        // the current window bounds, converted from pixels by PermissionUtils.pxToDp.
        var wsc = WindowSizeClassHelper.computeSizeClass(wnd);
        Rect bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(wnd).getBounds();
        wnd.OnWindowSizeClassChanged(wsc, PermissionUtils.pxToDp(bounds.width()), PermissionUtils.pxToDp(bounds.height()));
    }

    /**
     * 在存在导航栏时设置透明导航栏及Edge2Edge相关的insets处理
     *
     * @param vStatusBarMock 需要在顶部添加insets空间的视图
     * @param vMainToolbar   需要在底部添加insets空间的视图
     * @return 是否进入了透明导航栏的布局模式
     */
    private boolean _ShowTransparentNavigationBar(View vStatusBarMock,
            View vMainToolbar) {
        // Without a navigation bar, nothing is changed and false is returned.
        var bNavigationBarVisible = NavigationBarUtil.hasNavigationBar(this);
        boolean bResult = false;
        if (bNavigationBarVisible) {
            var window = getWindow();
            View vDecorView = window.getDecorView();

            int systemUiVisibility = vDecorView.getSystemUiVisibility();

            var bAndroid15EdgeToEdge = DeviceCompatUtils.isTargetingAndroid15(this);

            // Handlers are registered only on this target. The status bar view and the edge views
            // exist only after setContentView has installed an edge-to-edge layout.
            if (bAndroid15EdgeToEdge && (vDecorView instanceof ViewGroup)) {
                if (m_vEdge2EdgeStatusBar != null) {
                    var il = new ViewHeightInsetsListener(m_vEdge2EdgeStatusBar);
                    m_oAddExtraSpaces.add(il);
                }
                if (_GetUseNewEdge2EdgeFrgWndFlag()) {
                    // The edge views are assigned only by the new-layout branch of
                    // _InitEdge2EdgeViewsAndAddContentView, so this path needs that branch to have
                    // run first.
                    var isal = new InsetSizeApplier(m_vEdge2EdgeLeftEdge, 0);
                    m_oAddExtraSpaces.add(isal);

                    var isar = new InsetSizeApplier(m_vEdge2EdgeRightEdge, 1);
                    m_oAddExtraSpaces.add(isar);
                } else {
                    // The old layout pads the framework content view instead, using two
                    // SideInsetPadder instances created with arguments 0 and 2.
                    var vContentView = _FindContentView((ViewGroup) vDecorView);
                    if (vContentView != null) {
                        var sp = new SideInsetPadder(0, vContentView, true);
                        m_oAddExtraSpaces.add(sp);
                        sp = new SideInsetPadder(2, vContentView, true);
                        m_oAddExtraSpaces.add(sp);
                    }
                }
            }

            // Tablets and this target get layout-stable, hide-navigation flags. Setting them
            // replaces the whole flag set, which is why the light status bar bit read earlier is
            // added back below.
            if (StatusBarUtils.isTablet(this) || bAndroid15EdgeToEdge) {
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                if (DeviceCompatUtils.isOreoOrLater()
                        && ThemeAttributes.getBoolean(
                        R.attr.LightNavigationBarTheme, this, true))
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

                var lightStatusBar = (systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
                if (lightStatusBar)
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                // Overwrites every previous system UI flag with the combined value built above.
                vDecorView.setSystemUiVisibility(flags);
                if (vStatusBarMock != null) {
                    var sp = new SideInsetPadder(1, vStatusBarMock, true);
                    // The status bar mock and the main toolbar each get their own SideInsetPadder,
                    // created with arguments 1 and 3. A null view is skipped.
                    m_oAddExtraSpaces.add(sp);
                }
                if (vMainToolbar != null) {
                    var sp = new SideInsetPadder(3, vMainToolbar, true);
                    m_oAddExtraSpaces.add(sp);
                }
                _SetStatusBarColorForEdge2EgeMode();

                bResult = true;
            } else {
                // Phones not on this target only switch on a light navigation bar for light
                // themes, keep an existing light status bar, and return false.
                if (DeviceCompatUtils.isOreoOrLater()
                        && ThemeAttributes.getBoolean(R.attr.LightNavigationBarTheme, this, true)) {
                    boolean lightStatusBar = (systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
                    vDecorView.setSystemUiVisibility((lightStatusBar ? (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : 0) | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            }

            // The navigation bar color is set in both branches, whenever a navigation bar exists.
            _SetTransparentNavigarionBarColorForEdge2EgeMode();
        }

        return bResult;
    }

    /**
     * 更新本窗口返回键事件的OnBackPressedCallback对象的启用状态
     */
    private void _UpdateOnBackPressedCallbackEnabledState() {
        // Null before onCreate creates the callback. In that case only the flag changes, and
        // onCreate picks it up.
        var cbOnBackPressed = m_cbOnBackPressed;
        if (cbOnBackPressed != null)
            cbOnBackPressed.setEnabled(_ShouldEnableOnBackPressedCallback());
    }

    @Override
    @CallSuper
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The app locale replaces the configuration locale only when its language tag differs or
        // the configuration has none. With no provider or no app locale, the configuration is left
        // unchanged. The lock matches the one used to read LocaleManager2.cachedManager.
        if (overrideConfiguration != null) {
            // 使用应用设置的语言覆盖配置中的语言
            synchronized (LocaleManager2.class) {
                LocaleManager2 provider = LocaleManager2.cachedManager;
                if (provider != null) {
                    Locale locale = (Locale) provider.value;
                    Locale confLocale = LocaleManager2.getLocaleFromConfiguration(overrideConfiguration);
                    if (locale != null && (confLocale == null
                            || !LocaleManager2.localeTagsMatch(LocaleManager2.localeToTag(confLocale),
                            LocaleManager2.localeToTag(locale))))
                        LocaleManager2.setConfigLocales(overrideConfiguration, locale);
                }
            }
        }
        // Called whether or not the locale was replaced, so a null configuration is also passed on
        // unchanged.
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @CallSuper
    @Override
    public void attachBaseContext(Context newBase) {
        // The resulting configuration is built right after super.attachBaseContext and before any
        // resource access, which applyOverrideConfiguration requires. It starts as a copy of the
        // module resources' configuration, so that shared object is not changed when the locale is
        // set.
        super.attachBaseContext(newBase);
        var res = ResourceUtils.getModuleResources();
        var conf = new Configuration(res.getConfiguration());
        applyOverrideConfiguration(conf);
    }

    /**
     * Unchecked cast: a mismatched view type fails with ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public final <E extends View> E getView(int id) {
        return (E) findViewById(id);
    }

    /**
     * 记录ActivityResult，在onResumeFragments中转发给onActivityResultFragments
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        m_nLastActivityResultRequestCode = requestCode;
        m_nLastActivityResultResultCode = resultCode;
        m_itLastActivityResultIntentData = data;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty by default. Subclasses override it to receive results forwarded from
     * onResumeFragments.
     */
    public void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 28 and below the activity is registered with the contrast callbacks, if a
        // provider holds them.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            var callbacks = (ActivityContrastCallbacks) AppContextProvider.getActivityProvider().lifecycleManager.values;
            if (callbacks != null)
                callbacks.trackActivity(this);
        }

        m_bIsWndReCreated = savedInstanceState != null;
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            // On Android 10 and later, no-op shared element callbacks are set before
            // super.onCreate for both enter and exit.
            setEnterSharedElementCallback(new NoopSharedElementCallback());
            setExitSharedElementCallback(new NoopSharedElementCallback());
        }

        // If super.onCreate fails, the error is reported and the activity finishes. The rest of
        // the setup is skipped, so the ad controller and the back callback stay null.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            AppContextProvider.reportError("blBaseGgFrgWnd.onCreate()", e);
            finish();
            return;
        }

        PermissionUtils.initDensity(this);
        m_mgrAd = CreateAdManager();

        // Uses the label resource of this class's manifest entry as the title. A label of 0 leaves
        // the title unchanged, and lookup errors are ignored.
        try {
            var pm = PackageUtils.getPackageManager(this);
            var cn = new ComponentName(this, getClass());
            ActivityInfo ai = pm.getActivityInfo(cn, 0);
            if (ai != null) {
                var nLabel = ai.labelRes;
                if (nLabel != 0)
                    this.setTitle(nLabel);
            }
        } catch (Exception e) {
        }

        // The initial enabled state comes from the current flag, including any value set by
        // SetBackPressToCloseWndDisabled before onCreate.
        var bEnable = _ShouldEnableOnBackPressedCallback();
        var cb = AddOnBackPressedCallback(bEnable, new BackPressHandler(3, this));
        m_cbOnBackPressed = cb;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        m_bOnCreateOptionsMenuCalled = true;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Insets handlers are dropped and the ad controller is destroyed before super.onDestroy
        // runs.
        m_oAddExtraSpaces.clear();
        var mgrAd = m_mgrAd;
        if (mgrAd != null)
            mgrAd.destroy();
        m_mgrAd = null;
        MainThreadHandler myHandler;
        // The singleton is created lazily under the class lock, so concurrent callers share one
        // instance.
        synchronized (MainThreadHandler.class) {
            if (MainThreadHandler.instance == null)
                MainThreadHandler.instance = new MainThreadHandler();
            myHandler = MainThreadHandler.instance;
        }
        var queue = (LinkedBlockingQueue<?>) myHandler.target;
        if (queue != null) {
            Iterator<?> iterator = queue.iterator();
            if (iterator.hasNext())
                throw ConcatHashUtils.classCastFromIterator(iterator);
        }

        // Errors from super.onDestroy are reported, not rethrown, so the destroyed flag and the
        // handler cleanup below still run.
        try {
            super.onDestroy();
        } catch (Throwable e) {
            AppContextProvider.reportError("error", e);
        }
        m_bDestroyed = true;
        // A null token removes every pending task and message posted through m_handler.
        m_handler.removeCallbacksAndMessages(null);
        if (RootViewUtils.debugMode) {
            AppContextProvider.getActivityProvider();
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        m_bOnEnterAnimationCompleteCalled = true;
    }

    @Override
    public boolean onKeyDown(int nKeyCode, KeyEvent event) {
        // Once the window is invalid, key events return false without reaching super. An
        // IllegalStateException from super is treated as handled.
        if (!_IsWndInvalid()) {
            try {
                return super.onKeyDown(nKeyCode, event);
            } catch (IllegalStateException ex) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same guard as onKeyDown, applied to key release events.
        if (!_IsWndInvalid()) {
            try {
                return super.onKeyUp(keyCode, event);
            } catch (IllegalStateException e) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Toolbar menu clicks go through the same path as options menu items.
        if (onOptionsItemSelected(item))
            return true;
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Order matters: up-navigation to a parent activity first, then finish-on-home as the
        // fallback, then the superclass.
        if (_HandleNavigationUp(item))
            return true;
        if (_PreOnOptionsItemSelected(item))
            return true;
        return super.onOptionsItemSelected(item);
    }

    @CallSuper
    @Override
    public void onPause() {
        // Cleared before super.onPause. The native ad holder is paused, and any throwable from it
        // is ignored.
        m_bVisible = false;
        var mgrAd = GetAdManager();
        if (mgrAd != null) {
            var adContainer = mgrAd.adContainer;
            if (adContainer != null) {
                var nativeHolder = adContainer.nativeHolder;
                if (nativeHolder != null) {
                    try {
                        nativeHolder.Pause();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        super.onPause();
    }

    @CallSuper
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // A restore means state is no longer frozen, so the saved flag is cleared. Errors from the
        // superclass are reported and not rethrown.
        m_bIsInstanceStateSaved = false;
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Throwable e) {
            AppContextProvider.reportError("onRestoreInstanceState err:", e);
        }
    }

    @Override
    public void onResume() {
        // The count grows even if super.onResume throws, because those throwables are swallowed.
        m_nResumeCalledCount++;
        m_bIsInstanceStateSaved = false;
        try {
            super.onResume();
        } catch (Throwable ignored) {
        }
        m_bVisible = true;
        // For a recreated window the enter animation counts as complete as soon as it resumes.
        if (IsReCreated())
            m_bOnEnterAnimationCompleteCalled = true;
        var mgrAd = GetAdManager();
        if (mgrAd != null) {
            var adContainer = mgrAd.adContainer;
            if (adContainer != null) {
                var nativeHolder = adContainer.nativeHolder;
                if (nativeHolder != null) {
                    try {
                        nativeHolder.Resume();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    @Override
    public void onResumeFragments() {
        m_nResumeFragmentsCalledCount++;
        // The listener is installed only on the first call. It returns the insets unconsumed, so
        // child views still receive them.
        if (m_nResumeFragmentsCalledCount == 1) {
            var vRootView = RequireRootView();
            ViewCompat.setOnApplyWindowInsetsListener(vRootView, (View v, WindowInsetsCompat insets) -> {
                OnApplyWindowInsetsToRootView(v, insets);
                return insets;
            });
        }
        // Forwards the result stored by onActivityResult, then resets the request code to -1 and
        // releases the intent. The result code field is left as it was.
        if (m_nLastActivityResultRequestCode != -1) {
            onActivityResultFragments(m_nLastActivityResultRequestCode,
                    m_nLastActivityResultResultCode, m_itLastActivityResultIntentData);
            m_nLastActivityResultRequestCode = -1;
            m_itLastActivityResultIntentData = null;
        }
        super.onResumeFragments();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Set before super saves state, so IsInstanceStateSaved already reports true during that
        // save.
        m_bIsInstanceStateSaved = true;
        _PreOnSaveInstanceState(savedInstanceState);
        try {
            super.onSaveInstanceState(savedInstanceState);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onStart() {
        m_bIsInstanceStateSaved = false;
        super.onStart();
    }

    @CallSuper
    @Override
    public void onStop() {
        // Stopping also marks the enter animation complete, even if onEnterAnimationComplete never
        // ran.
        m_bOnEnterAnimationCompleteCalled = true;
        super.onStop();
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        m_oActionMode = null;
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        m_oActionMode = mode;
    }

    public final <E extends View> E requireView(int id) {
        return Objects.requireNonNull(getView(id));
    }

    @Override
    public void setContentView(View view) {
        // On this target the host layout is chosen by the Material 3 flag, and the given view is
        // placed inside it with default params. The size-class monitor is added in both cases.
        if (DeviceCompatUtils.isTargetingAndroid15(this)) {
            int edge2edgeResId = _GetUseNewEdge2EdgeFrgWndFlag()
                    ? R.layout.edge2edge_frgwnd
                    : R.layout.edge2edge_act;
            super.setContentView(edge2edgeResId);
            _InitEdge2EdgeViewsAndAddContentView(0, view, null);
        } else
            super.setContentView(view);
        _SetupWindowSizeClassChangedListener();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Same pattern as the View overload, but the layout is inflated into the host's content
        // container.
        if (DeviceCompatUtils.isTargetingAndroid15(this)) {
            int edge2edgeResId = _GetUseNewEdge2EdgeFrgWndFlag()
                    ? R.layout.edge2edge_frgwnd
                    : R.layout.edge2edge_act;
            super.setContentView(edge2edgeResId);
            _InitEdge2EdgeViewsAndAddContentView(layoutResID, null, null);
        } else
            super.setContentView(layoutResID);
        _SetupWindowSizeClassChangedListener();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same pattern again, keeping the caller's layout params when adding the view to the host
        // container.
        if (DeviceCompatUtils.isTargetingAndroid15(this)) {
            int edge2edgeResId = _GetUseNewEdge2EdgeFrgWndFlag()
                    ? R.layout.edge2edge_frgwnd
                    : R.layout.edge2edge_act;
            super.setContentView(edge2edgeResId);
            _InitEdge2EdgeViewsAndAddContentView(0, view, params);
        } else
            super.setContentView(view, params);
        _SetupWindowSizeClassChangedListener();
    }

    @Override
    @CallSuper
    public void setTheme(int nResId) {
        // A failing super.setTheme is reported and not rethrown, and the requested ID is still
        // recorded. Translucent windows then get a status bar color of 0.
        try {
            super.setTheme(nResId);
        } catch (Throwable e) {
            AppContextProvider.reportError("blBaseGgFrgWnd.setTheme()", e);
        }
        m_nThemeResId = nResId;
        // 半透明窗口使用透明状态栏
        if (ThemeAttributes.getBoolean(android.R.attr.windowIsTranslucent, this, false))
            StatusBarUtils.setStatusBarColor(this, 0);
    }

    /**
     * Looks up android.R.id.content under the given root and returns null when it is absent; the
     * caller then registers no padders.
     */
    private View _FindContentView(ViewGroup vRootView) {
        return vRootView.findViewById(android.R.id.content);
    }
}
