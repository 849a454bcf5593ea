/*
 * Lists every widget the app offers in the widgets page. Each row shows the widget's name, how
 * many are placed on the home screen, and an add button. onCreateView builds the rows and keeps
 * each count view. onResume calls refresh, which starts CoroutineBlock 13 and rewrites the counts,
 * so they stay current when the user comes back from the launcher. The add button starts
 * RequestPinWidgetCoroutine on the fragment's lifecycle scope.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider;
import com.lorsaza.gphone.app2sd.widget.FindApps.WidgetFindAppsProvider;
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider;
import com.lorsaza.gphone.app2sd.widget.WidgetProvider;
import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleProvider;
import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupProvider;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

/**
 * The widgets page of WidgetMainWnd: one row per widget of the app with the number placed, and a
 * button that asks the launcher to pin one (RequestPinWidgetCoroutine).
 */
public final class WidgetHost extends Fragment {
    /**
     * PROVIDERS, NAMES and counts are parallel arrays: index i is one widget in all three, so
     * their lengths and orders must match.
     */
    private static final Class[] PROVIDERS = {
            WidgetClearCacheProvider.class, WidgetFreezeAppsProvider.class, WidgetCircleProvider.class,
            WidgetProvider.class, WidgetGroupProvider.class, WidgetFindAppsProvider.class
    };
    private static final int[] NAMES = {
            R.string.widget_clear_cache_name, R.string.widget_freeze_apps_name, R.string.widget_circle_name,
            R.string.widget_main_name, R.string.widget_group_name, R.string.widget_find_apps_name
    };

    /**
     * Filled in onCreateView, so it can be read only after the view exists.
     */
    private final TextView[] counts = new TextView[PROVIDERS.length];

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.widget_host_frg, container, false);
        final LinearLayout list = root.findViewById(R.id.widget_list);
        // Pinning needs Android 8.0 and a launcher that supports it; otherwise every add button is
        // shown disabled.
        final boolean canPin = DeviceCompatUtils.isOreoOrLater()
                && AppWidgetManager.getInstance(inflater.getContext()).isRequestPinAppWidgetSupported();
        for (int i = 0; i < PROVIDERS.length; i++) {
            final View row = inflater.inflate(R.layout.widget_host_row, list, false);
            ((TextView) row.findViewById(R.id.widget_row_name)).setText(NAMES[i]);
            counts[i] = row.findViewById(R.id.widget_row_count);
            final Button add = row.findViewById(R.id.widget_row_add);
            // Copied into a final local so each button's lambda asks for its own row's widget.
            final Class provider = PROVIDERS[i];
            add.setEnabled(canPin);
            add.setOnClickListener(v -> requestPin(provider));
            list.addView(row);
        }
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        refresh();
    }

    private void requestPin(Class provider) {
        // Running on the lifecycle scope cancels the request when the fragment's lifecycle ends.
        // The host activity must be a blBaseGgFrgWnd for the cast to succeed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), AppDispatchers.mainImmediateContext, 0,
                new RequestPinWidgetCoroutine((blBaseGgFrgWnd) getActivity(), provider, null), 2);
    }

    /**
     * Updates the placed clear-cache (or circle) widgets (CoroutineBlock 13) and shows again how many of each widget
     * are placed; does nothing before the view exists.
     */
    public final void refresh() {
        // Without the view, the counts array has not been filled yet, so the method stops here.
        if (getContext() == null || getView() == null) {
            return;
        }
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), AppDispatchers.mainImmediateContext, 0,
                new CoroutineBlock(this, null, 13), 2);
        for (int i = 0; i < PROVIDERS.length; i++) {
            final int[] ids = SystemUtils.getWidgetIds(getContext(), PROVIDERS[i]);
            // A null id array is shown as 0; two placed clear-cache widgets show "2".
            counts[i].setText(String.valueOf(ids == null ? 0 : ids.length));
        }
    }
}
