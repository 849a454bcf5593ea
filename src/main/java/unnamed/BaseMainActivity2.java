/*
 * Shared base for the app's main drawer activity: it wires the ad manager, LicWnd signature
 * checks, usage-access prompting and a delayed startup task, and it routes launch intents to other
 * windows. onCreate sets up the weak handler, schedules that task, routes the launch intent on a
 * fresh start, obtains the TaskWaitFragment and observes update types, and onNewIntent sends later
 * intents through the same routing. onResumeFragments shows a usage-access dialog on Android 8.0+
 * when access is missing. That dialog's warning callback opens the settings screen, and its result
 * comes back through onActivityResultFragments. read supplies the tooltip for each step to a
 * TaskWaitFragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd;
import com.lorsaza.gphone.app2sd.main.PersistentToastSrvc;
import com.lorsaza.gphone.app2sd.wnd.LargeCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Random;

public abstract class BaseMainActivity2
        extends BaseDrawerActivity
        implements IntParser,
        StringEventListener {
    /**
     * Used both for the delayed startup task and for posting launch-intent redirects; a redirect
     * is dropped when the handler's activity reference is null.
     */
    public WeakActivityHandler handler;
    /**
     * Obtained in onCreate, then started with false from onResumeFragments after three recorded
     * uses and with true from the menu item.
     */
    public TaskWaitFragment billingManager;

    @Override
    public final AdController CreateAdManager() {
        return new AdBannerHelper();
    }

    @Override
    public final int OnGetRequestCodeForStartInAppUpdateActivity() {
        return 100;
    }

    @Override
    public void onActivityResultFragments(int requestCode, int resultCode, Intent data) {
        super.onActivityResultFragments(requestCode, resultCode, data);
        // 65029 is the request code that onWarning passes to openUsageAccessSettings, so coming
        // back from the usage-access screen re-checks the permission and reports it to
        // onUsagePermissionChanged.
        if (requestCode == 65029) {
            this.onUsagePermissionChanged(AndroidUtils.hasUsageStatsPermission(this));
        } else {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsUtil.getDefaultColor(this);
        this.handler = new WeakActivityHandler(this, true);
        // The delay is (a random 0 to 7, plus 299) times 1320 ms, so it lies between 299*1320 =
        // 394,680 ms and 306*1320 = 403,920 ms, about six and a half to under seven minutes.
        this.handler.postDelayed(new DispatchTask(3, this), ((int) (Math.random() * 8.0) + 299) * 1320L);
        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.checkSignature(this);
        }
        // When savedInstanceState is non-null the routing is skipped, so recreating the activity
        // does not post the same redirect a second time.
        if (savedInstanceState == null) {
            this.handleLaunchIntent(this.getIntent());
        }
        this.billingManager = TaskWaitFragment.obtain(this);
        MultiTaskHolder listener = new MultiTaskHolder(1, this);
        AppUpdateViewModel appUpdateViewModel = AppUpdateViewModel.getInstance(this);
        appUpdateViewModel.updateType = 1;
        TaggedObserver observer = new TaggedObserver(0, listener);
        appUpdateViewModel.updateTypes.observe(this, observer);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleLaunchIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This item starts the fragment with true, unlike the false start after three uses;
        // returning true marks the item as handled.
        if (item.getItemId() == 2131297449) {
            this.billingManager.start(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Random random = RandomSource.RANDOM;
        PackageSizeCache scanState = NetworkUtils.getInstance().sizeCache;
        AppScanTask appScanTask = (scanState == null ? null : scanState).task;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Random random = RandomSource.RANDOM;
        BaseApplication app = NetworkUtils.getInstance();
        app.refresh();
        // The prompt is considered only once the session count reaches AdsUtil.getMaxValue(),
        // never in a debug build, and only when getPromptState returns 1.
        if (app.sessionCount >= AdsUtil.getMaxValue()) {
            String string = PromptFragment.LABEL;
            if (!NetworkUtils.getInstance().isDebugBuild() && 1 == PromptFragment.getPromptState(this, false)) {
                FragmentManager fm2 = this.getSupportFragmentManager();
                String string2 = PromptFragment.TAG;
                // The tag lookup keeps a second PromptFragment from being added when one is
                // already attached, for example after onPostCreate runs again.
                if (!(fm2.findFragmentByTag(string2) instanceof PromptFragment)) {
                    PromptFragment fragment = new PromptFragment();
                    FragmentTransaction beginTransaction = fm2.beginTransaction();
                    beginTransaction.add(0, fragment, string2);
                    AppUtils.commitSafely(this, beginTransaction);
                }
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(2131297466);
        if (menuItem != null) {
            String extraKey = LargeCacheWnd.componentExtraKey;
            // The large-cache item is visible only when the loaded large-cache map has at least
            // one entry.
            menuItem.setVisible(AppCacheCalculator.loadLargeCacheMap(false).getSize() > 0);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Random random = RandomSource.RANDOM;
        PackageSizeCache scanState = NetworkUtils.getInstance().sizeCache;
        AppScanTask appScanTask = (scanState == null ? null : scanState).task;
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        AdsState state = AdsState.INSTANCE;
        // The signature check runs here as well as in onCreate whenever ads are enabled;
        // showBanner is called only when adFree is also set.
        if (state.enabled.get()) {
            LicWnd.checkSignature(this);
            boolean bl = state.adFree.get();
            if (bl) {
                this.showBanner();
            }
        }
        PersistentToastSrvc.hideToast(this);
        // On Android 8.0+ without usage-stats access, the dialog is shown and the method returns
        // early, so the use-count start below waits until access is granted.
        if (AndroidUtils.isOreoOrLater() && !AndroidUtils.hasUsageStatsPermission(this)) {
            AlertDialogFragment.show(this, "no_usage_permission_dlg", null,
                    BaseMainActivity2.buildRateMessage(this),
                    this.getString(2131886201),
                    this.getString(android.R.string.cancel),
                    new EmptyAnimationHelper());
            return;
        }
        String extra = PrefWnd.componentExtra;
        // A stored app_use_count of 2 skips the start, while 3 or more starts the fragment with
        // false.
        if (SettingsFragment.getAppPreferences(this).getInt("app_use_count", 0) >= 3) {
            this.billingManager.start(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().getClass();
        AnalyticsManager.logActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsManager.getInstance().getClass();
        AnalyticsManager.isEnabled();
    }

    /**
     * Subclass hook, called with the fresh permission state after the usage-access screen returns;
     * it does nothing by default.
     */
    public void onUsagePermissionChanged(boolean granted) {
    }

    /**
     * Branches on the swKey extra: 1 opens ShowAppsOfGroupsWnd with the gi and fo values from the
     * edKey bundle (nothing happens if that bundle is absent), 2 opens LargeCacheWnd, and 0 or any
     * other value does nothing.
     */
    public final void handleLaunchIntent(Intent intent) {
        if (intent != null) {
            int intExtra = intent.getIntExtra(AppHostActivity.swKey, 0);
            if (intExtra != 0) {
                if (intExtra == 1) {
                    BaseBundle bundleExtra = intent.getBundleExtra(AppHostActivity.edKey);
                    if (bundleExtra != null) {
                        WeakActivityHandler activityHandler = this.handler;
                        String string = ShowAppsOfGroupsWnd.EXTRA_PK;
                        Intent intent2 = new Intent(this, ShowAppsOfGroupsWnd.class);
                        intent2.putExtra("gi", bundleExtra.getLong("gi", 0L));
                        intent2.putExtra("fo", bundleExtra.getInt("fo", 0));
                        intent2.setFlags(67141632);
                        if (activityHandler.activityRef != null) {
                            // Any pending redirect message is removed before the new one is posted
                            // with a 55 ms delay, so only the newest redirect is delivered.
                            activityHandler.removeMessages(1048576);
                            activityHandler.sendMessageDelayed(activityHandler.obtainMessage(1048576, -1, 0, intent2), 55L);
                        } else {
                            return;
                        }
                    }
                } else {
                    if (intExtra != 2) return;
                    WeakActivityHandler activityHandler = this.handler;
                    Intent intent3 = LargeCacheWnd.createIntent(this);
                    if (activityHandler.activityRef != null) {
                        activityHandler.removeMessages(1048576);
                        activityHandler.sendMessageDelayed(activityHandler.obtainMessage(1048576, -1, 0, intent3), 55L);
                    } else {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onWarning(String tag) {
        // The tag is matched against the usage dialog's tag, and the Android version is checked
        // again because usage-access settings only apply on 8.0+.
        if ("no_usage_permission_dlg".equals((Object)tag) && AndroidUtils.isOreoOrLater()) {
            DeviceCompatUtils.openUsageAccessSettings(65029, this);
        }
    }

    @Override
    public final void onError(String tag) {
        "no_usage_permission_dlg".equals(tag);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    public final void showBanner() {
        ((AdBannerHelper) this.GetAdManager()).hideAds(this);
    }

    public final void showInterstitial(String adsName) {
        ((AdBannerHelper) this.GetAdManager()).loadBanner(this, adsName);
    }

    /**
     * Shows the tooltip for steps 0 to 2 and returns 3 when one was shown, 2 when the toolbar,
     * anchor or window was unavailable or showTooltip returned false, and 1 for any other step
     * number.
     */
    @Override
    public final int read(TaskWaitFragment taskFragment, int taskId, boolean taskAsync) {
        TaskWaitFragment wf = taskFragment;
        int step = taskId;
        boolean ok = false;
        if (step == 0) {
            Toolbar toolbar = this.GetMainToolbar();
            if (toolbar != null) {
                String title = this.getString(2131886301);
                String msg = this.getString(2131886300);
                if (!FragmentWndActivity.IsWndInvalid(this)) {
                    // Temporarily set a description so the navigation button can be found by text.
                    boolean needClean = TextUtils.isEmpty((CharSequence)toolbar.getNavigationContentDescription());
                    CharSequence safeCd = needClean ? "navigationIcon" : toolbar.getNavigationContentDescription();
                    toolbar.setNavigationContentDescription(safeCd);
                    ArrayList<View> candidates = new ArrayList<View>();
                    toolbar.findViewsWithText(candidates, safeCd, 2);
                    View anchor = candidates.size() > 0 ? candidates.get(0) : null;
                    // The first matching view becomes the anchor, and the description is cleared
                    // only if it was set just for this search, so an existing description is kept.
                    if (needClean) {
                        toolbar.setNavigationContentDescription(null);
                    }
                    if (anchor != null) {
                        ok = DeviceCompatUtils.showTooltip(this, taskAsync, "side_menu", anchor, title, msg, false, 17, wf);
                    }
                }
            }
        } else if (step == 1) {
            ok = DeviceCompatUtils.showTooltip(this, taskAsync, "view_type", this.getView(2131296383), this.getString(2131886897), this.getString(2131886896), true, 8388659, wf);
        } else if (step == 2) {
            Toolbar toolbar = this.GetMainToolbar();
            // Step 2 needs that view inside the toolbar; without it, ok stays false and 2 is
            // returned.
            if (toolbar != null && ViewUtils.findView(toolbar, 2131297438) != null) {
                String title = this.getString(2131886895);
                String msg = this.getString(2131886894);
                if (!FragmentWndActivity.IsWndInvalid(this)) {
                    ok = DeviceCompatUtils.showTooltip(this, taskAsync, "clear_cache", ViewUtils.findView(toolbar, 2131297438), title, msg, false, 17, wf);
                }
            }
        } else {
            // Negative steps and steps past 2 show nothing and return 1.
            return 1;
        }
        if (ok) {
            return 3;
        }
        return 2;
    }

    /**
     * Joins two strings with a blank line, bolds the second, and turns newlines into <br/> because
     * HTML rendering collapses plain newlines.
     */
    public static Spanned buildRateMessage(Context context) {
        return Html.fromHtml((context.getString(2131886270) + "\n\n<b>" + context.getString(2131886793) + "</b>").replace("\n", "<br/>"), 0);
    }

    /**
     * The text that asks for usage access, shown by the setup step that requests it.
     */
    public static String getAccessPermissionText(Context context) {
        return context.getString(R.string.setup_usage_msg);
    }
}
