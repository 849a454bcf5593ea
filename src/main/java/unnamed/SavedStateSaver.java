/*
 * Saved-state provider whose kind picks the owner it saves: kind 0 defers to ComponentActivity,
 * kind 1 to FragmentManager, and any other kind builds a Bundle from a SavedStateHandleImpl.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object target;

    public SavedStateSaver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Bundle saveState() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ComponentActivity.譸((ComponentActivity) obj);
            case 1:
                FragmentManager fragmentManager = (FragmentManager) obj;
                return fragmentManager.躘();
            default:
                SavedStateHandleImpl savedStateHandleImpl = (SavedStateHandleImpl) obj;
                // Pairs each key of the handle's first map with its holder's current value and
                // passes both to case_. The second loop then does the same with each registered
                // provider's saveState bundle, so for a key present in both maps the provider's
                // call comes last.
                Iterator it2 = MapCapacity.toMap(savedStateHandleImpl.籩).entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it2.next();
                    String str2 = (String) entry2.getKey();
                    savedStateHandleImpl.case_(((ixa) entry2.getValue()).getValue(), str2);
                }
                Iterator it3 = MapCapacity.toMap(savedStateHandleImpl.虆).entrySet().iterator();
                while (it3.hasNext()) {
                    Map.Entry entry3 = (Map.Entry) it3.next();
                    String str3 = (String) entry3.getKey();
                    savedStateHandleImpl.case_(((SavedStateRegistry.SavedStateProvider) entry3.getValue()).saveState(), str3);
                }
                // The Bundle is built from case_ only after both loops, so it includes whatever
                // those calls left there. An empty map gives an empty Bundle through a zero-length
                // Pair array; otherwise each entry becomes a key-value Pair in the map's iteration
                // order.
                LinkedHashMap linkedHashMap = savedStateHandleImpl.case_;
                Pair[] args;
                if (linkedHashMap.isEmpty()) {
                    args = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList(linkedHashMap.size());
                    Iterator it4 = linkedHashMap.entrySet().iterator();
                    while (it4.hasNext()) {
                        Map.Entry entry4 = (Map.Entry) it4.next();
                        arrayList.add(new Pair((String) entry4.getKey(), entry4.getValue()));
                    }
                    args = (Pair[]) arrayList.toArray(new Pair[0]);
                }
                return BundleKt.bundleOf(Arrays.copyOf(args, args.length));
        }
    }
}
