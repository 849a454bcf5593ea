/*
 * Hosts the settings screen for batch-task notifications and offers static helpers that other code
 * can call to read two of its stored preferences from the default SharedPreferences. The
 * constructor builds a BatchTaskNotyPrefs presenter around the activity, and getHolder hands that
 * same presenter out. onCreate inflates the layout, pads it for a transparent navigation bar when
 * one is used, sets the toolbar, and only then has the presenter attach its preference fragment.
 * This screen creates no ad manager, because CreateAdManager returns null.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.lorsaza.gphone.app2sd.R;

import unnamed.AdBannerController;
import unnamed.AdController;
import unnamed.AdGroupItem;
import unnamed.AnalyticsManager;
import unnamed.BasePrefHelper;
import unnamed.BaseWindowActivity;
import unnamed.BatchTaskNotyPrefs;
import unnamed.DeferredAction;
import unnamed.DispatchAction;
import unnamed.HolderProvider;
import unnamed.SideInsetPadder;

public final class BatchTaskPrefWnd extends BaseWindowActivity implements HolderProvider {
    public static final int CLEAR_CACHE_MODE_DEFAULT = 0;
    /**
     * Created once in the constructor with this activity; onCreate attaches its fragment and
     * getHolder returns it.
     */
    public final BatchTaskNotyPrefs presenter;
    public final AdBannerController adBannerController;

    public BatchTaskPrefWnd() {
        presenter = new BatchTaskNotyPrefs(this);
        adBannerController = new AdBannerController(this, new DeferredAction(2, this), new DispatchAction(3, this));
    }

    @Override
    public final AdController CreateAdManager() {
        return null;
    }

    /**
     * Builds the summary line from the stored clear-cache mode, which defaults to 2 when nothing
     * is stored. Modes 0 and 1 have both a title and a summary, so they are joined through the
     * format string. Mode 2 has only a title, and any other stored value leaves both strings null.
     */
    public static String getClearCacheSummary(BaseWindowActivity activity) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        int mode = sharedPref.getInt("batch_task_clear_cache_mode", 2);
        String str = null;
        String str2 = null;
        switch (mode) {
            case 0:
                str = activity.getString(R.string.clear_cache_mode_default_title);
                str2 = activity.getString(R.string.clear_cache_mode_default_summary);
                break;
            case 1:
                str = activity.getString(R.string.clear_cache_mode_fast_title);
                str2 = activity.getString(R.string.clear_cache_mode_fast_summary);
                break;
            case 2:
                str = activity.getString(R.string.clear_cache_mode_smart_title);
                break;
        }

        String s;
        // With mode 2, only the title is returned, without the format string. An unknown mode such
        // as 5 returns "" rather than null.
        if (str == null || str2 == null) {
            s = str != null ? str : "";
        } else {
            s = activity.getString(R.string.notification_clear_cache_format, str, str2);
        }
        return s;
    }

    /**
     * Returns the chosen sound for the batch-done notification, or the system default notification
     * sound URI if none was ever stored. A stored empty string, meaning no sound was picked, gives
     * null, as does a value that Uri.parse rejects.
     */
    public static Uri getDoneNotyRingtone(Context context) {
        String defValue = "content://settings/system/notification_sound";
        SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        String strExtra = sharedPreferences.getString("batch_task_done_noty_ringtone", defValue);
        if (!TextUtils.isEmpty(strExtra)) {
            try {
                return Uri.parse(strExtra);
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.notification_pref_activity);
        View rcvPrefHolder = requireView(R.id.rcv_pref_holder);
        // Side-inset padding for the root view is registered only when the transparent navigation
        // bar was actually applied. The noneMatch check keeps the padding list to at most one
        // AdGroupItem.
        if (ShowTransparentNavigationBar(rcvPrefHolder, null)) {
            View root = requireView(R.id.root);
            SideInsetPadder sideInsetPadder = new SideInsetPadder(3, root, false);
            if (m_oAddExtraSpaces.stream().noneMatch((paddingPolicy) -> paddingPolicy instanceof AdGroupItem)) {
                m_oAddExtraSpaces.add(new AdGroupItem(sideInsetPadder));
            }
        }
        SetSupportActionBar(R.id.act_tb);
        // Runs last, so the fragment is attached only after the content view and the toolbar are
        // in place.
        presenter.attachPrefFragment();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().logActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsManager.getInstance().isEnabled();
    }

    @Override
    public final BasePrefHelper getHolder() {
        return presenter;
    }
}
