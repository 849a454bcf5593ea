/*
 * Fills the SettingsItem contract with inert behavior. Every text getter, the identifier and
 * getDescription return null, and the flags report not enabled, not selectable and not checked.
 * The setter, icon, content, listener and Destroy methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class NoOpViewBinder implements SettingsItem {
    @Override
    public final String getSummary() {
        return null;
    }

    @Override
    public final void Destroy() {
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final String getFooter() {
        return null;
    }

    @Override
    public final void prepareContent(ViewGroup parent) {
    }

    @Override
    public final void loadIcon(ImageView iv) {
    }

    @Override
    public final void clearIcon(ImageView v) {
    }

    @Override
    public final String getIdentifier() {
        return null;
    }

    @Override
    public final Double getWeight() {
        // Weight is a boxed 0.0 rather than null, so unboxing it does not throw.
        return 0.0;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final void setSelected(boolean selected) {
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final void setClickListeners(View view, java.util.ArrayList listeners) {
    }

    @Override
    public final String getDescription(Context context) {
        return null;
    }
}
