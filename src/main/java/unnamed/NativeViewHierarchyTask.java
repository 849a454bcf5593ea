/*
 * A background task that sends a JSON view hierarchy to WebViews through a
 * "setNativeViewHierarchy" call. Mode 0 always serializes field d, and after it runs it sends the
 * string to each matching x4 entry whose z4 state c is not 3, setting that state to 3. Other modes
 * return null when iz1.c(d, holder's a) is true. Otherwise they store d in the holder, send it to
 * matching entries and set their state to 2. In both modes an entry matches when its g is in the
 * task's set c and the task's e is at least the entry's z4 d.
 */
package unnamed;

import dramerex.iz1;
import dramerex.my1;
import dramerex.ny2;
import dramerex.x4;
import dramerex.y4;
import dramerex.z4;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class NativeViewHierarchyTask extends dramerex.h {
    public final int mode;

    public NativeViewHierarchyTask(ny2 ny2Var, HashSet hashSet, JSONObject jSONObject, long j, int i) {
        super(ny2Var, hashSet, jSONObject, j);
        this.mode = i;
    }

    @Override // dramerex.h
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                return this.d.toString();
            default:
                String str = null;
                // Storing d in the holder's a lets a later run, when iz1.c is true for the same
                // JSON, return null. onPostExecute then skips sending because TextUtils.isEmpty is
                // true for null.
                if (!iz1.c(this.d, ((ny2) this.b).a)) {
                    ViewStateHolder holder = this.b;
                    JSONObject jSONObject = this.d;
                    ny2 ny2Var = (ny2) holder;
                    ny2Var.a = jSONObject;
                    str = jSONObject.toString();
                }
                return str;
        }
    }

    @Override // dramerex.h
    public final void onPostExecute(String str) {
        switch (this.mode) {
            case 0:
                y4 a = y4.c;
                String str2 = str;
                // When y4.c is null nothing is sent, but super.onPostExecute still runs.
                if (a != null) {
                    for (Iterator iterator = Collections.unmodifiableCollection(a.a).iterator(); iterator.hasNext();) {
                        x4 x4Var = (x4) iterator.next();
                        if (this.c.contains(x4Var.g)) {
                            z4 z4Var = x4Var.d;
                            // An entry already at state 3 is skipped, so mode 0 does not send it
                            // the hierarchy again.
                            if (this.e >= z4Var.d && z4Var.c != 3) {
                                z4Var.c = 3;
                                my1.a.a((WebView) z4Var.b.get(), "setNativeViewHierarchy", str2, z4Var.a);
                            }
                        }
                    }
                }
                super.onPostExecute(str2);
                return;
            default:
                String str3 = str;
                if (!TextUtils.isEmpty(str)) {
                    y4 a2 = y4.c;
                    if (a2 != null) {
                        for (Iterator iterator2 = Collections.unmodifiableCollection(a2.a).iterator(); iterator2.hasNext();) {
                            x4 x4Var2 = (x4) iterator2.next();
                            if (this.c.contains(x4Var2.g)) {
                                z4 z4Var2 = x4Var2.d;
                                // Unlike mode 0, there is no state check, so any matching entry is
                                // sent again. For example, e 5 with d 3 sends, while e 2 with d 3
                                // skips.
                                if (this.e >= z4Var2.d) {
                                    z4Var2.c = 2;
                                    my1.a.a((WebView) z4Var2.b.get(), "setNativeViewHierarchy", str3, z4Var2.a);
                                }
                            }
                        }
                    }
                }
                super.onPostExecute(str3);
                return;
        }
    }
}
