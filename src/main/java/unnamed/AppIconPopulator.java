/*
 * Binds one list row's icon and title from a SettingsItem, after first tearing down any
 * AdUnitManager kept from the previous bind. Only ImageView rows are filled, and titleView must
 * already be set for them because both branches write to it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsaza.gphone.base.gab.widget.blAutoResizeTextView;

@SuppressWarnings("WeakerAccess")
public final class AppIconPopulator implements ListPopulator {
    public SettingsItem item;
    public ImageView iconView;
    public blAutoResizeTextView titleView;
    public AdUnitManager loader;

    @Override
    public void Populate(int position, @NonNull View convertView, @Nullable SettingsItem item) {
        // The old loader is destroyed and cleared before anything else, so a reused row never
        // keeps its previous loader, even when it is not an ImageView.
        final AdUnitManager loader = this.loader;
        if (loader != null) {
            loader.destroy();
            this.loader = null;
        }

        if (convertView instanceof ImageView) {
            if (item != null) {
                this.item = item;
                item.loadIcon((ImageView) convertView);
                String title = item.getTitle();
                // For a title "Maps" the shown text is the app_info string, a hyphen, then "Maps".
                title = convertView.getContext().getString(R.string.app_info) + "-" + title;
                titleView.setText(title);

                final AnalyticsManager ga = AnalyticsManager.getInstance();
                final Context ctx = convertView.getContext();
                ga.getClass();
                AnalyticsManager.trackLaunch(ctx);
            } else {
                this.item = null;
                ((ImageView) convertView).setImageResource(R.drawable.sym_app);
                titleView.setText(R.string.dummy_appinfo);
            }
        }
    }
}
