/*
 * Runs the license screen, which sets up its own buttons and menu items for buying, restoring and
 * cancelling an order. It attaches a retained headless fragment tagged "iab" that holds the shared
 * PurchaseManager and posts a delayed UI refresh on create and on resume. Purchase queries,
 * restores and the order-cancel consume all go through that fragment: each runs only while its
 * readiness check passes and each ends by scheduling another refresh. A restore sets mRestoreFlag,
 * which survives recreation through the saved-instance bundle and, on a final destroy, relaunches
 * the host activity. Static helpers label purchase states, log purchases and pick the "level1"
 * product out of the manager's product list.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.android.billingclient.api.Purchase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.AdController;
import unnamed.AdsState;
import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppCrashHandler;
import unnamed.AppHostActivity;
import unnamed.AppStatsTracker;
import unnamed.AppUtils;
import unnamed.BaseAppFragment;
import unnamed.BaseFragment;
import unnamed.BaseMainActivity2;
import unnamed.BaseWindowActivity;
import unnamed.CallbackHolder;
import unnamed.DialogBuilders;
import unnamed.ConcatHashUtils;
import unnamed.ConsumeTask;
import unnamed.EmptyAnimationHelper;
import unnamed.InstallReferrerHelper;
import unnamed.LicWndClickListener;
import unnamed.MiscUtils;
import unnamed.PackageInfoUtils;
import unnamed.PathBuilder;
import unnamed.PurchaseManager;
import unnamed.PurchaseOrder;
import unnamed.RootUtils;
import unnamed.SortComparator;
import unnamed.StringEventListener;
import unnamed.AlertDialogFragment;
import unnamed.ToggleListener;

public final class LicWnd extends BaseWindowActivity implements StringEventListener, ToggleListener {
    /**
     * Bundle key for mRestoreFlag, built from the class name plus a suffix so it cannot clash with
     * keys of other classes.
     */
    public static final String KEY_RESTORE_FLAG = LicWnd.class.getName().concat(".np");
    /**
     * Intent extra holding the ComponentName of the starter; onCreate passes it to
     * AppActivityHelper.isClassAssignable to decide whether to register this window.
     */
    public static final String EXTRA_CALLER_COMPONENT = LicWnd.class.getName().concat(".cr");
    public LicenseFragment fLic;
    public View mMainView;
    public TextView mStatusTv;
    public TextView mDetailTv;
    public Button mBuy;
    public Button mCancelB;
    /**
     * Set by restorePurchases, written to and read back from the bundle under KEY_RESTORE_FLAG,
     * and checked in onDestroy to relaunch the host.
     */
    public boolean mRestoreFlag;
    public Button mRestore;
    public TextView mTitle;
    public TextView mSubTitle;

    /**
     * Headless fragment found again by its "iab" tag; because it is retained, a recreated activity
     * reuses the same instance and its manager instead of adding a second one.
     */
    public static final class LicenseFragment extends BaseFragment {
        public PurchaseManager manager;

        /**
         * Readiness gate for restore, query, consume and the restore menu item: needs a manager
         * that reports ready and no purchase flow in progress, where a null billing manager counts
         * as no flow.
         */
        public final boolean isLicensed() {
            return manager != null && manager.isReady()
                    && (manager.billingManager == null || !manager.billingManager.purchaseInProgress);
        }

        /**
         * Returns null when detached or hosted by another activity type; every caller treats null
         * as a reason to do nothing.
         */
        public final LicWnd getHostWnd() {
            final FragmentActivity ac = getActivity();
            if (ac instanceof LicWnd) {
                return (LicWnd) ac;
            }
            return null;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            setRetainInstance(true);
            super.onCreate(savedInstanceState);
            // With no LicWnd host the manager stays null, so isLicensed stays false and all
            // purchase actions are skipped.
            if (null == getHostWnd()) {
                return ;
            }
            manager = PurchaseManager.getInstance();
            // Purchases are queried only when the manager is already ready; the refresh is
            // scheduled either way.
            if (manager.isReady()) {
                queryPurchases(this);
            }
            scheduleRefresh();
        }

        /**
         * Posts a LicWndUiUpdater on the host 150 ms later; it is called again after each query or
         * consume so the screen catches up with their results.
         */
        public final void scheduleRefresh() {
            try {
                final LicWnd wnd = getHostWnd();
                if (wnd != null) {
                    wnd.PostDelayed(new LicWndUiUpdater(wnd), 150);
                }
            } catch (Throwable ignored) {
                // the refresh is best effort
            }
        }

        @Override
        public final void onResume() {
            super.onResume();
            scheduleRefresh();
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
        }
    }

    @Override
    public final AdController CreateAdManager() {
        return null;
    }

    /**
     * Resets the app database when the signature hash is one of the listed values.
     */
    public static void checkSignature(Context context) {
        final Signature signature = PackageInfoUtils.getAppSignature(context);
        // Doubling is int arithmetic and wraps, so hashes 0x40000000 and 0xC0000000 both become
        // Integer.MIN_VALUE; a null signature gives 0, which matches neither value.
        final int hashCode = (signature == null) ? 0 : signature.hashCode() * 2;
        // Only these two doubled values reach updateLicenseState; every other signature returns
        // here with no effect.
        if (hashCode != Integer.MIN_VALUE && hashCode != 2083119536) {
            return;
        }
        MyAppsDb.updateLicenseState(context, null);
    }

    /**
     * Starts nothing while ads are disabled; the caller's component is built from the runtime
     * class of the passed context.
     */
    public static void startIfEnabled(Context context) {
        if (!AdsState.INSTANCE.enabled.get()) {
            return;
        }
        final Intent intent = new Intent(context, LicWnd.class);
        final ComponentName cn = new ComponentName(context, context.getClass());
        intent.putExtra(EXTRA_CALLER_COMPONENT, cn);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the layout cannot be inflated the window finishes at once with every view field left
        // null; mRestoreFlag stays false, so onDestroy does not relaunch the host.
        try {
            setContentView(R.layout.lic_wnd);
        } catch (Exception e) {
            finish();
            return ;
        }

        ShowTransparentNavigationBar(requireView(R.id.coord), requireView(R.id.app_bar));
        SetSupportActionBar(R.id.toolbar);
        final ComponentName cn = IntentCompat.getParcelableExtra(getIntent(),
                EXTRA_CALLER_COMPONENT, ComponentName.class);

        final FragmentManager fm = getSupportFragmentManager();
        // Reuses the retained fragment after recreation and adds a new one only on the first
        // creation.
        Fragment f = fm.findFragmentByTag("iab");
        if (f == null) {
            f = new LicenseFragment();
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(f, "iab");
            AppUtils.commitSafely(this, ft);
        }
        fLic = (LicenseFragment) f;

        mMainView = requireView(R.id.lic_content);
        mStatusTv = (TextView) requireView(R.id.lic_status_tv);
        mDetailTv = (TextView) requireView(R.id.lic_support_tv);
        mBuy = (Button) requireView(R.id.btn_buy);
        mRestore = (Button) requireView(R.id.btn_restore);
        mBuy.setOnClickListener(new LicWndBuyClickListener(this));
        mRestore.setOnClickListener(new LicWndClickListener(this, 0));
        mCancelB = (Button) requireView(R.id.btn_cancel);
        mCancelB.setOnClickListener(new LicWndClickListener(this, 1));
        mTitle = (TextView) requireView(R.id.lic_title_tv);
        mSubTitle = (TextView) requireView(R.id.lic_sub_title_tv);
        // The signature check runs on every creation, and again on each restore.
        checkSignature(this);
        // Registration happens only when the starter's class is a BaseMainActivity2, while
        // onDestroy unregisters unconditionally.
        if (AppActivityHelper.isClassAssignable(cn, BaseMainActivity2.class)) {
            AppActivityHelper.getInstance().register(this);
        }

        // Launch tracking runs only on a fresh start, not when the window is recreated from saved
        // state.
        if (null == savedInstanceState) {
            AnalyticsManager.getInstance().trackLaunch(this);
        }
        mRestoreFlag = false;
        if (null != savedInstanceState) {
            mRestoreFlag = savedInstanceState.getBoolean(KEY_RESTORE_FLAG, false);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        InflateMenu(R.menu.lic_wnd, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        AppActivityHelper.getInstance().unregister(this);
        // The host is relaunched only when the window is really finishing, not on rotation, and
        // only after a restore was requested.
        if (!isChangingConfigurations() && mRestoreFlag) {
            AppHostActivity.launch(this);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.menu_purchase_history) {
            // show history
            if (IsWndInvalid()) {
                return true;
            }
            final FragmentManager fm = getSupportFragmentManager();
            final PurchaseHistoryDialog f = new PurchaseHistoryDialog();
            MiscUtils.showDialogSafely(this, f, fm, PurchaseHistoryDialog.class.getSimpleName());
            return true;
        } else if (id == R.id.menu_restore) {
            restorePurchases();
            return true;
        } else if (id == R.id.menu_cancel_order) {
            // The confirm dialog's tag is what onWarning matches, so the consume only starts after
            // the user confirms.
            final EmptyAnimationHelper confirmDlg = (EmptyAnimationHelper) AlertDialogFragment.show(this,
                    "cancel_order_dlg",
                    null, getString(R.string.cancel_order_warning),
                    getString(R.string.ask_qs),
                    getString(android.R.string.cancel), new EmptyAnimationHelper());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // The delayed helper is shown only on the first onResumeFragments of this instance.
        if (1 == GetResumeFragmentsCalledCount()) {
            AppActivityHelper.showDelayed(this);
        }
    }

    @Override
    public final void onToggled(boolean checked) {
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().logActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsManager.getInstance().flush();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_RESTORE_FLAG, mRestoreFlag);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Items are touched only after the menu has been inflated and is not empty.
        if (IsOnCreateOptionsMenuCalled() && (menu.size() > 0)) {
            menu.findItem(R.id.menu_restore).setEnabled(fLic != null && fLic.isLicensed());
            // do/while(false) lets each break skip only the cancel-item setup; the item's
            // visibility is changed only when the system setting reads exactly 1 (missing means
            // 0), and any read error skips it too.
            do {
                try {
                    if (1 != Settings.System.getInt(getContentResolver(),
                            "azsoft_enable_cancel_order", 0)) {
                        break;
                    }
                } catch (Exception e) {
                    break;
                }

                final MenuItem cancel = menu.findItem(R.id.menu_cancel_order);
                if (cancel != null) {
                    final PurchaseOrder po = getLevel1Purchase();
                    // Cancel is shown only when a "level1" order exists and is in the purchased
                    // state.
                    cancel.setVisible(po != null && po.isPurchased());
                }
            } while (false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Does nothing, without a message, unless the fragment is ready; the flag is set before the
     * query so the host is relaunched when this window finishes.
     */
    public final void restorePurchases() {
        if (fLic.isLicensed()) {
            mRestoreFlag = true;
            checkSignature(this);
            AppStatsTracker.trackAction(this, "restore transaction");
            queryPurchases(fLic);
            RootUtils.showToastResource(this, R.string.restoring_transaction, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Action letter: incOrCons true gives "c" on success and "p" on failure, false gives "q". The
     * state label maps 0, 1, 2 to UNSPECIFIED_STATE, PURCHASED, PENDING and any other value n to
     * UNKNOWN(n); a query of a purchased order logs roughly "q #orderId(value): PURCHASED".
     */
    public static void logPurchase(Context context, PurchaseOrder po, boolean incOrCons,
                                   boolean success) {
        if (po == null) {
            return;
        }
        final Purchase purchase = po.purchase;
        final String action;
        if (incOrCons) {
            action = success ? "c" : "p";
        } else {
            action = "q";
        }
        final int state = purchase.getPurchaseState();
        final String stateLabel = state != 0
                ? state != 1 ? state != 2 ? ConcatHashUtils.concatWithInt(state, "UNKNOWN(", ")") : "PENDING" : "PURCHASED"
                : "UNSPECIFIED_STATE";
        final String joined = PathBuilder.appendTwo(new StringBuilder()
                        .append(action).append(" #").append(po.getOrderId())
                        .append("(").append(po.getPurchaseJson()), "): ",
                stateLabel);
        AppCrashHandler.logDuration(context, joined, purchase.getPurchaseTime());
        // Purchases failing validation are also tracked with their original JSON, or "{}" when it
        // is null.
        if (!BillingManager.isValidPurchase(po)) {
            final String orgJson = purchase.getOriginalJson() != null ? purchase.getOriginalJson() : "{}";
            AppStatsTracker.trackAction(context, "? " + orgJson);
        }
        // A plain query of an already purchased order stops here; the analytics below run for
        // consume results and for queries of orders not purchased.
        if (!incOrCons && po.isPurchased()) {
            return;
        }
        final Map<String, String> installReferrer = InstallReferrerHelper
                .getInstallReferrerParams(context);
        if (null != installReferrer) {
            installReferrer.get("utm_source");
        }
        final boolean purchased = po.isPurchased();
        // Analytics are flushed only for a purchased and valid order, while launch tracking runs
        // for any purchased one.
        if (purchased && BillingManager.isValidPurchase(po)) {
            AnalyticsManager.getInstance().flush();
        }
        if (purchased) {
            AnalyticsManager.getInstance().trackLaunch(context);
        }
    }

    /**
     * Answer from the confirm dialog: consumes the "level1" purchase so it can be cancelled,
     * provided the fragment still has a host and is ready.
     */
    @Override
    public final void onWarning(String tag) {
        if ("cancel_order_dlg".equals(tag)) {
            final PurchaseOrder po = getLevel1Purchase();
            if (po != null) {
                final LicenseFragment lf = fLic;
                if (lf.getHostWnd() != null && lf.isLicensed()) {
                    final WeakReference<LicenseFragment> ref = new WeakReference<>(lf);
                    final PurchaseManager pm = lf.manager;
                    final LicWndPurchaseCallback callback = new LicWndPurchaseCallback(ref);
                    final BillingManager bm = pm.billingManager;
                    // do/while(false) lets a missing billing manager or a duplicate token skip
                    // queuing while the refresh below still runs.
                    do {
                        if (bm == null) {
                            break;
                        }
                        final AppStatsTracker handler = new AppStatsTracker(pm, callback);
                        String token = po.purchase.getPurchaseToken();
                        // A null token is replaced by "nil" so the pending set always gets a
                        // non-null key.
                        if (token == null) {
                            token = "nil";
                        }
                        // a token already being consumed is not queued twice
                        final ScatterSet<String> set = bm.pendingTokens;
                        // The pending set is created on first use.
                        if (set == null) {
                            bm.pendingTokens = new MutableScatterSet<>();
                        } else if (set.contains(token)) {
                            break;
                        }
                        // The token is added before the task is posted, so a second confirmation
                        // arriving before the consume finishes hits the contains check and is
                        // dropped.
                        bm.pendingTokens.add(token);
                        bm.postTask(new ConsumeTask(bm, token, handler, po));
                    } while (false);
                    lf.scheduleRefresh();
                }
            }
        }
    }

    /**
     * Null or empty gives "EmptyProdID", "level1" gives "PRO license", and any other id is
     * returned unchanged.
     */
    public static String getProductTitle(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return "EmptyProdID";
        }
        if ("level1".equals(sku)) {
            return "PRO license";
        }
        return sku;
    }

    /**
     * Dialog listing every known product, numbered from 1, each with its state label, title and
     * abbreviated date and time, e.g. "1. PURCHASED PRO license, <date>".
     */
    public static final class PurchaseHistoryDialog extends BaseAppFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final StringBuilder sb = new StringBuilder(1024);
            final PurchaseManager pm = PurchaseManager.getInstance();
            ArrayList<PurchaseOrder> pl = pm.getProducts();
            // Sorts the list returned by getProducts in place before it is numbered.
            Collections.sort(pl, new SortComparator(6));
            int index = 0;
            for (PurchaseOrder po : Collections.unmodifiableList(pl)) {
                // Entries are separated by a blank line, with none before the first.
                if (index != 0) {
                    sb.append("\n\n");
                }
                sb.append(++index).append(". ");
                final Purchase p = po.purchase;
                final int state = p.getPurchaseState();
                sb.append(state != 0
                        ? state != 1 ? state != 2 ? ConcatHashUtils.concatWithInt(state, "UNKNOWN(", ")") : "PENDING" : "PURCHASED"
                        : "UNSPECIFIED_STATE");
                sb.append(" ").append(getProductTitle(po.getPurchaseJson()));
                sb.append(", ").append(DateUtils.formatDateTime(getActivity(),
                        p.getPurchaseTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL));
            }
            // The index is still 0 only when there were no products, so the dialog shows the
            // not-found text instead.
            if (0 == index) {
                sb.append(getString(R.string.not_found));
            }

            return DialogBuilders.createDialogBuilder(getActivity())
                    .setTitle(R.string.purchase_history)
                    .setMessage(sb.toString())
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }
    }

    public static PurchaseOrder getLevel1Purchase() {
        final PurchaseManager pm = PurchaseManager.getInstance();
        final List<PurchaseOrder> pl = pm.getProducts();
        return findLevel1(Collections.unmodifiableList(pl));
    }

    /**
     * Both product ids are listed before the readiness check; past the check a refresh is always
     * scheduled, even when no billing manager exists to run the query.
     */
    public static void queryPurchases(LicenseFragment lf) {
        final List<String> list = new ArrayList<>();
        list.add("level1");
        list.add("level1_original");
        if (lf.getHostWnd() == null || !lf.isLicensed()) {
            return;
        }
        final WeakReference<LicenseFragment> ref = new WeakReference<>(lf);
        final PurchaseManager pm = lf.manager;
        final LicWndQueryCallback callback = new LicWndQueryCallback(ref, pm);
        if (pm.billingManager != null) {
            pm.queryPurchases(new CallbackHolder(pm, list, callback, 2));
        }
        lf.scheduleRefresh();
    }

    /**
     * Returns the first order whose getPurchaseJson value equals "level1", so "level1_original"
     * never matches; null for a null or empty list or no match.
     */
    public static PurchaseOrder findLevel1(List<PurchaseOrder> list) {
        if ((list == null) || list.isEmpty()) {
            return null;
        }
        for (PurchaseOrder po : list) {
            if ("level1".equals(po.getPurchaseJson())) {
                return po;
            }
        }
        return null;
    }

    @Override
    public final void onError(String message) {
    }
}
