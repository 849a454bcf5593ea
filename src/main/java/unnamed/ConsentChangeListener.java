package unnamed;

import androidx.preference.Preference;

/**
 * The usage-diagnostics switch: checked means data may be sent, so both actions get the inverse,
 * the "collection disabled" flag.
 */
public final class ConsentChangeListener implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final SuspendInvoker disableCollection;
    public final SuspendInvoker disableRemoteConfig;

    public ConsentChangeListener(int kind, SuspendInvoker disableCollection, SuspendInvoker disableRemoteConfig) {
        this.kind = kind;
        this.disableCollection = disableCollection;
        this.disableRemoteConfig = disableRemoteConfig;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Boolean disabled = !Boolean.TRUE.equals(newValue);
        disableCollection.invoke(preference.getContext(), disabled);
        disableRemoteConfig.invoke(preference.getContext(), disabled);
        return true;
    }
}
