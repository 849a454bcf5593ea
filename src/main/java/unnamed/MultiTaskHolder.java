/*
 * Holds a kind code and an untyped target, and serves as the callback object for many unrelated
 * listeners: billing, ads, app updates, search, the install referrer and key-value storage. Each
 * callback casts target to the type it expects, so whoever builds an instance must pair it with
 * the matching target. Static helpers handle files tagged with an "@x@" suffix, unpack gzip files
 * of UTF chunks, name cache files and parse dotted versions. The Context constructor makes target
 * an unmarked File, and moveFile adds the marker back to both holders' files before renaming.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableScatterMap;
import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;
import com.lorsaza.gphone.app2sd.free.MainApp;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWndQueryCallback;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

public final class MultiTaskHolder implements ListenerRegistry, ResultListener, StateListener, ListCallback, AdLoadCallback, OnSuccessListener, SearchCallback {
    /**
     * Only the search callbacks and isReady read this: 5 selects the permission-list fragment and
     * any other value selects the move-apps window.
     */
    public final int kind;
    /**
     * Untyped; each method casts it to its own expected type, so a holder whose target type
     * doesn't match throws ClassCastException in that method.
     */
    public Object target;

    // Removes the trailing "@x@" marker from a path, if present.
    public static String stripMarker(String path) {
        // The marker is 3 characters long, so "a/b@x@" becomes "a/b"; an unmarked path is returned
        // as the same String object.
        if (path.endsWith("@x@")) {
            return path.substring(0, path.length() - 3);
        }
        return path;
    }

    /**
     * Returns the very same File when nothing was stripped, which relies on stripMarker handing
     * back its argument unchanged.
     */
    public static File stripMarkerFile(File file) {
        String path = file.getPath();
        String stripped = MultiTaskHolder.stripMarker(path);
        // Reference comparison on purpose: identity means stripMarker found no marker.
        if (stripped == path) {
            return file;
        }
        return new File(stripped);
    }

    // Unpacks a gzip file of UTF chunks into a plain UTF-8 file; the source file is always deleted.
    public static String readGzipText(File file, File outputFile) {
        boolean gzipMagic = false;
        {
            RandomAccessFile magic = null;
            try {
                magic = new RandomAccessFile(file, "r");
                // Reads two bytes, the first as the low byte. If the file has fewer than two
                // bytes, read returns -1 and the header becomes 0xffff, so it never matches.
                int header = (magic.read() & 0xff) | ((magic.read() << 8) & 0xff00);
                // 0x8b1f: the leading bytes of a gzip stream
                if (header == 35615) {
                    gzipMagic = true;
                }
            } catch (Throwable ignored) {
            } finally {
                if (magic != null) {
                    try {
                        magic.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        if (!gzipMagic) {
            file.delete();
            return null;
        }

        StringBuilder text = new StringBuilder(1024);
        FileInputStream input = null;
        DataInputStream gzipStream = null;
        boolean fullyRead = false;
        try {
            input = new FileInputStream(file);
            // Each chunk is read by readUTF: a 2-byte length followed by that many modified-UTF-8
            // bytes.
            gzipStream = new DataInputStream(new GZIPInputStream(input, 4096));
            try {
                // Ends only by an exception. Any EOFException, including one in the middle of a
                // chunk, counts as a complete read.
                while (true) {
                    text.append(gzipStream.readUTF());
                }
            } catch (EOFException endOfStream) {
                fullyRead = true;
            }
        } catch (Throwable ignored) {
        } finally {
            // The DataInputStream is closed first, which closes the streams beneath it. input is
            // closed separately too, in case the GZIPInputStream constructor threw before
            // gzipStream was set.
            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (IOException gzipClose) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Only a complete read is written out; otherwise text becomes null and outputFile is not
        // touched.
        if (fullyRead) {
            OutputStreamWriter writer = null;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(outputFile);
                writer = new OutputStreamWriter(out, "UTF-8");
                int length = text.length();
                // Copies in 2048-char slices. For example, 5000 chars are written as 0–2048,
                // 2048–4096, then 4096–5000 (904 chars).
                char[] chunk = new char[2048];
                int start = 0;
                while (start < length) {
                    int end = start + chunk.length;
                    if (end > length) {
                        end = length;
                    }
                    text.getChars(start, end, chunk, 0);
                    writer.write(chunk, 0, end - start);
                    start = end;
                }
                // Errors from flush and from force(true), which syncs the data and metadata to
                // storage, are swallowed so they don't null out a text that was already written.
                try {
                    writer.flush();
                } catch (Throwable ignored) {
                }
                try {
                    out.getChannel().force(true);
                } catch (Throwable ignored) {
                }
            } catch (Throwable error) {
                text = null;
            } finally {
                if (writer != null) {
                    AndroidUtils.closeQuietly(writer);
                }
                if (out != null) {
                    AndroidUtils.closeQuietly(out);
                }
            }
        } else {
            text = null;
        }

        // The source is deleted on every path, whether or not the unpacking succeeded.
        file.delete();
        if (text == null) {
            return null;
        }
        return text.toString();
    }

    /**
     * Idempotent: "f" becomes "f@x@", and "f@x@" is returned as the same File.
     */
    public static File addMarker(File file) {
        String path = file.getPath();
        if (path.endsWith("@x@")) {
            return file;
        }
        return new File(path + "@x@");
    }

    /**
     * Removes all non-word characters from the key, so "a/b-c" gives "lottie_cache_abc" plus
     * ".temp" (when fileName is true) plus the format's extension. Keys that differ only in such
     * characters, like "a/b" and "ab", map to the same name.
     */
    public static String buildCacheFileName(String key, ExportFormat cacheKey, boolean fileName) {
        String cacheSafeKey = key.replaceAll("\\W+", "");
        String ext = cacheKey.extension;
        StringBuilder builder = new StringBuilder();
        builder.append("lottie_cache_");
        builder.append(cacheSafeKey);
        if (fileName) {
            builder.append(".temp").append(ext);
        } else {
            builder.append(ext);
        }
        return builder.toString();
    }

    // Moves the marked file of one holder onto the other's, falling back to copy and delete.
    public static boolean moveFile(MultiTaskHolder holder, MultiTaskHolder orElse) {
        boolean copied;
        File source = (File) holder.target;
        File target = (File) orElse.target;
        File sourceWithMarker = MultiTaskHolder.addMarker(source);
        File targetWithMarker = MultiTaskHolder.addMarker(target);
        boolean moved = false;
        try {
            moved = sourceWithMarker.renameTo(targetWithMarker);
        } catch (Exception ignored) {
        }
        if (!moved) {
            if (targetWithMarker.exists()) {
                try {
                    targetWithMarker.delete();
                } catch (Exception ignored) {
                }
            }
            try {
                copied = sourceWithMarker.renameTo(targetWithMarker);
            } catch (Exception error) {
                copied = false;
            }
            if (!copied) {
                copied = false;
                FileInputStream in = null;
                try {
                    in = new FileInputStream(sourceWithMarker);
                    // The result from copyToFile decides success. An IOException, such as a
                    // missing source, leaves copied false.
                    copied = AndroidUtils.copyToFile(in, targetWithMarker);
                } catch (IOException ignored) {
                } finally {
                    if (in != null) {
                        AndroidUtils.closeQuietly(in);
                    }
                }
                if (copied) {
                    try {
                        // The source is deleted only after a successful copy. A failed delete is
                        // ignored and the method still reports success.
                        sourceWithMarker.delete();
                    } catch (Exception ignored) {
                    }
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Splits on dots into ints, so "1.2.10" gives {1, 2, 10}. StringTokenizer skips empty tokens,
     * so "1..2" gives {1, 2} and "." gives an empty array. A non-numeric token's
     * NumberFormatException is rewrapped with the full input string.
     */
    public static int[] parseVersion(String string) {
        try {
            if (string.isEmpty()) {
                throw new IllegalArgumentException("Version string is empty");
            }
            StringTokenizer tokenizer = new StringTokenizer(string, ".");
            int tokenCount = tokenizer.countTokens();
            int[] parts = new int[tokenCount];
            int index = 0;
            while (index < tokenCount) {
                parts[index] = Integer.parseInt(tokenizer.nextToken());
                ++index;
            }
            return parts;
        } catch (RuntimeException error) {
            throw new IllegalArgumentException("Unable to parse HTTP flags version string: `" + string + "`", error);
        }
    }

    @Override
    public void onResult(BillingResult billingResult, List target) {
        if (AdsUtil.isSuccess(billingResult)) {
            PurchaseManager purchaseManager = (PurchaseManager) ((CallbackHolder) this.target).values;
            if (target != null) {
                MutableScatterMap scatterMap = purchaseManager.productMap;
                // Holding the map's monitor makes the clear-and-refill one step for any code that
                // locks the same map. A product ID that repeats keeps its last ProductDetails.
                synchronized (scatterMap) {
                    purchaseManager.ready = true;
                    purchaseManager.productMap.clear();
                    for (ProductDetails details : (List<ProductDetails>) target) {
                        purchaseManager.productMap.set(details.getProductId(), details);
                    }
                }
            } else {
                purchaseManager.getClass();
            }
        }
        ((LicWndQueryCallback) ((CallbackHolder) this.target).holder).onQueryResult(billingResult);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError target) {
        // The error is not handled here; it is posted as a DispatchTask with code 8.
        FlagHolder2.ENABLED.post(new DispatchTask(this, target, 8));
    }

    @Override
    public void onAdLoaded(Object target) {
        RewardedAd ad = (RewardedAd) target;
        FlagHolder2.ENABLED.post(new CallbackDispatcher2(5, this, ad));
    }

    @Override
    public void onSuccess(Object target) {
        // target must be an AppUpdateViewModel. The info is stored even when it is null.
        AppUpdateInfo result = (AppUpdateInfo) target;
        AppUpdateViewModel viewModel = (AppUpdateViewModel) this.target;
        viewModel.appUpdateInfo = result;
        BaseApplication context = ActivityProvider.getApplication();
        // A null result is treated as availability 0 and is logged as "unknown(0)".
        int updateAvailability = result == null ? 0 : result.updateAvailability();
        int updateTypes = 2;
        // Every availability except 1 is logged.
        if (1 != updateAvailability) {
            String status;
            switch (updateAvailability) {
                case 2:
                    status = "update_available";
                    AppLogger.log(context, "get update availability: " + status);
                    break;
                case 3:
                    status = "developer_triggered_update_in_progress";
                    AppLogger.log(context, "get update availability: " + status);
                    break;
                case 1:
                    status = "update_not_available";
                    AppLogger.log(context, "get update availability: " + status);
                    break;
                default:
                    status = "unknown(" + updateAvailability + ")";
                    AppLogger.log(context, "get update availability: " + status);
                    break;
            }
        }
        // Builds a mask: value 2 if immediate updates (type 1) are allowed, plus 1 if flexible
        // updates (type 0) are allowed. Both allowed gives 3 and only flexible gives 1; neither
        // gives 0, and nothing is dispatched.
        if (result != null && updateAvailability == 2) {
            boolean immediateRequested = result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1));
            boolean flexibleRequested = result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0));
            if (!immediateRequested) {
                updateTypes = 0;
            }
            if (flexibleRequested) {
                updateTypes |= 1;
            }
            AppLogger.log(context, "allowed app update type: " + AppUpdateViewModel.describeUpdateType(updateTypes));
            if (updateTypes != 0) {
                viewModel.updateTypes.dispatchValue(updateTypes, false);
            }
        }
    }

    @Override
    public void onSearchCleared() {
        // With kind 5, the permission-name filter is cleared, but only while the fragment is
        // attached and has an adapter. Otherwise the current app-list page's filter is cleared and
        // the move-apps action mode is turned off.
        switch (this.kind) {
            case 5: {
                PermissionListFragment fragment = (PermissionListFragment) this.target;
                if (fragment.getHost() != null && fragment.adapter != null) {
                    fragment.adapter.nameFilter.filter(null);
                }
                return;
            }
            default: {
                MoveAppsWnd wnd = (MoveAppsWnd) this.target;
                Fragment fragment = wnd.pagerAdapter.currentFragment;
                if (fragment instanceof AppListFragment) {
                    ((AppListFragment) fragment).moveHelper(null);
                }
                wnd.setActionModeActive(false);
                return;
            }
        }
    }

    public void onServiceDisconnected(int code) {
        // target must be a ReferrerConnection. Code 0 first launches a background job with the
        // application context, before teardown.
        ReferrerConnection connection = (ReferrerConnection) this.target;
        if (code == 0) {
            BaseApplication context = ActivityProvider.getApplication();
            CoroutineLauncher.launch(DispatchersHolder.INSTANCE, AppDispatchers.defaultContext, 0, new ResumableJob(connection, context, null, 18), 2);
        }
        // Teardown sets state 3 and then unbinds. If unbindService throws, for example for a
        // connection that was never bound, the exception is swallowed and serviceConnection and
        // service keep their values.
        try {
            connection.state = 3;
            if (connection.serviceConnection != null) {
                Log.isLoggable("InstallReferrerClient", 2);
                ((Context) connection.contextRef).unbindService((ReferrerServiceConnection) connection.serviceConnection);
                connection.serviceConnection = null;
            }
            connection.service = null;
        } catch (Throwable throwable) {
        }
    }

    @Override
    public boolean isReady() {
        // With kind 5, ready only once the fragment's action mode exists and has a search view;
        // other kinds are always ready.
        switch (this.kind) {
            case 5: {
                SearchMenuController searchMenuController = ((PermissionListFragment) this.target).actionMode;
                Object actionView = searchMenuController != null ? searchMenuController.searchView : null;
                return actionView != null;
            }
            default:
                return true;
        }
    }

    @Override
    public void onListReady(BillingResult billingResult, List list) {
        // On success, the app signature is checked once and then each purchase is logged.
        if (AdsUtil.isSuccess(billingResult) && list != null) {
            BaseApplication2 instance = AppHolder.get();
            LicWnd.checkSignature(instance);
            for (PurchaseOrder candidate : (List<PurchaseOrder>) list) {
                LicWnd.logPurchase(instance, candidate, false, false);
            }
        }
        // target is a WeakReference, so the activity may already have been collected. Step 5 is
        // posted only to a live activity whose window is still valid, whatever the billing result.
        AppHostActivity activity = (AppHostActivity) ((WeakReference) this.target).get();
        if (activity == null) return;
        if (activity.IsWndInvalid()) return;
        activity.postStep(5);
    }

    @Override
    public void reset() {
        // target must be a BillingManager. Both setup flags are cleared so that a later setup can
        // start again.
        BillingManager manager = (BillingManager) target;
        manager.setupSuccessful = false;
        manager.setupInProgress = false;
        manager.lastQueryTime = 1000L;
        if (BaseApplication.isCreated()) {
            MainApp app = (MainApp) ActivityProvider.getApplication();
            AppStorageUtils.logCrashlyticsMessage("IAB: disconnected");
        }
    }

    public File getNetworkCacheDir() {
        // target here is another MultiTaskHolder, whose own target must be a Context.
        Context ctx = (Context) ((MultiTaskHolder) this.target).target;
        File cacheDir = new File(ctx.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is removed so that mkdirs can create the
        // directory. The result of mkdirs is not checked.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public void updateFlag(int flags, String mmapId) {
        // A null or empty mmapId is ignored.
        if (TextUtils.isEmpty(mmapId)) {
            return;
        }
        synchronized (MmkvRegistry.instanceCache) {
            String name;
            String rootPath;
            // Takes the name and path from the store registered for mmapId, or from this
            // registry's own names when none is found.
            KeyValueStore store = MmkvRegistry.findByMmapId(mmapId);
            if (store != null) {
                rootPath = store.name;
                name = store.rootPath;
            } else {
                MmkvRegistry registry = (MmkvRegistry) this.target;
                rootPath = registry.mmapName;
                name = registry.rootDirPath;
            }
            String resolved = MmkvRegistry.resolveMmapId(rootPath, name);
            MutableObjectIntMap intValues = MmkvRegistry.failureFlags;
            // ORs the bits into the existing entry, so 1 followed by flags 4 gives 5. A missing
            // entry starts at 0.
            intValues.set(resolved, flags | intValues.getOrDefault(resolved, 0));
        }
    }

    @Override
    public void setListener(BillingResult target) {
        ((BillingManager) this.target).onSetupFinished(target, true);
    }

    @Override
    public void onSearchShown() {
        // Same branches as onSearchCleared, except that the move-apps action mode is turned on.
        switch (this.kind) {
            case 5: {
                PermissionListFragment fragment = (PermissionListFragment) this.target;
                if (fragment.getHost() != null && fragment.adapter != null) {
                    fragment.adapter.nameFilter.filter(null);
                }
                return;
            }
            default: {
                MoveAppsWnd wnd = (MoveAppsWnd) this.target;
                Fragment fragment = wnd.pagerAdapter.currentFragment;
                if (fragment instanceof AppListFragment) {
                    ((AppListFragment) fragment).moveHelper(null);
                }
                wnd.setActionModeActive(true);
                return;
            }
        }
    }

    @Override
    public void onQueryTextChanged(String query) {
        // Passes the query to the filter on the same branches as the other search callbacks.
        switch (this.kind) {
            case 5: {
                PermissionListFragment fragment = (PermissionListFragment) this.target;
                if (fragment.getHost() != null && fragment.adapter != null) {
                    fragment.adapter.nameFilter.filter(query);
                }
                return;
            }
            default: {
                Fragment fragment = ((MoveAppsWnd) this.target).pagerAdapter.currentFragment;
                if (fragment instanceof AppListFragment) {
                    ((AppListFragment) fragment).moveHelper(query);
                }
                return;
            }
        }
    }

    public void setProductList(ArrayList value) {
        // Entries whose value is "play_pass_subs" are ignored when types are compared. {"subs",
        // "play_pass_subs"} counts as one type and is accepted; {"subs", "inapp"} counts as two
        // and goes to ArgumentChecker. target is set only on acceptance.
        if (!value.isEmpty()) {
            HashSet productTypes = new HashSet();
            for (KeyValue item : (ArrayList<KeyValue>) value) {
                if (!"play_pass_subs".equals(item.value)) {
                    productTypes.add(item.value);
                }
            }
            if (productTypes.size() <= 1) {
                this.target = zzbw.zzj(value);
                return;
            }
            ArgumentChecker.require("All products should be of the same product type.");
        } else {
            ArgumentChecker.require("Product list cannot be empty.");
        }
    }

    /**
     * Writes to the temporary file name in the network cache directory and returns that file.
     * IOExceptions propagate to the caller.
     */
    public File writeCacheFile(String key, InputStream input, ExportFormat cacheKey) throws IOException {
        String name = buildCacheFileName(key, cacheKey, true);
        File tempFile = new File(getNetworkCacheDir(), name);
        try {
            OutputStream output = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read;
                    // Copies in 1024-byte chunks until read returns -1.
                    if ((read = input.read(buffer)) == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                // output is closed in the inner finally and input in the outer one, so input is
                // closed even when creating tempFile fails.
                output.close();
            }
            return tempFile;
        } finally {
            input.close();
        }
    }

    public MultiTaskHolder(Context context, String name) {
        // Kind 19 marks a file-backed holder.
        this(19);
        // Mode 0 is Context.MODE_PRIVATE. The stored path has no "@x@", because moveFile adds it
        // when needed.
        File kvDir = context.getDir("jpref", 0);
        kvDir.mkdirs();
        this.target = new File(kvDir, MultiTaskHolder.stripMarker(name));
    }

    public MultiTaskHolder(int kind) {
        this.kind = kind;
    }

    public MultiTaskHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
