package com.lorsaza.gphone.app2sd.widget.circle;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorsaza.gphone.app2sd.R;

import unnamed.AnalyticsManager;
import unnamed.BaseWindowActivity;
import unnamed.CircleSpinnerListener;
import unnamed.CircleWidgetConfig;
import unnamed.DeferredAction2;
import unnamed.MultiTextWatcher;
import unnamed.WorkerHandlerHolder;

/**
 * Settings of one circle widget: the figure it shows, the storage it measures, what a tap does and
 * the text under the figure. Every change is stored at once; the widget is redrawn when the
 * window pauses.
 */
public final class WidgetCircleConfWnd extends BaseWindowActivity {
    /** The stability flag that the Compose compiler gives each class it compiles (0: stable). */
    public static final int instanceMarker = 0;

    public int appWidgetId;
    public CircleWidgetConfig config;
    public PreviewView view;
    /** The tap-action spinner. */
    public Spinner spinner;
    /** True while the stored settings are put into the spinners. */
    public boolean restoring;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        appWidgetId = intent == null ? AppWidgetManager.INVALID_APPWIDGET_ID
                : intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        setContentView(R.layout.widget_circle_conf);
        // Finishing before setResult leaves the host the canceled result.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        ShowTransparentNavigationBar(requireView(R.id.wnd_appbar), null);
        SetSupportActionBar(R.id.wnd_toolbar);

        config = CircleWidgetConfig.loadConfig(this, appWidgetId, 1);
        config.ensureLabels(this);
        view = (PreviewView) requireView(R.id.wcc_preview);
        view.setConfig(config);

        restoring = true;
        final Spinner show = (Spinner) requireView(R.id.wcc_show);
        show.setAdapter(newAdapter(getResources().getStringArray(R.array.circle_widget_figures)));
        show.setSelection(Math.min(config.innerStrokeWidth, show.getCount() - 1));
        show.setOnItemSelectedListener(new CircleSpinnerListener(this, 0));

        final Spinner storage = (Spinner) requireView(R.id.wcc_storage);
        storage.setAdapter(newAdapter(config.storageLabels));
        storage.setSelection(Math.max(0, config.indexOf(this, config.storageType)));
        storage.setOnItemSelectedListener(new CircleSpinnerListener(this, 1));

        spinner = (Spinner) requireView(R.id.wcc_action);
        spinner.setAdapter(newAdapter(getResources().getStringArray(R.array.circle_widget_actions)));
        // Tap action to spinner position; the reverse of CircleSpinnerListener's mapping.
        final int action = config.textAlignment;
        spinner.setSelection(action == 1 ? 1 : action == 4 ? 2 : action == 2 ? 3 : action == 3 ? 4 : 0);
        spinner.setOnItemSelectedListener(new CircleSpinnerListener(this, 2));

        final EditText text = (EditText) requireView(R.id.wcc_text);
        text.setText(config.innerText);
        text.addTextChangedListener(new MultiTextWatcher(3, this));
        // Selections set above are delivered after the first layout; the restore ends behind them.
        spinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                spinner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                spinner.post(WidgetCircleConfWnd.this::endRestore);
            }
        });

        AnalyticsManager.logEvent(this, "/Widget/CircleConf");
        // RESULT_OK up front: leaving the window by any route confirms the widget.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
    }

    private ArrayAdapter<String> newAdapter(String[] items) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void endRestore() {
        restoring = false;
    }

    /** Reads the figures again off the main thread, then redraws the preview. */
    public final void refreshPreview() {
        saveConfig();
        WorkerHandlerHolder.workerHandler.post(new DeferredAction2(2, this));
    }

    public final void saveConfig() {
        config.saveConfig(this);
        view.invalidate();
    }

    @Override
    public final void onPause() {
        if (config != null) {
            config.saveConfig(this);
            WidgetCircleProvider.updateWidget(this, AppWidgetManager.getInstance(this), appWidgetId, WidgetCircleProvider.sState == 2);
        }
        super.onPause();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        if (1 == GetResumeFragmentsCalledCount()) showAd("/Ad/Widget/CircleConf");
    }
}
