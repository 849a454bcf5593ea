package unnamed;

import android.view.View;

/**
 * Fills a view with a loaded native ad; a null ad means the load failed.
 */
public interface ListPopulator {
    void Populate(int position, View view, SettingsItem ad);
}
