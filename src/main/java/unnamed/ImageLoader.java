/*
 * Loads app icons into ImageViews through an in-memory cache. On a cache miss it launches a
 * coroutine request on a pausable serial dispatcher. load serves a cache hit at once; otherwise it
 * keeps a running request for the same key or cancels the old one, shows the placeholder, and
 * launches a LAZY job. That job is tagged on the view and pushed onto requestQueue, and a
 * main-context task is started after it. pause, resume and stop only flip flags on the
 * dispatcher's SerialTaskQueue, and pause also cancels the scope. Both LifecycleCallback observers
 * are attached in the constructor.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public abstract class ImageLoader {

    public final CoroutineScope scope;
    public final SerialDispatcher requestManager;
    public final CoroutineContext dispatcher;
    public final ArrayDeque<Job> requestQueue;
    public Job currentRequest;
    public Bitmap placeholderBitmap;
    public Bitmap errorBitmap;
    public final BitmapSizeWeigher cache;
    public final int threadCount;

    public ImageLoader(LifecycleOwner lifecycleOwner, BitmapSizeWeigher cache) {
        scope = AppLogger.createScope(CoroutineLauncher.combine(new NonRetryingFuture(null), AppDispatchers.mainImmediateContext));
        requestManager = new SerialDispatcher();
        // Request coroutines run on the serial dispatcher, with the shared exception handler and a
        // coroutine name element blPausing added to the context.
        dispatcher = requestManager.plus(AppDispatchers.exceptionHandler).plus(new NamedCoroutineElement("blPausing"));
        requestQueue = new ArrayDeque<>();
        // Available processors minus 2, capped at 2: 8 cores give 2 and 3 cores give 1, while 2 or
        // fewer cores give 0 or less.
        threadCount = Math.min(Runtime.getRuntime().availableProcessors() - 2, 2);
        // Two LifecycleCallback observers, kinds 1 and 0, are attached to the same lifecycle, with
        // kind 1 added before the cache field is assigned.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleCallback(this, 1));
        this.cache = cache;
        lifecycleOwner.getLifecycle().addObserver(new LifecycleCallback(this, 0));
    }

    // The view remembers its running request and the key that request loads.
    public static void setViewRequest(ImageView v, Job request, String requestKey) {
        // The key tag is cleared whenever the job tag is cleared, so a view never keeps a key
        // without its request.
        v.setTag(2131296429, request);
        v.setTag(2131296430, request == null ? null : requestKey);
    }

    public final void load(String cacheKey, ImageView attachedView, PackageManager pkgManager) {
        Drawable cachedImage = null;
        try {
            // Reads lock on the cache object, so they cannot interleave with other code that locks
            // the same object.
            synchronized (cache) {
                // A value that is not a Drawable throws ClassCastException, which is swallowed and
                // treated as a cache miss.
                cachedImage = (Drawable) cache.get(cacheKey);
            }
        } catch (ClassCastException ignored) {
        }

        // On a hit, any request still tagged on the view is cancelled and its tags are cleared
        // before the cached image is shown.
        if (cachedImage != null) {
            Object viewRequest = attachedView.getTag(2131296429);
            Job run = (Job) (viewRequest instanceof Job ? viewRequest : null);
            if (run != null) {
                if (!run.isCancelled()) {
                    run.cancel(null);
                }
                setViewRequest(attachedView, null, null);
            }
            attachedView.setImageDrawable(cachedImage);
            return;
        }

        Object viewRequest = attachedView.getTag(2131296429);
        Job existingRequest = (Job) (viewRequest instanceof Job ? viewRequest : null);
        boolean shouldCreateNewRequest = true;
        if (existingRequest != null) {
            if (existingRequest.isCancelled()) {
                shouldCreateNewRequest = true;
            } else {
                // A running request for the same key is kept; any other is cancelled.
                Object viewRequestKey = attachedView.getTag(2131296430);
                String boundKey = (String) (viewRequestKey instanceof String ? viewRequestKey : null);
                if (boundKey != null && cacheKey.equals(boundKey)) {
                    shouldCreateNewRequest = false;
                } else {
                    shouldCreateNewRequest = true;
                    existingRequest.cancel(null);
                }
            }

            // Tags are cleared only when the old request is abandoned; a kept request stays tagged
            // with its key.
            if (shouldCreateNewRequest) {
                setViewRequest(attachedView, null, null);
            }
        }

        if (shouldCreateNewRequest) {
            // A failure to set the placeholder is ignored, so it never stops the load.
            if (placeholderBitmap != null) {
                try {
                    attachedView.setImageBitmap(placeholderBitmap);
                } catch (Exception ignored) {
                }
            }

            // The request holds the view only weakly, so a view dropped before its request runs
            // can still be garbage collected.
            WeakReference<ImageView> weakRef = new WeakReference(attachedView);
            CoroutineScope coroutineScope = scope;
            // The job is launched with the LAZY start mode and a task carrying the key, the weak
            // view reference and the package manager.
            Job newRequest = CoroutineLauncher.launch(coroutineScope, dispatcher, CoroutineStart.LAZY.ordinal(), new AppGroupExporter2(this, cacheKey, weakRef, pkgManager, null), 0);
            ImageView refView = (ImageView) weakRef.get();
            if (refView != null) {
                setViewRequest(refView, newRequest, cacheKey);
            }

            // addFirst puts the newest request at the head of the queue.
            requestQueue.addFirst(newRequest);
            CoroutineScope launchScope = this.scope;
            CoroutineLauncher.launchWithMode(launchScope, AppDispatchers.mainContext, 0, new CoroutineTask(this, null, 16), 2);
        }
    }

    /**
     * This acts only while allowed is set and forced is not: it clears allowed and drains the
     * pending tasks. Once pause has set forced, this method does nothing as long as forced stays
     * set.
     */
    public final void resume() {
        SerialTaskQueue taskQueue = requestManager.queue;
        if (taskQueue.allowed && !taskQueue.forced) {
            taskQueue.allowed = false;
            taskQueue.drain();
        }

    }

    /**
     * Only the first call marks the queue as forced and allowed and drops its pending tasks; every
     * call then cancels the scope if it is still active.
     */
    public final void pause() {
        SerialTaskQueue taskQueue = requestManager.queue;
        boolean forced = taskQueue.forced;
        if (!forced) {
            taskQueue.forced = true;
            taskQueue.allowed = true;
            taskQueue.pending.clear();
        }

        CoroutineScope coroutineScope = scope;
        boolean active = AppLogger.isActive(coroutineScope);
        if (active) {
            AppLogger.cancelScope(coroutineScope, null);
        }

    }

    /**
     * Loads the app icon and puts it in the cache; null when the package has no icon.
     */
    public final Drawable getAppIcon(PackageManager pkgManager, String pkgName) {
        // The task body runs directly through invokeSuspend with the Unit value, as a plain call
        // on the caller's thread rather than through a coroutine launch.
        return (Drawable) new IgnoredListTask(this, pkgManager, pkgName, null, 11).invokeSuspend(UnitValue.INSTANCE);
    }

    /**
     * Sets allowed unless forced is set, and leaves pending tasks in place for a later resume to
     * drain.
     */
    public final void stop() {
        SerialTaskQueue taskQueue = requestManager.queue;
        if (!taskQueue.forced) {
            taskQueue.allowed = true;
        }

    }
}
