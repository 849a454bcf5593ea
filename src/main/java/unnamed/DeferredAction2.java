/*
 * Runs one of three deferred jobs, chosen by taskId, on the payload stored with it. Task 0 stamps
 * and commits a pending edit on an ad holder. Task 1 writes fresh per-package records for a batch
 * cache-clear run and then starts the background tasker service. Any other id refreshes a circle
 * widget's configuration view.
 */
package unnamed;

import android.content.Intent;

import androidx.collection.ArraySet;
import androidx.collection.ObjectLongMap;

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc;
import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleConfWnd;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredAction2 extends BaseResult {
    /**
     * Case 0 and case 1 are the explicit tasks; any other value, negatives included, falls through
     * to the widget refresh.
     */
    public final int taskId;
    public final Object payload;

    public DeferredAction2(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void deliver() {
        switch (taskId) {
            case 0: {
                BillingHelper ref = (BillingHelper) payload;
                // The holder is reached through a weak reference, so it may already have been
                // collected; in that case the task does nothing.
                AdHolder holder = (AdHolder) ((WeakReference) ref.value).get();
                if (holder != null) {
                    synchronized (holder) {
                        // The check, write, async commit and nulling of the editor all happen
                        // under the holder's lock. A repeat delivery, or a thread racing this one,
                        // therefore finds no editor and writes nothing.
                        if (holder.editor != null) {
                            holder.editor.putLong(System.currentTimeMillis(), "t");
                            holder.editor.commitAsync(true);
                            holder.editor = null;
                        }
                    }
                }
                break;
            }
            case 1: {
                BatchClearCacheWnd wnd = (BatchClearCacheWnd) payload;
                // The loop iterates a new set built from the window's pending apps, so later
                // changes to the window's set do not affect this run.
                ArraySet pending = new ArraySet(wnd.pendingApps);
                BatchClearCacheWnd batchWnd2 = (BatchClearCacheWnd) payload;
                ObjectLongMap prevSizes = batchWnd2.savedSizes;
                boolean stopOnError = SettingsFragment.getAppPreferences(batchWnd2).getBoolean("stop_when_error_clear_cache", false);
                SharedPrefsManager store = AppCrashHandler.getActiveTasker().getPrefs();
                PreferenceEditor editor = new PreferenceEditor(store);
                //set the clear flag before the new values are written
                PreferenceEditor delegate = (PreferenceEditor) editor.target;
                if (delegate != null) {
                    synchronized (delegate.source) {
                        delegate.dirty = true;
                    }
                } else {
                    synchronized (store) {
                        editor.dirty = true;
                    }
                }
                // Each pending package gets a fresh JSON record with e empty, c set to its saved
                // size, and s and f set to 0. For example, a package saved at 4096 gets c 4096
                // with s and f 0.
                try {
                    for (Object obj : pending) {
                        String nextPkg = (String) obj;
                        long prevSize = prevSizes.get(nextPkg);
                        JSONObject emptyJson = new JSONObject();
                        emptyJson.put("e", "");
                        emptyJson.put("c", prevSize);
                        emptyJson.put("s", 0L);
                        emptyJson.put("f", 0L);
                        editor.putString(nextPkg, emptyJson.toString());
                    }
                } catch (JSONException e) {
                    throw rethrow(e);
                }
                // The run-level keys are staged after the per-package records and committed with
                // them in one commit. _s_ carries the stop_when_error_clear_cache setting read
                // above.
                editor.putInt(0, "_a_");
                editor.putBoolean("_f_", false);
                editor.putLong(System.currentTimeMillis(), "_b_");
                editor.putBoolean("_s_", stopOnError);
                editor.commit();
                // The service is started only after the commit. A failure to start it is logged
                // and swallowed, not thrown out of deliver.
                try {
                    AppCrashHandler.isFeatureEnabled(wnd, "acs: start BBTS");
                    Base64Codec.startServiceIntent(wnd, new Intent(wnd, BgBatchTaskerSrvc.class));
                } catch (Throwable t) {
                    AppCrashHandler.logError(wnd, "acs: failed to start BBTS", t);
                }
                break;
            }
            default: {
                WidgetCircleConfWnd wnd = (WidgetCircleConfWnd) payload;
                // postInvalidate only schedules a redraw, and unlike invalidate it may be called
                // off the main thread.
                wnd.config.refreshSpace(wnd);
                wnd.view.postInvalidate();
                break;
            }
        }
    }

    // rethrows a checked exception unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the checked exception is thrown unchanged
        // without having to be declared. The RuntimeException return type only lets callers write
        // throw rethrow(e); the method never returns.
        throw (T) thrown;
    }
}
