/*
 * A ViewModel whose only state is a mutable SettingsItem reference.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class ViewModelHolder extends ViewModel{
    public SettingsItem holder;
}
