/*
 * Activity that hosts the find-apps screen. onCreate runs the signature check when the ads state
 * allows it, sets the layout and logs an analytics event. The first onResumeFragments call then
 * applies the transparent navigation bar to the resolved views.
 */
package com.lorsaza.gphone.app2sd.widget.FindApps;

import android.os.Bundle;
import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import unnamed.AdsState;
import unnamed.AnalyticsManager;
import unnamed.BaseWindowActivity;

public final class FindAppsWnd extends BaseWindowActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The signature check runs only while the ads state's enabled flag is set.
        if (AdsState.INSTANCE.enabled.get()) {
            LicWnd.checkSignature(this);
        }
        setContentView(2131493290);
        ShowTransparentNavigationBar(null, null);
        AnalyticsManager.logEvent(this, "/FindApps");
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Only the first call does this, so later resumes do not apply it again.
        if (1 == GetResumeFragmentsCalledCount()) {
            final View view = requireView(2131297865);
            ShowTransparentNavigationBar(view, requireView(FindAppsFrg.contentViewId));
        }
    }
}
