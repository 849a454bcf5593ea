/*
 * Contract for a row in a settings list. A row supplies texts, a weight, an identifier and state
 * flags, and hooks to load and clear its icon, wire click listeners and prepare its content.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public interface SettingsItem {
    boolean isChecked();

    String getSubtitle();

    String getSummary();

    Double getWeight();

    String getFooter();

    void setSelected(boolean isChecked);

    void setClickListeners(View baseView, ArrayList views);

    String getIdentifier();

    String getDescription(Context context);

    void loadIcon(ImageView imageView);

    void Destroy();

    boolean isSelectable();

    String getTitle();

    boolean isEnabled();

    void prepareContent(ViewGroup view);

    void clearIcon(ImageView imageView);
}
