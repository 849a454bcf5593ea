/*
 * A single Runnable that runs one of several background jobs, chosen by kind, against the target
 * object it was built with. The jobs include waiting for size calculation, waking threads blocked
 * on a lock, posting a cache notification, stepping the app-list screen, sending an ad request,
 * loading a JSON file, flushing pending preference writes through a ContentResolver, and starting
 * a log consumer thread. The caller must pair kind with a target of the matching type, because
 * each case casts target without checking it. Most cases that touch shared state do so while
 * holding the lock that the other side uses.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunner3 extends AbstractFieldSet {
    public final int kind;
    public final Object target;

    public TaskRunner3(int i, Object obj) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Each case assumes target has the type it casts to; a mismatched kind and target throws
        // ClassCastException.
        switch (kind) {
            case 0:
                PackageSizeCalculator.waitForSizeCalc((PackageSizeCalculator) target);
                return;
            case 1:
                // notifyAll must be called while holding waitLock, otherwise it throws
                // IllegalMonitorStateException.
                synchronized (((PackageSizeLoader) target).waitLock) {
                    ((PackageSizeLoader) target).waitLock.notifyAll();
                }
                return;
            case 2:
                // The six cache sizes are passed in a different order from their letter names, and
                // the notification method depends on that argument order.
                AppCacheCalculator calculator = (AppCacheCalculator) ((TaskHandler) target).payload;
                calculator.postLargeCacheNotification(calculator.cacheSizeD, calculator.cacheSizeC, calculator.cacheSizeB, calculator.cacheSizeE, calculator.cacheSizeF, calculator.cacheSizeA);
                return;
            case 3:
                ManageAllAppsFrg manageAllAppsFrg = (ManageAllAppsFrg) target;
                String str = ManageAllAppsFrg.pkgListKey;
                manageAllAppsFrg.showNextPendingApp();
                return;
            case 4:
                // The ad request is sent only after this poll returns.
                AppUtils3.pollCondition(100, new StateCheckFunction(1), 4);
                boolean loaded;
                // loadState is read under the AdController class lock; the request counts as consented
                // only when the state is 2 and consent is set.
                synchronized (AdController.class) {
                    loaded = AdController.loadState == 2;
                }
                AdController.sendAdRequest((AdOwner) target, loaded && AdController.consent);
                return;
            case 5:
                loadJsonFile();
                return;
            case 6:
                PreferenceEditor editor = (PreferenceEditor) target;
                try {
                    // Locking the preference source keeps the delete and insert from interleaving
                    // with other writers that use the same object.
                    synchronized (editor.source) {
                        ContentResolver contentResolver = ((SharedPrefsManager) editor.source).context.getContentResolver();
                        if (editor.dirty) {
                            // When the editor is marked dirty, the stored values are deleted
                            // first, so the inserts below apply to an emptied store.
                            contentResolver.delete(MultiProcessPreferencesManager.buildUri("j", ((SharedPrefsManager) editor.source).prefsName, "key", "cc"), (String) null, (String[]) null);
                            editor.dirty = false;
                        }
                        // Pending values are cleared only after insertInChunks returns; if it
                        // throws, they stay for a later flush.
                        if (((ContentValues) editor.pending).size() > 0) {
                            MultiProcessPreferencesManager.insertInChunks(contentResolver, MultiProcessPreferencesManager.buildUri("j", ((SharedPrefsManager) editor.source).prefsName, "key", "cs"), (ContentValues) editor.pending);
                            ((ContentValues) editor.pending).clear();
                        }
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 7:
                // Same flush as case 6 but without the delete step, run against a different URI
                // prefix.
                flushContentValues();
                return;
            default:
                // Any other kind starts a named thread that consumes the logger's queue.
                try {
                    Thread thread = new Thread(new DispatchRunnable3(12, (MmkvLogger) target));
                    thread.setName("MmkvRunLogConsumer");
                    thread.start();
                    return;
                } catch (Throwable th) {
                    // If the thread cannot be started, writeQueue is set to null under the
                    // logger's lock.
                    synchronized (((MmkvLogger) target).lock) {
                        ((MmkvLogger) target).writeQueue = null;
                    }
                    return;
                }
        }
    }

    /**
     * Writes the batched values in chunks and clears them under the preferences lock; any
     * exception is swallowed and the values are kept.
     */
    private final void flushContentValues() {
        CallbackHolder batch = (CallbackHolder) target;
        try {
            MultiProcessPreferences multiProcessPreferences = (MultiProcessPreferences) batch.data;
            synchronized (multiProcessPreferences) {
                ContentResolver contentResolver = ((MultiProcessPreferences) batch.data).context.getContentResolver();
                if (((ContentValues) batch.values).size() > 0) {
                    MultiProcessPreferencesManager.insertInChunks(contentResolver, MultiProcessPreferencesManager.buildUri("x", ((MultiProcessPreferences) batch.data).prefsName, "key", "cs"), (ContentValues) batch.values);
                    ((ContentValues) batch.values).clear();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Loads the JSON file, publishes it as the cache's result and wakes waiters. Every failure
     * path still publishes an empty JSONObject, so waiters are never left without a result.
     */
    private final void loadJsonFile() {
        CollectFlow cache = (CollectFlow) target;
        MultiTaskHolder holder = cache.holder;
        JSONObject jSONObject = null;
        // A null holder skips all file work, and the result is an empty object.
        if (holder != null) {
            boolean readable = true;
            boolean exists = false;
            // The file counts as present if either the marked copy or the stripped copy exists; an
            // exception here leaves exists false.
            synchronized (holder) {
                File file = (File) cache.holder.target;
                File addMarker = MultiTaskHolder.addMarker(file);
                try {
                    if (addMarker.exists()) {
                        exists = true;
                    } else {
                        exists = MultiTaskHolder.stripMarkerFile(file).exists();
                    }
                } catch (Throwable unused) {
                }
            }
            if (exists) {
                File file2 = (File) cache.holder.target;
                File addMarker2 = MultiTaskHolder.addMarker(file2);
                try {
                    // If the marked copy exists but cannot be read, the file is treated as
                    // unreadable, even when the stripped copy could be read.
                    if (!addMarker2.canRead()) {
                        if (!addMarker2.exists()) {
                            readable = MultiTaskHolder.stripMarkerFile(file2).canRead();
                        } else {
                            readable = false;
                        }
                    }
                } catch (Throwable unused) {
                    readable = false;
                }
                if (readable) {
                    JobTracker queue = JobTracker.INSTANCE;
                    try {
                        // Pending jobs are waited for before reading, so writes already queued
                        // reach the disk first; a failure is only logged and loading continues.
                        CoroutineLauncher.runBlocking(new SuspendTask(cache, null, 19));
                    } catch (Throwable th) {
                        ErrorReporter reporter = ErrorReporter.instance;
                        AppLogger.logError("WaitUntilAllJobsHandled: " + MultiTaskHolder.addMarker((File) cache.holder.target).getAbsolutePath(), th);
                    }
                    synchronized (cache.holder) {
                        File file3 = (File) cache.holder.target;
                        File stripped = MultiTaskHolder.stripMarkerFile(file3);
                        File marked = MultiTaskHolder.addMarker(file3);
                        // lastModified returns 0 for a missing file, so 0 means "absent" in the
                        // comparisons below.
                        long strippedModified = stripped.lastModified();
                        long markedModified = marked.lastModified();
                        String text;
                        // Pick the content of whichever copy was written last
                        if (strippedModified != 0L || markedModified != 0L) {
                            // Example: stripped 100 and marked 200 means the marked copy is newer,
                            // so the stripped copy is deleted and the marked one is read as plain
                            // text. Stripped 200 and marked 100, or equal non-zero times, take the
                            // gzip read of the stripped copy instead.
                            if (strippedModified < markedModified) {
                                if (markedModified != 0L) {
                                    if (strippedModified != 0L) {
                                        stripped.delete();
                                    }
                                    StringBuilder builder = AppStorageUtils.readFileToBuilder(marked);
                                    if (builder != null) {
                                        text = builder.toString();
                                    } else {
                                        text = null;
                                    }
                                } else if (strippedModified != 0L) {
                                    text = MultiTaskHolder.readGzipText(stripped, marked);
                                } else {
                                    text = null;
                                }
                            } else if (strippedModified != 0L) {
                                text = MultiTaskHolder.readGzipText(stripped, marked);
                            } else {
                                StringBuilder builder;
                                if (markedModified != 0L && (builder = AppStorageUtils.readFileToBuilder(marked)) != null) {
                                    text = builder.toString();
                                } else {
                                    text = null;
                                }
                            }
                        } else {
                            text = null;
                        }
                        try {
                            // A missing or empty text yields an empty JSON object rather than a
                            // parse error.
                            if (TextUtils.isEmpty(text)) {
                                jSONObject = new JSONObject();
                            } else {
                                jSONObject = new JSONObject(text);
                            }
                        } catch (Exception e) {
                            String message = "blJsonFile.Load [" + MultiTaskHolder.addMarker((File) cache.holder.target).getAbsolutePath() + "]";
                            // A parse error is logged wrapped in an IllegalArgumentException whose
                            // message names the exception class and the file path; jSONObject
                            // stays null and is replaced below.
                            if (e instanceof JSONException) {
                                IllegalArgumentException wrapped = new IllegalArgumentException(e.getClass().getName() + ":" + message);
                                ErrorReporter reporter = ErrorReporter.instance;
                                AppLogger.logError(message, wrapped);
                            } else {
                                ErrorReporter reporter = ErrorReporter.instance;
                                AppLogger.logError(message, e);
                            }
                        }
                    }
                }
            }
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        CollectFlow cache2 = (CollectFlow) target;
        // The result is stored under its lock before waiter is notified, so a thread woken from
        // waiter finds it already set.
        synchronized (cache2.lock) {
            cache2.result = jSONObject;
        }
        synchronized (((CollectFlow) target).waiter) {
            ((CollectFlow) target).waiter.notifyAll();
        }
    }
}
