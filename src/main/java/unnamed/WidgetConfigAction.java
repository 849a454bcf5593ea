/*
 * Callback whose kind picks one action on target: 0 forwards a value into a MediatorLiveData, 1 to
 * 3 refill a widget configuration window's group spinner from a list of AppGroup and correct its
 * selection, 4 logs a corrupted preferences DataStore and returns empty preferences, and any other
 * kind passes a Boolean to a ResultListener's onError. Every kind except 4 returns the UnitValue
 * singleton. The three spinner branches share one pattern: clear the adapter, add the group names
 * in list order, notify, then pick a position that lies inside the view model's current group
 * list.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.lifecycle.MediatorLiveData;

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheConfWnd;
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsConfWnd;
import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupConfWnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;

public final class WidgetConfigAction implements UnaryFunction {
    /**
     * Selects the branch in invoke; target must have the type that branch casts to.
     */
    public final int kind;
    public final Object target;

    public WidgetConfigAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        int type = this.kind;
        // -1 means no position was found, and the range check later turns it into a selection of
        // 0.
        int index = -1;
        // Stays null when the view model's group list is null or empty, which skips any change to
        // the selection.
        Number count = null;
        List emptyList = Collections.EMPTY_LIST;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object owner = this.target;
        switch (type) {
            case 0:
                ((MediatorLiveData) owner).setValue(object);
                return unitValue;
            case 1: {
                WidgetClearCacheConfWnd wnd = (WidgetClearCacheConfWnd) owner;
                WidgetClearCacheConfWnd.ClearCacheViewModel viewModel = wnd.getViewModel();
                List groups = (List) object;
                ArrayAdapter arrayAdapter = (ArrayAdapter) wnd.getSpinner().getAdapter();
                arrayAdapter.clear();
                Iterable iterable = (Iterable) groups;
                ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                for (AppGroup group : (Iterable<AppGroup>) iterable) {
                    names.add(group.name);
                }
                // The adapter receives only the group names, so its positions follow the order of
                // the incoming list.
                arrayAdapter.addAll(names);
                arrayAdapter.notifyDataSetChanged();
                long groupId = wnd.getGroupId();
                // With a saved group id, the selection is the index of the first group with that
                // id; for example, ids 7, 9, 12 and a saved 9 give 1, and an absent id leaves -1.
                // An id of 0 means none is saved, so the spinner's current position is used.
                if (groupId != 0L) {
                    // Find the position of the configured group.
                    List current = (List) viewModel.getGroups().getValue();
                    Iterator iterator = ((Iterable) (current == null ? emptyList : current)).iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        int next = position + 1;
                        if (((AppGroup) iterator.next()).groupId == groupId) {
                            index = position;
                            break;
                        }
                        position = next;
                    }
                } else {
                    index = wnd.getSpinner().getSelectedItemPosition();
                }
                List current = (List) viewModel.getGroups().getValue();
                int size = (current != null ? current : emptyList).size();
                Number boxedSize = size;
                if (size > 0) {
                    count = boxedSize;
                }
                if (count != null) {
                    int intValue = count.intValue();
                    // An index out of range falls back to the first entry: with three groups, 1
                    // selects position 1, while -1 or 3 selects 0.
                    if (index >= 0 && index < intValue) {
                        wnd.getSpinner().setSelection(index);
                    } else {
                        wnd.getSpinner().setSelection(0);
                    }
                }
                return unitValue;
            }
            // Same steps as kind 1 for the freeze-apps window, using its lazily created adapter,
            // its selected group id and its group spinner.
            case 2: {
                WidgetFreezeAppsConfWnd wnd = (WidgetFreezeAppsConfWnd) owner;
                WidgetFreezeAppsConfWnd.GroupsViewModel viewModel = wnd.getViewModel();
                List groups = (List) object;
                ArrayAdapter arrayAdapter = (ArrayAdapter) wnd.getConfDataLazy().getValue();
                arrayAdapter.clear();
                Iterable iterable = (Iterable) groups;
                ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                for (AppGroup group : (Iterable<AppGroup>) iterable) {
                    names.add(group.name);
                }
                arrayAdapter.addAll(names);
                arrayAdapter.notifyDataSetChanged();
                long groupId = wnd.getSelectedGroupId();
                if (groupId != 0L) {
                    // Find the position of the configured group.
                    List current = (List) viewModel.getGroups().getValue();
                    Iterator iterator = ((Iterable) (current == null ? emptyList : current)).iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        int next = position + 1;
                        if (((AppGroup) iterator.next()).groupId == groupId) {
                            index = position;
                            break;
                        }
                        position = next;
                    }
                } else {
                    index = wnd.getGroupSpinner().getSelectedItemPosition();
                }
                List current = (List) viewModel.getGroups().getValue();
                int size = (current != null ? current : emptyList).size();
                Number boxedSize = size;
                if (size > 0) {
                    count = boxedSize;
                }
                if (count != null) {
                    int intValue = count.intValue();
                    if (index >= 0 && index < intValue) {
                        wnd.getGroupSpinner().setSelection(index);
                    } else {
                        wnd.getGroupSpinner().setSelection(0);
                    }
                }
                return unitValue;
            }
            // The group window does no saved-id lookup: the current spinner position is kept
            // unless it falls outside the new list.
            case 3: {
                WidgetGroupConfWnd wnd = (WidgetGroupConfWnd) owner;
                Lazy groupSpinner = wnd.groupSpinner;
                List groups = (List) object;
                int defaultOption = WidgetGroupConfWnd.DEFAULT_OPTION;
                SynchronizedLazy extraLazy = wnd.extraLazy;
                ((ArrayAdapter) extraLazy.getValue()).clear();
                ArrayAdapter arrayAdapter = (ArrayAdapter) extraLazy.getValue();
                Iterable iterable = (Iterable) groups;
                ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                for (AppGroup group : (Iterable<AppGroup>) iterable) {
                    names.add(group.name);
                }
                arrayAdapter.addAll(names);
                ((ArrayAdapter) extraLazy.getValue()).notifyDataSetChanged();
                int selectedItemPosition = ((Spinner) groupSpinner.getValue()).getSelectedItemPosition();
                List current = (List) ((GroupViewModel) wnd.viewModel.getValue()).groupsLiveData.getValue();
                int size = (current != null ? current : emptyList).size();
                Number boxedSize = size;
                if (size > 0) {
                    count = boxedSize;
                }
                if (count != null) {
                    int intValue = count.intValue();
                    // Example: with two groups, position 1 stays, while 4 or -1 (no selection)
                    // resets to 0.
                    if (selectedItemPosition < 0 || selectedItemPosition >= intValue) {
                        ((Spinner) groupSpinner.getValue()).setSelection(0);
                    }
                }
                return unitValue;
            }
            // Logs the exception, labelled with the store name, through AppLogger using the
            // application from contextLazy, then returns an empty mutable Preferences as the
            // replacement value.
            case 4: {
                PreferenceStoreHolder holder = (PreferenceStoreHolder) owner;
                CorruptionException corruptionException = (CorruptionException) object;
                String string = "DataStore<Preferences> file corrupted, ".concat(holder.storeName);
                AppLogger.logException((BaseApplication) holder.contextLazy.getValue(), string, corruptionException, false);
                return PreferencesFactory.createEmpty().toMutablePreferences();
            }
            // Any kind other than 0 to 4 lands here, so object must be a Boolean for the cast to
            // succeed.
            default:
                ((ResultListener) owner).onError((Boolean) object);
                return unitValue;
        }
    }
}
