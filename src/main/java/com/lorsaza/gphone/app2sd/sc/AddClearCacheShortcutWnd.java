/*
 * Builds a "quick_clean" shortcut and returns it as this activity's result. onCreate shows an
 * empty FrameLayout and makes an intent that opens the app's main activity in a new, cleared task,
 * with the swKey extra set to 2. It gives that intent, a label and an icon to a ShortcutInfoCompat
 * builder, turns the built info into a result intent through ShortcutManagerCompat, and finishes.
 * If the label resource is empty, it calls throwIllegalArgument instead.
 */
package com.lorsaza.gphone.app2sd.sc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.lorsaza.gphone.app2sd.R;

import java.util.Random;

import unnamed.NoAdsActivity;
import unnamed.AppContext;
import unnamed.AppHostActivity;
import unnamed.ArgumentChecker;
import unnamed.BaseApplication2;

public final class AddClearCacheShortcutWnd extends NoAdsActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout contentView = new FrameLayout(this);
        setContentView(contentView);
        ShowTransparentNavigationBar(null, null);
        final Random random = BaseApplication2.random;
        final Intent[] intents = new Intent[1];
        final Intent intent = new Intent(AddClearCacheShortcutWnd.this, AppContext.getInstance().mainActivity);
        intents[0] = intent;
        intent.putExtra(AppHostActivity.swKey, 2);
        // setFlags replaces any flags set before it, so it has to come first. CLEAR_TASK is then
        // added on top, giving NEW_TASK | CLEAR_TASK, so the main activity starts in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The label and intent checks below run by hand before the info is built and any result is
        // returned.
        final ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(this, "quick_clean");
        final String label = getString(R.string.quick_clean_btn_text);
        builder.setShortLabel(label);
        builder.setIcon(IconCompat.createWithResource(getResources(), getPackageName(), R.drawable.quick_clean_small));
        builder.setIntents(intents);
        builder.setAlwaysBadged();
        // A shortcut needs a label and at least one intent
        if (!TextUtils.isEmpty(label)) {
            final Intent[] infoIntents = intents;
            if (infoIntents != null && infoIntents.length != 0) {
                final ShortcutInfoCompat info = builder.build();
                Intent resultIntent = ShortcutManagerCompat.createShortcutResultIntent(AddClearCacheShortcutWnd.this, info);
                setResult(Activity.RESULT_OK, resultIntent);
                // Finishing right after setResult sends the shortcut back to the caller, so the
                // empty frame does not stay on screen.
                finish();
                return;
            }
            ArgumentChecker.throwIllegalArgument("Shortcut must have an intent");
            return;
        }
        ArgumentChecker.throwIllegalArgument("Shortcut must have a non-empty label");
    }
}
