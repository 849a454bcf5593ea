/*
 * Configuration screen for one find-apps widget instance. onCreate reads the widget id from the
 * launching intent, loads that widget's WidgetConfig from the widget_find_apps preferences, and
 * fills a checkbox, a size spinner and a text field from it. onPause writes the controls back into
 * the same config object, normalizing the label text, and launches a CoroutineBlock with this
 * activity. The three views are resolved lazily and are first read after setContentView.
 */
package com.lorsaza.gphone.app2sd.widget.FindApps;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import kotlin.text.StringsKt;

import unnamed.AndroidUtils;
import unnamed.AnalyticsManager;
import unnamed.AppDispatchers;
import unnamed.BaseWindowActivity;
import unnamed.CoroutineBlock;
import unnamed.CoroutineLauncher;
import unnamed.DispatchersHolder;
import unnamed.FindAppsCheckListener;
import kotlin.Lazy;
import unnamed.RootUtils;
import unnamed.ViewLookup;
import unnamed.WidgetConfig;

public final class WidgetFindAppsConfWnd extends BaseWindowActivity {
    /**
     * Equals unset when the intent is null or has no id; onPause checks this to skip saving.
     */
    public int appWidgetId;
    public WidgetConfig settings;

    public static final int unset;

    /**
     * Each Lazy resolves its view on the first getValue. The casts in onCreate show that index 0
     * yields the CheckBox, 1 the Spinner and 2 the EditText.
     */
    public final Lazy checkBox = RootUtils.createContinuation(3, new ViewLookup(this, 0));
    public final Lazy spinner = RootUtils.createContinuation(3, new ViewLookup(this, 1));
    public final Lazy editText = RootUtils.createContinuation(3, new ViewLookup(this, 2));

    static {
        unset = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final var intent = getIntent();
        // A missing extra yields INVALID_APPWIDGET_ID, which is 0 and so equals unset. That means
        // both a null intent and a missing id finish the activity below.
        appWidgetId = null == intent ? unset : intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        setContentView(2131494340);
        if (unset == appWidgetId) {
            // settings stays null on this path; the unset check in onPause keeps it from being
            // used.
            finish();
            return;
        }
        ShowTransparentNavigationBar(requireView(2131297862), requireView(2131297865));
        SetSupportActionBar(2131297864);
        // The config is loaded per widget id from the private widget_find_apps preference file.
        settings = RootUtils.loadSettings(getSharedPreferences("widget_find_apps", Context.MODE_PRIVATE), appWidgetId);
        final CheckBox cb = (CheckBox) checkBox.getValue();
        // The listener is attached before setChecked, so setChecked below notifies it whenever the
        // loaded value differs from the box's current state.
        cb.setOnCheckedChangeListener(new FindAppsCheckListener(this));
        cb.setChecked(settings.labelEnabled);

        final Spinner spin = (Spinner) spinner.getValue();
        final var adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(2130903052));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);
        final int size;
        // Stored sizes 0 and 2 map to the same spinner positions; any other value, such as 5, maps
        // to position 1.
        switch (settings.labelSize) {
            case 0:
                size = 0;
                break;
            case 1:
            default:
                size = 1;
                break;
            case 2:
                size = 2;
                break;
        }
        spin.setSelection(size);

        final EditText editText = (EditText) this.editText.getValue();
        editText.setText(settings.labelText);
        AnalyticsManager.logEvent(this, "/Widget/FindAppsConf");
        // The OK result with the widget id is set before any edit, so it stands however the screen
        // is closed.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
    }

    @Override
    public final void onPause() {
        // Skipped when onCreate finished early, because settings was never loaded in that case.
        if (unset != appWidgetId) {
            settings.labelEnabled = ((CheckBox) checkBox.getValue()).isChecked();
            final int label_size;
            // Positions 0 and 2 are stored as they are. Position 1, any other position, and -1
            // when nothing is selected are all stored as 1.
            switch (((Spinner) spinner.getValue()).getSelectedItemPosition()) {
                case 0:
                    label_size = 0;
                    break;
                case 2:
                    label_size = 2;
                    break;
                case 1:
                default:
                    label_size = 1;
                    break;
            }
            settings.labelSize = label_size;
            final EditText editText = (EditText) this.editText.getValue();
            final var sb = new StringBuilder();
            final var text = editText.getText();
            // Keep each non-whitespace character once, ignoring case
            for (int i = 0; i < text.length(); ++i) {
                final var ch = text.charAt(i);
                if (!AndroidUtils.isWhitespace(ch)) {
                    // The case-insensitive search runs over the characters kept so far. For
                    // example, "Aa b,A" keeps 'A', skips 'a', skips the space, keeps 'b' and ',',
                    // and skips the last 'A', giving "Ab,".
                    if (StringsKt.indexOfAny(sb, new char[]{ch}, 0, true) < 0) {
                        sb.append(ch);
                    }
                }
            }
            var cnt = sb.toString();
            final var popularText = "abcdefghijklmnopqrstuvwxyz.";
            // Empty or all-whitespace input falls back to the lowercase alphabet plus a period.
            if (0 == cnt.length()) cnt = popularText;
            settings.labelText = cnt;
            // The block receives this activity, whose settings were just updated above. It is
            // launched on the default context and is not awaited before super.onPause.
            CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.defaultContext,
                    0, new CoroutineBlock(this, null, 15), 2);
        }
        super.onPause();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // The ad is shown only on the first fragment resume.
        if (1 == GetResumeFragmentsCalledCount()) showAd("/Ad/Widget/FindAppsConf");
    }
}
