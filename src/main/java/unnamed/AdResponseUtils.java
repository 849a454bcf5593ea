/*
 * Loads a process-wide HTTP flags message once, parses ad-response JSON into an h1, tests JSON
 * values against fg1 match rules, and offers small formatting and collection helpers. The flags
 * path runs from getHttpFlags2 through loadProviderFlags to loadFlagsFile, falling back to a
 * default message when nothing is read. The shared state is the pair httpFlags and flagsVersion,
 * read and written only while holding LOCK. parseAdResponse walks the response's keys once and
 * hands the collected values to a single h1 constructor. matchesRule picks a comparison mode from
 * the rule and recurses into arrays, using resolvePath, matchesBoolean and matchesNumber as
 * helpers.
 */
package unnamed;

import dramerex.a1;
import dramerex.ae1;
import dramerex.bo;
import dramerex.d1;
import dramerex.e52;
import dramerex.fg1;
import dramerex.g1;
import dramerex.gq0;
import dramerex.h1;
import dramerex.j92;
import dramerex.jk2;
import dramerex.k22;
import dramerex.kv1;
import dramerex.lv1;
import dramerex.mn2;
import dramerex.n1;
import dramerex.ow1;
import dramerex.oy0;
import dramerex.q7;
import dramerex.t01;
import dramerex.u02;
import dramerex.v02;
import dramerex.w6;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.Trace;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Splitter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * All members are static except the single abstract handle, so the helpers need no instance; a
 * concrete subclass exists only to supply handle.
 */
public abstract class AdResponseUtils {
    /**
     * Cached result of the first successful resolveFlags call in getHttpFlags2; once non-null,
     * later calls return it without reloading.
     */
    public static MultiTaskHolder httpFlags;
    /**
     * Version given on the first getHttpFlags2 call; any later call with a different version
     * throws, even after loading has finished.
     */
    public static String flagsVersion;
    public static long firstTimestamp = -1L;
    public static long secondTimestamp = -1L;
    public static SharedState sharedState;
    /**
     * Monitor for getHttpFlags2, so concurrent first calls load the flags only once and all see
     * the same holder.
     */
    public static final Object LOCK = new Object();
    public static final CapacityBuffer DEFAULT_BUFFER = new CapacityBuffer(12);
    public static final CapacityCache DEFAULT_CACHE = new CapacityCache(8);

    /**
     * Returns the cached flags holder or loads it on first use: provider file if allowed by
     * metadata, else a default-built message, then resolveFlags with the given version and force.
     * The version check runs before the cache check, so a mismatched version fails even when flags
     * are already cached.
     */
    public static MultiTaskHolder getHttpFlags2(Context context, String version, boolean force) {
        MultiTaskHolder multiTaskHolder;
        synchronized (LOCK) {
            String str = flagsVersion;
            // A null flagsVersion means no load has been attempted yet; an equal version passes
            // and takes the cache path.
            if (str != null && !version.equals(str)) {
                throw new IllegalStateException("getHttpFlags() called multiple times with different versions");
            }
            multiTaskHolder = httpFlags;
            // Only the first caller inside the lock reaches the load; every later caller falls out
            // of the synchronized block and returns the cached holder.
            if (multiTaskHolder == null) {
                // The version is recorded before loading, so if loading throws, a retry with the
                // same version loads again, while a retry with another version is rejected.
                flagsVersion = version;
                // Every path out of the try must end this trace section: the catch ends it before
                // rethrowing, and the success path ends it just before returning.
                TraceSection.beginSection("HttpFlagsLoader#getHttpFlags loading flags");
                MultiTaskHolder loaded;
                try {
                    FlagsMessage flagsMessage;
                    // The metadata flag defaults to true, so the provider file is read unless the
                    // app's manifest metadata sets the flag to false.
                    if (!Base64Codec.getMetadata(context).getBoolean("android.net.http.ReadHttpFlags", true)) {
                        flagsMessage = null;
                    } else {
                        flagsMessage = loadProviderFlags(context);
                    }
                    // With no provider message, a partially built empty message from the default
                    // instance is used; it must pass the initialization check or
                    // UninitializedMessageException is thrown and propagates to the caller.
                    if (flagsMessage == null) {
                        GeneratedMessageLite message = ((LiteMessageBuilder) FlagsMessage.defaultInstance
                                .dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER)).buildPartial();
                        message.getClass();
                        if (!GeneratedMessageLite.isInitialized(message, true)) {
                            throw new UninitializedMessageException();
                        }
                        flagsMessage = (FlagsMessage) message;
                    }
                    context.getPackageName();
                    // httpFlags is assigned inside this condition, so the cache is filled before
                    // the key lookup on its flags map happens.
                    if (Collections.unmodifiableMap((HashMap) (httpFlags = MultiTaskHolder.resolveFlags(flagsMessage, version, force)).flags)
                            .get("Cronet_log_me") != null) {
                        throw new ClassCastException();
                    }
                    loaded = httpFlags;
                } catch (Throwable th) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th3) {
                        th.addSuppressed(th3);
                    }
                    throw th;
                }
                Trace.endSection();
                return loaded;
            }
        }
        return multiTaskHolder;
    }

    /**
     * Parses the file as a FlagsMessage inside its own trace section; a missing file yields null,
     * any other read failure becomes a RuntimeException.
     */
    public static FlagsMessage loadFlagsFile(File file) {
        TraceSection.beginSection("HttpFlagsLoader#loadFlagsFile");
        FlagsMessage flagsMessage;
        try {
            // Try-with-resources closes the stream whether parsing succeeds or throws.
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                flagsMessage = (FlagsMessage) GeneratedMessageLite.parseFrom(FlagsMessage.defaultInstance, fileInputStream);
            } catch (FileNotFoundException unused) {
                file.getPath();
                flagsMessage = null;
            } catch (IOException e) {
                throw new RuntimeException("Unable to read HTTP flags file", e);
            }
        } catch (Throwable th) {
            try {
                Trace.endSection();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Trace.endSection();
        return flagsMessage;
    }

    // Reads the flags file published by the system flags provider service, if there is one.
    public static FlagsMessage loadProviderFlags(Context context) {
        // Any RuntimeException from resolving the service or reading the file, including wrapped
        // read errors, is swallowed and yields null; other throwables still propagate.
        try {
            TraceSection.beginSection("HttpFlagsLoader#getProviderApplicationInfo");
            ApplicationInfo applicationInfo;
            try {
                // The service is looked up by intent action with the given match flags; a null
                // ResolveInfo means no provider is installed.
                ResolveInfo info = context.getPackageManager()
                        .resolveService(new Intent("android.net.http.FLAGS_FILE_PROVIDER"), 1048576);
                // The provider's own ApplicationInfo locates its data directory; without it there
                // is no file to read.
                applicationInfo = info != null ? info.serviceInfo.applicationInfo : null;
            } catch (Throwable th) {
                try {
                    Trace.endSection();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            Trace.endSection();
            if (applicationInfo != null) {
                // The flags file is expected at
                // <deviceProtectedDataDir>/app_httpflags/flags.binarypb inside the provider's
                // device-protected storage.
                File file = new File(new File(new File(applicationInfo.deviceProtectedDataDir), "app_httpflags"),
                        "flags.binarypb");
                file.getAbsolutePath();
                FlagsMessage flagsMessage = loadFlagsFile(file);
                // A null message means the file was absent; the code falls through and returns
                // null as if no provider existed.
                if (flagsMessage != null) {
                    flagsMessage.toString();
                    return flagsMessage;
                }
            }
        } catch (RuntimeException e) {}
        return null;
    }

    public static final bo parseVersion(String str) {
        ProtoMessageBuilder builder = bo.o();
        // The split limit of 6 still lets four or more parts through, and those fail the size
        // check below, so only exact three-part strings are used.
        List parts = str != null ? StringExt.split(str, new String[]{"."}, 6) : ContextDefaults.EMPTY;
        if (parts.size() == 3) {
            Long major = StringUtils.toLongOrNull((String) parts.get(0));
            long majorValue = major != null ? major.longValue() : 0L;
            builder.b();
            bo boVar = (bo) builder.b;
            // Each field ORs its own bit into the value read through case_ before storing the
            // number: 1 for the first part, 2 for the second, 4 for the third.
            bo.虆(boVar, bo.case_(boVar) | 1);
            bo.髍(boVar, majorValue);
            Long minor = StringUtils.toLongOrNull((String) parts.get(1));
            long minorValue = minor != null ? minor.longValue() : 0L;
            builder.b();
            bo boVar2 = (bo) builder.b;
            bo.虆(boVar2, bo.case_(boVar2) | 2);
            bo.驂(boVar2, minorValue);
            Long patch = StringUtils.toLongOrNull((String) parts.get(2));
            long patchValue = patch != null ? patch.longValue() : 0L;
            builder.b();
            bo boVar3 = (bo) builder.b;
            bo.虆(boVar3, bo.case_(boVar3) | 4);
            bo.籩(boVar3, patchValue);
        }
        return (bo) builder.a();
    }

    /**
     * Replaces the adapter name with the response's "class_name" string only when the name is
     * listed in h1.B0; unlisted names return unchanged.
     */
    public static String resolveAdapterClassName(JsonObject jsonObject, String str) {
        if (!h1.B0.contains(str)) {
            return str;
        }
        try {
            // A missing "class_name" makes get return null and the call throw, and a non-string
            // value also throws; both are caught and the original name is kept.
            return jsonObject.get("class_name").getAsString();
        } catch (Exception unused) {
            return str;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Landscape" falls to -1; a null argument throws
     * rather than returning -1.
     */
    public static int parseOrientation(String str) {
        if (str.equals("landscape")) {
            return 6;
        }
        if (str.equals("portrait")) {
            return 7;
        }
        return -1;
    }

    // Walks the key path through nested objects; a key missing at a nested level is looked up in the root object.
    public static JsonElement resolvePath(JsonObject jsonObject, ViewableList path) {
        // The first key is always looked up in the root. For path [a, b] and root
        // {"a":{"c":1},"b":2}, a yields {"c":1}, b is missing there and is taken from the root,
        // giving 2. An empty path returns null.
        Iterator iterator = path.iterator();
        JsonElement element = null;
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Once the current element is a primitive or array while keys remain, the path cannot
            // continue and null is returned.
            if (element != null && !(element instanceof JsonObject)) {
                return null;
            }
            if (element != null) {
                element = element.getAsJsonObject().get(key);
                if (element != null) {
                    continue;
                }
            }
            element = jsonObject.get(key);
        }
        return element;
    }

    /**
     * Scales the value by options.y() when H() is set, rounds it by one of three modes, then
     * formats with Locale.US and strips trailing zeros. Without truncation or step mode, 2.5
     * formats as "2.50000" and is trimmed to "2.5".
     */
    public static String formatNumber(double d, oy0 options) {
        double scaled = d * (options.H() ? options.y() : 1.0);
        boolean truncate = options.I();
        // Five fraction digits is the default width for the later "%.Nf" format; only the
        // truncation branch can change it.
        int decimals = 5;
        Number number;
        if (truncate) {
            // decimals takes A() only when A() is zero or more; otherwise it stays 5.
            if (options.A() >= 0) {
                decimals = options.A();
            }
            double pow = Math.pow(10.0, options.A());
            // Casting to long truncates toward zero: with A() of 2, 3.14159 becomes 314 / 100 =
            // 3.14, and -1.239 becomes -1.23 rather than -1.24.
            number = (long) (scaled * pow) / pow;
        } else if (options.D()) {
            // Step mode rounds toward zero to a multiple of p(): with p() of 5, a scaled 17 gives
            // (long) 3.4 = 3, then 3 * 5 = 15.
            number = (long) (scaled / options.p()) * options.p();
        } else if (scaled == Math.floor(scaled)) {
            number = ResponseParsing.toWholeNumber(scaled);
        } else {
            number = scaled;
        }
        String text;
        // Floating types use the fixed-width "%.Nf" pattern built from decimals; any other Number
        // type is printed with "%d".
        if (number instanceof Double) {
            // Locale.US keeps '.' as the decimal separator, which the stripping below depends on.
            text = String.format(Locale.US, StringJoining.wrap(decimals, "%.", "f"), Arrays.copyOf(new Object[]{number}, 1));
        } else if (number instanceof Float) {
            text = String.format(Locale.US, StringJoining.wrap(decimals, "%.", "f"), Arrays.copyOf(new Object[]{number}, 1));
        } else {
            text = String.format(Locale.US, "%d", Arrays.copyOf(new Object[]{number}, 1));
        }
        // Stripping runs only when a dot is present, so an integer such as "100" keeps its zeros.
        if (StringExt.contains(text, ".")) {
            String withoutZeros = Pattern.compile("0*$").matcher(text).replaceAll("");
            // After trailing zeros go, a dangling dot is removed too: "3.000" becomes "3." and
            // then "3".
            text = Pattern.compile("\\.$").matcher(withoutZeros).replaceAll("");
        }
        return text;
    }

    /**
     * Parses an ad-response object into an h1 in one pass over its entries; every known key
     * overwrites a default declared above, and absent keys keep that default. Unknown keys are
     * reported and skipped. Any exception, such as a value of the wrong JSON type, logs its
     * message and makes the whole result null.
     */
    public static h1 parseAdResponse(JsonObject jsonObject, int version) {
        try {
            ArrayList renderers = new ArrayList<>();
            w6 adType = w6.UNKNOWN;
            ArrayList clickUrls = new ArrayList<>();
            ArrayList impUrls = new ArrayList<>();
            ArrayList adLoadUrls = new ArrayList<>();
            d1 impressionType = d1.FORMAT_DEFAULT;
            ArrayList videoStartUrls = new ArrayList<>();
            ArrayList videoRewardUrls = new ArrayList<>();
            ArrayList videoCompleteUrls = new ArrayList<>();
            ArrayList fillUrls = new ArrayList<>();
            ArrayList noFillUrls = new ArrayList<>();
            ArrayList presentationUrls = new ArrayList<>();
            ArrayList presentationErrorUrls = new ArrayList<>();
            ArrayList manualTrackingUrls = new ArrayList<>();
            ArrayList containerSizes = new ArrayList<>();
            ArrayList adapters = new ArrayList<>();
            ArrayList adSizes = new ArrayList<>();
            // The data object sits in a holder so AdapterNameMapper, applied after the loop, sees
            // the final "data" value whatever position that key had in the JSON.
            ValueHolder dataHolder = new ValueHolder();
            dataHolder.value = new JsonObject();
            JsonObject debugSignals = new JsonObject();
            JsonObject extras = new JsonObject();
            ApiLevelHelper durationDefaults = AdsConfig.defaults;
            ApiLevelHelper.initAdsConfig();
            u02 defaultMediaType = u02.UNKNOWN;
            k22 defaultOwner = k22.NONE;
            v02 omidSettings = new v02(defaultMediaType, defaultOwner, false, "", "");
            g1 showableImpressionType = g1.FORMAT_DEFAULT;
            ApiLevelHelper.initAdsConfig();
            JsonObject rtbNativeRequiredAssets = new JsonObject();
            ArrayList cacheHitUrls = new ArrayList<>();
            Bundle analyticsEventParameters = Bundle.EMPTY;
            mn2 safeBrowsing = new mn2();
            j92 preloadSortType = j92.FIFO;
            JsonObject recursiveRequestParameters = new JsonObject();
            ApiLevelHelper.initAdsConfig();
            JsonObject responseInfoExtrasOverride = new JsonObject();
            Iterator iterator = jsonObject.entrySet().iterator();
            // These initial values are what h1 receives when the key is absent: 0 for durations,
            // "" for strings, null for optional parsed objects, false for flags.
            long presentationErrorTimeout = 0L;
            long renderTimeout = 0L;
            long postClickLifecycleMonitoringDuration = 0L;
            String activeView = "";
            String adNetworkClassName = "";
            String adSourceName = "";
            String adSourceInstanceName = "";
            String adSourceInstanceId = "";
            String allocationId = "";
            String debugDialogString = "";
            String id = "";
            String requestId = "";
            String qData = "";
            String backendQueryId = "";
            String transactionId = "";
            String validFromTimestamp = "";
            String ruleLineExternalId = "";
            String watermark = "";
            double preloadSortValue = 0.0;
            q7 adEventValue = null;
            String contentUrl = null;
            t01 ad = null;
            String parallelKey = null;
            jk2 rewards = null;
            ow1 offlineAdConfig = null;
            e52 playPrewarmOptions = null;
            kv1 networkPingConfig = null;
            boolean allowPubOwnedAdView = false;
            boolean allowPubRenderedAttribution = false;
            boolean bufferClickUrlAsReadyToPing = false;
            boolean nativeRequiredAssetViewability = false;
            // -1 matches what parseOrientation returns for an unrecognized value.
            int orientation = -1;
            boolean closableAreaDisabled = false;
            boolean collapsible = false;
            boolean customCloseBlocked = false;
            boolean omidEnabled = false;
            boolean scrollAware = false;
            boolean renderSerially = false;
            boolean renderTestLabel = false;
            boolean analyticsLoggingEnabled = false;
            boolean testModeEnabled = false;
            boolean useThirdPartyContainerHeight = false;
            int requiredScreenHoldSec = 0;
            boolean adHasSlots = false;
            boolean flowControl = false;
            boolean adapterOnlyThirdPartyImpression = false;
            String adapterResponseInfoKey = "";
            String adSourceId = "";
            String bidResponse = "";
            boolean forceDisableHardwareAcceleration = false;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                if (key != null) {
                    // Shared by the three *_ms keys, whose integer values are converted to
                    // durations in milliseconds.
                    TimeUnitType milliseconds = TimeUnitType.MILLISECONDS;
                    // Recognised keys continue with the next entry; anything else is reported below.
                    switch (key.hashCode()) {
                        case -2138196627:
                            if (key.equals("ad_source_instance_name")) {
                                adSourceInstanceName = value.getAsString();
                                continue;
                            }
                            break;
                        case -1980587809:
                            if (key.equals("debug_signals")) {
                                debugSignals = value.getAsJsonObject();
                                continue;
                            }
                            break;
                        case -1965512151:
                            if (key.equals("omid_settings")) {
                                JsonObject settings = value.getAsJsonObject();
                                // media_type 0 gives DISPLAY, 1 gives VIDEO, and any other value
                                // or an absent key (read as -1) gives UNKNOWN.
                                int mediaTypeValue = ae1.a(settings, "media_type", -1);
                                u02 mediaType = mediaTypeValue != 0 ? mediaTypeValue != 1 ? u02.UNKNOWN : u02.VIDEO
                                        : u02.DISPLAY;
                                k22 owner;
                                // The owner follows from the media type through the generated
                                // switch map: the entry mapped to case 1 gives NONE, every other
                                // one gives JAVASCRIPT.
                                switch (isq.$SwitchMap$dramerex$u02[mediaType.ordinal()]) {
                                    case 1:
                                        owner = k22.NONE;
                                        break;
                                    default:
                                        owner = k22.JAVASCRIPT;
                                        break;
                                }
                                // When missing, the session service defaults to enabled and the
                                // partner name and HTML to empty strings.
                                boolean sessionServiceEnabled = ae1.a(settings,
                                        "javascript_session_service_enabled", true);
                                String partnerName = ae1.a(settings, "omid_partner_name", "");
                                String omidHtml = ae1.a(settings, "omid_html", "");
                                omidSettings = new v02(mediaType, owner, sessionServiceEnabled, partnerName, omidHtml);
                                continue;
                            }
                            break;
                        case -1964744830:
                            if (key.equals("offline_ad_config")) {
                                offlineAdConfig = ResponseParsing.parseOfflineAdConfig(value.getAsJsonObject());
                                continue;
                            }
                            break;
                        case -1882692970:
                            if (key.equals("swipeable_interstitial_ad_config")) {
                                JsonObject config = ae1.a(value);
                                // If ae1.a yields null for this value, requiredScreenHoldSec keeps
                                // its previous value, which is 0 unless set earlier.
                                if (config != null) {
                                    requiredScreenHoldSec = ae1.a(config, "required_screen_hold_sec", 0);
                                }
                                continue;
                            }
                            break;
                        case -1840512279:
                            if (key.equals("presentation_urls")) {
                                // Each element must be a JSON string; a non-string element throws
                                // from getAsString, which the outer catch turns into a null
                                // response. Parsed URIs keep the array's order.
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    // index can only go negative after the counter wraps past
                                    // Integer.MAX_VALUE; that case goes to throwIndexOverflow
                                    // instead of continuing.
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        presentationUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case -1828733410:
                            if (key.equals("network_ping_config")) {
                                // A config is built only when the value is an object that passes
                                // 讌() and holds an object "ping_strategy"; any other shape leaves
                                // networkPingConfig null.
                                if (value instanceof JsonObject && value.getAsJsonObject().讌()) {
                                    JsonElement strategy = value.getAsJsonObject().get("ping_strategy");
                                    // If "ping_strategy" is missing, this call throws
                                    // NullPointerException, which the outer catch turns into a
                                    // null response.
                                    strategy.getClass();
                                    if (strategy instanceof JsonObject) {
                                        JsonObject strategyObject = strategy.getAsJsonObject();
                                        // Defaults are one attempt, zero initial backoff and no
                                        // buffering after the last attempt; the multiplier comes
                                        // from ae1.c with no default given here.
                                        int maxAttempts = ae1.a(strategyObject, "max_attempts", 1);
                                        int initialBackoff = ae1.a(strategyObject, "initial_backoff_ms", 0);
                                        boolean bufferAfterMaxAttempts = ae1.a(strategyObject,
                                                "buffer_after_max_attempts", false);
                                        double backoffMultiplier = ae1.c(strategyObject, "backoff_multiplier");
                                        lv1 lv1Var = new lv1(maxAttempts, initialBackoff, bufferAfterMaxAttempts,
                                                backoffMultiplier);
                                        networkPingConfig = new kv1(lv1Var);
                                        continue;
                                    }
                                }
                                networkPingConfig = null;
                                continue;
                            }
                            break;
                        case -1812055556:
                            if (key.equals("play_prewarm_options")) {
                                JsonObject options = value.getAsJsonObject();
                                // Prewarming and skipping the offline notification flow both
                                // default to false, and the prefetch URL to "".
                                boolean enablePrewarming = ae1.a(options, "enable_prewarming", false);
                                String prefetchUrl = ae1.a(options, "prefetch_url", "");
                                boolean skipOfflineNotificationFlow = ae1.a(options,
                                        "skip_offline_notification_flow", false);
                                playPrewarmOptions = new e52(enablePrewarming, prefetchUrl, skipOfflineNotificationFlow);
                                continue;
                            }
                            break;
                        case -1785028569:
                            if (key.equals("parallel_key")) {
                                parallelKey = value.getAsString();
                                continue;
                            }
                            break;
                        case -1776946669:
                            if (key.equals("ad_source_name")) {
                                adSourceName = value.getAsString();
                                continue;
                            }
                            break;
                        case -1620552059:
                            if (key.equals("preload_sort_type")) {
                                // The integer is mapped by the companion's fromValue; any value it
                                // does not recognize is handled there, not here.
                                preloadSortType = PreloadSortTypeCompanion.fromValue(value.getAsInt());
                                continue;
                            }
                            break;
                        case -1620470467:
                            if (key.equals("backend_query_id")) {
                                backendQueryId = value.getAsString();
                                continue;
                            }
                            break;
                        case -1550155393:
                            if (key.equals("nofill_urls")) {
                                // Same string-to-Uri pattern as presentation_urls, filling the
                                // no-fill list.
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        noFillUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case -1440104884:
                            if (key.equals("is_custom_close_blocked")) {
                                customCloseBlocked = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case -1439500848:
                            if (key.equals("orientation")) {
                                List knownAdapters = h1.B0;
                                // Only exact "landscape" or "portrait" set an orientation; other
                                // strings store -1.
                                orientation = parseOrientation(value.getAsString());
                                continue;
                            }
                            break;
                        case -1428969291:
                            if (key.equals("enable_omid")) {
                                omidEnabled = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case -1406227629:
                            if (key.equals("buffer_click_url_as_ready_to_ping")) {
                                bufferClickUrlAsReadyToPing = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case -1403779768:
                            if (key.equals("showable_impression_type")) {
                                // This value can still be overridden after the loop by the
                                // third-party impression rule.
                                showableImpressionType = ShowableImpressionTypeCompanion.fromValue(value.getAsInt());
                                continue;
                            }
                            break;
                        case -1360811658:
                            if (key.equals("ad_sizes")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    // Each element must be an object; entries for which
                                    // parseAdSize returns null are dropped without failing the
                                    // parse.
                                    n1 parseAdSize = AppUtils.parseAdSize(((JsonElement) item).getAsJsonObject());
                                    if (parseAdSize != null) {
                                        adSizes.add(parseAdSize);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case -1306015996:
                            if (key.equals("adapters")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    // Adapter names are collected as they come and mapped later by
                                    // replaceAll once the data object is known.
                                    String adapter = ((JsonElement) item).getAsString();
                                    if (adapter != null) {
                                        adapters.add(adapter);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case -1303332046:
                            if (key.equals("test_mode_enabled")) {
                                testModeEnabled = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case -1289032093:
                            if (key.equals("extras")) {
                                extras = value.getAsJsonObject();
                                continue;
                            }
                            break;
                        case -1240082064:
                            if (key.equals("ad_event_value")) {
                                // A non-object value throws from getAsJsonObject and fails the
                                // whole parse.
                                adEventValue = AdsUtil.parseAdValueNumeric(value.getAsJsonObject());
                                continue;
                            }
                            break;
                        case -1234181075:
                            if (key.equals("allow_pub_rendered_attribution")) {
                                allowPubRenderedAttribution = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case -1168140544:
                            if (key.equals("presentation_error_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        presentationErrorUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case -1152230954:
                            if (key.equals("ad_type")) {
                                // Upper-casing with Locale.ROOT makes "native" match NATIVE the
                                // same way on every device locale.
                                adType = AdTypeCompanion.fromName(value.getAsString().toUpperCase(Locale.ROOT));
                                continue;
                            }
                            break;
                        case -1146534047:
                            if (key.equals("is_scroll_aware")) {
                                scrollAware = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case -1115838944:
                            if (key.equals("fill_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        fillUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case -1081936678:
                            if (key.equals("allocation_id")) {
                                allocationId = value.getAsString();
                                continue;
                            }
                            break;
                        case -1078050970:
                            if (key.equals("video_complete_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        videoCompleteUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case -1051269058:
                            if (key.equals("active_view")) {
                                // toString keeps the value's JSON text, so an object or array is
                                // stored serialized rather than failing as getAsString would.
                                activeView = value.toString();
                                continue;
                            }
                            break;
                        case -982608540:
                            if (key.equals("valid_from_timestamp")) {
                                validFromTimestamp = value.getAsString();
                                continue;
                            }
                            break;
                        case -972056451:
                            if (key.equals("ad_source_instance_id")) {
                                adSourceInstanceId = value.getAsString();
                                continue;
                            }
                            break;
                        case -776859333:
                            if (key.equals("click_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        clickUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case -544216775:
                            if (key.equals("safe_browsing")) {
                                // The key replaces the default mn2 created above with the parsed
                                // one.
                                safeBrowsing = ViewUtils.parseSafeBrowsing(value.getAsJsonObject());
                                continue;
                            }
                            break;
                        case -437057161:
                            if (key.equals("imp_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        impUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case -404433734:
                            if (key.equals("rtb_native_required_assets")) {
                                rtbNativeRequiredAssets = value.getAsJsonObject();
                                continue;
                            }
                            break;
                        case -404326515:
                            if (key.equals("render_timeout_ms")) {
                                ApiLevelHelper byteEncoder = AdsConfig.defaults;
                                // The integer is converted with toDuration in the milliseconds
                                // unit; an absent key leaves the timeout at 0.
                                renderTimeout = DeviceUtils.toDuration(value.getAsInt(), milliseconds);
                                continue;
                            }
                            break;
                        case -388807511:
                            if (key.equals("content_url")) {
                                contentUrl = value.getAsString();
                                continue;
                            }
                            break;
                        case -213449460:
                            if (key.equals("force_disable_hardware_acceleration")) {
                                forceDisableHardwareAcceleration = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case -213424028:
                            if (key.equals("watermark")) {
                                watermark = value.getAsString();
                                continue;
                            }
                            break;
                        case -180214626:
                            if (key.equals("native_required_asset_viewability")) {
                                nativeRequiredAssetViewability = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case 3107:
                            if (key.equals("ad")) {
                                // adHasSlots is true only when the parsed ad's c object exists and
                                // holds a non-empty "slots" array; otherwise it is false.
                                ad = ObjectUtils.parseAd(value.getAsJsonObject());
                                JsonObject adContent = ad.c;
                                JsonArray slots;
                                if (adContent != null && (slots = ae1.e(adContent, "slots")) != null
                                        && slots.size() > 0) {
                                    adHasSlots = true;
                                } else {
                                    adHasSlots = false;
                                }
                                continue;
                            }
                            break;
                        case 3355:
                            if (key.equals("id")) {
                                id = value.getAsString();
                                continue;
                            }
                            break;
                        case 3076010:
                            if (key.equals("data")) {
                                // Replaces the empty default object; the holder keeps this value
                                // reachable for AdapterNameMapper after the loop.
                                dataHolder.value = value.getAsJsonObject();
                                continue;
                            }
                            break;
                        case 37109963:
                            if (key.equals("request_id")) {
                                requestId = value.getAsString();
                                continue;
                            }
                            break;
                        case 63195984:
                            if (key.equals("render_test_label")) {
                                renderTestLabel = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case 107433883:
                            if (key.equals("qdata")) {
                                qData = value.getAsString();
                                continue;
                            }
                            break;
                        case 230323073:
                            if (key.equals("ad_load_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        adLoadUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case 418392395:
                            if (key.equals("is_closable_area_disabled")) {
                                closableAreaDisabled = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case 549176928:
                            if (key.equals("presentation_error_timeout_ms")) {
                                ApiLevelHelper byteEncoder2 = AdsConfig.defaults;
                                presentationErrorTimeout = DeviceUtils.toDuration(value.getAsInt(), milliseconds);
                                continue;
                            }
                            break;
                        case 597473788:
                            if (key.equals("debug_dialog_string")) {
                                debugDialogString = value.getAsString();
                                continue;
                            }
                            break;
                        case 639133141:
                            if (key.equals("response_info_extras_override")) {
                                // Falling back to a new empty object means h1 never receives null
                                // for this field, even when the override value cannot be read as
                                // an object.
                                responseInfoExtrasOverride = ae1.a(value);
                                if (responseInfoExtrasOverride == null) {
                                    responseInfoExtrasOverride = new JsonObject();
                                }
                                continue;
                            }
                            break;
                        case 754887508:
                            if (key.equals("container_sizes")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    // Same parsing as ad_sizes, but results go to the
                                    // container-size list.
                                    n1 parseAdSize2 = AppUtils.parseAdSize(((JsonElement) item).getAsJsonObject());
                                    if (parseAdSize2 != null) {
                                        containerSizes.add(parseAdSize2);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case 791122864:
                            if (key.equals("impression_type")) {
                                // Compared after the loop: THIRD_PARTY_SDK_CALLBACK here forces
                                // the showable impression type to match.
                                impressionType = ImpressionTypeCompanion.fromValue(value.getAsInt());
                                continue;
                            }
                            break;
                        case 805095541:
                            if (key.equals("analytics_event_name_to_parameters_map")) {
                                // The JSON object is converted by ae1.b; without the key the field
                                // stays Bundle.EMPTY.
                                analyticsEventParameters = ae1.b(value.getAsJsonObject());
                                continue;
                            }
                            break;
                        case 1010584092:
                            if (key.equals("transaction_id")) {
                                transactionId = value.getAsString();
                                continue;
                            }
                            break;
                        case 1100650276:
                            if (key.equals("rewards")) {
                                // The raw element is passed to parseReward unchanged; without the
                                // key rewards stays null.
                                rewards = AppUtils3.parseReward(value);
                                continue;
                            }
                            break;
                        case 1141602460:
                            if (key.equals("adapter_response_info_key")) {
                                adapterResponseInfoKey = value.getAsString();
                                continue;
                            }
                            break;
                        case 1186014765:
                            if (key.equals("cache_hit_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        cacheHitUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case 1303622534:
                            if (key.equals("preload_sort_value")) {
                                // Read as a double; pairs with preload_sort_type, which defaults
                                // to FIFO.
                                preloadSortValue = value.getAsDouble();
                                continue;
                            }
                            break;
                        case 1321720943:
                            if (key.equals("allow_pub_owned_ad_view")) {
                                allowPubOwnedAdView = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case 1364100807:
                            if (key.equals("recursive_request_parameters")) {
                                recursiveRequestParameters = value.getAsJsonObject();
                                continue;
                            }
                            break;
                        case 1422388341:
                            if (key.equals("is_collapsible")) {
                                collapsible = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case 1437255331:
                            if (key.equals("ad_source_id")) {
                                adSourceId = value.getAsString();
                                continue;
                            }
                            break;
                        case 1556932485:
                            if (key.equals("post_click_lifecycle_monitoring_duration_ms")) {
                                ApiLevelHelper byteEncoder3 = AdsConfig.defaults;
                                postClickLifecycleMonitoringDuration = DeviceUtils.toDuration(value.getAsInt(),
                                        milliseconds);
                                continue;
                            }
                            break;
                        case 1565514205:
                            if (key.equals("adapter_only_third_party_impression")) {
                                adapterOnlyThirdPartyImpression = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case 1637553475:
                            if (key.equals("bid_response")) {
                                bidResponse = value.getAsString();
                                continue;
                            }
                            break;
                        case 1638957285:
                            if (key.equals("video_start_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        videoStartUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case 1686319423:
                            if (key.equals("ad_network_class_name")) {
                                adNetworkClassName = value.getAsString();
                                continue;
                            }
                            break;
                        case 1688341040:
                            if (key.equals("video_reward_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        videoRewardUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case 1799285870:
                            if (key.equals("use_third_party_container_height")) {
                                useThirdPartyContainerHeight = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case 1839650832:
                            if (key.equals("renderers")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    // A renderer name is added only when getAsString returns
                                    // non-null; a non-string element throws and fails the parse.
                                    String renderer = ((JsonElement) item).getAsString();
                                    if (renderer != null) {
                                        renderers.add(renderer);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case 1875425491:
                            if (key.equals("is_analytics_logging_enabled")) {
                                analyticsLoggingEnabled = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case 2068142375:
                            if (key.equals("rule_line_external_id")) {
                                ruleLineExternalId = value.getAsString();
                                continue;
                            }
                            break;
                        case 2072888499:
                            if (key.equals("manual_tracking_urls")) {
                                Iterator items = value.getAsJsonArray().iterator();
                                int index = 0;
                                while (items.hasNext()) {
                                    Object item = items.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        throwIndexOverflow();
                                        throw null;
                                    }
                                    Uri uri = Uri.parse(((JsonElement) item).getAsString());
                                    if (uri != null) {
                                        manualTrackingUrls.add(uri);
                                    }
                                    index = nextIndex;
                                }
                                continue;
                            }
                            break;
                        case 2075506442:
                            if (key.equals("render_serially")) {
                                renderSerially = value.getAsBoolean();
                                continue;
                            }
                            break;
                        case 2117205836:
                            if (key.equals("flow_control")) {
                                flowControl = value.getAsBoolean();
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                }
                Splitter splitter = gq0.a;
                // Reached for null keys, keys outside the switch, and hash-matched keys that fail
                // equals; the key is wrapped in a1 and reported, and the loop continues.
                gq0.a(new a1(key));
            }
            // A THIRD_PARTY_SDK_CALLBACK impression type, or a NATIVE ad with
            // adapter_only_third_party_impression, forces the showable type to
            // THIRD_PARTY_SDK_CALLBACK whatever showable_impression_type said.
            if (impressionType == d1.THIRD_PARTY_SDK_CALLBACK || (adType == w6.NATIVE && adapterOnlyThirdPartyImpression)) {
                showableImpressionType = g1.THIRD_PARTY_SDK_CALLBACK;
            }
            // Mapping runs after the loop so it uses the final data object, regardless of key
            // order in the response.
            adapters.replaceAll(new AdapterNameMapper(dataHolder));
            // The caller's version is passed through unchanged; the last argument is always 0
            // here.
            return new h1(activeView, adapters, (JsonObject) dataHolder.value, adapterResponseInfoKey, adLoadUrls,
                    adNetworkClassName, adSizes, adSourceName, adSourceId, adSourceInstanceName, adSourceInstanceId,
                    adType, adEventValue, allocationId, allowPubOwnedAdView, allowPubRenderedAttribution,
                    analyticsEventParameters, bidResponse, bufferClickUrlAsReadyToPing, cacheHitUrls,
                    nativeRequiredAssetViewability, clickUrls, version, contentUrl, containerSizes, debugDialogString,
                    debugSignals, extras, fillUrls, forceDisableHardwareAcceleration, id, impressionType, impUrls, ad,
                    requestId, orientation, closableAreaDisabled, collapsible, customCloseBlocked, omidEnabled,
                    scrollAware, manualTrackingUrls, noFillUrls, omidSettings, parallelKey, presentationUrls,
                    presentationErrorTimeout, presentationErrorUrls, qData, recursiveRequestParameters, renderers,
                    renderSerially, renderTestLabel, renderTimeout, backendQueryId, videoRewardUrls, transactionId,
                    validFromTimestamp, videoCompleteUrls, videoStartUrls, rewards, rtbNativeRequiredAssets,
                    ruleLineExternalId, safeBrowsing, analyticsLoggingEnabled, showableImpressionType, testModeEnabled,
                    useThirdPartyContainerHeight, watermark, offlineAdConfig, requiredScreenHoldSec, playPrewarmOptions,
                    networkPingConfig, preloadSortValue, preloadSortType, adHasSlots, flowControl,
                    postClickLifecycleMonitoringDuration, responseInfoExtrasOverride, 0);
        } catch (Exception e) {
            // The exception message, or the class name when the message is null, is appended to
            // the error log's message list before returning null.
            List list = ResponseParsing.errorLog(e).messages;
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getName();
            }
            list.add(message);
            return null;
        }
    }

    /**
     * Checks a JSON value against fg1Var using the first mode whose flag is set, in order B
     * (regex), x (boolean), A (numeric), v (array with nested rule). A rule with none of these set
     * matches anything; a value that cannot be read for the chosen mode does not match.
     */
    public static boolean matchesRule(JsonElement jsonElement, fg1 fg1Var) {
        if (fg1Var.B()) {
            String pattern = fg1Var.u();
            jsonElement.getClass();
            boolean isPrimitive = jsonElement instanceof JsonPrimitive;
            // Regex input is the raw string for strings, "1" or "0" for booleans, and JSON text
            // otherwise, so the number 5 is tested as "5". matches() needs the whole text to fit:
            // pattern "ab.*" accepts "abc" but not "xabc".
            String text = isPrimitive && jsonElement.getAsJsonPrimitive().value instanceof String ? jsonElement.getAsString()
                    : isPrimitive && jsonElement.getAsJsonPrimitive().value instanceof Boolean ? jsonElement.getAsBoolean() ? "1" : "0"
                    : jsonElement.toString();
            return Pattern.compile(pattern).matcher(text).matches();
        } else if (fg1Var.x()) {
            // A null result means the value is not readable as a boolean; control falls through to
            // the final false.
            Boolean matchesBoolean = matchesBoolean(jsonElement, fg1Var.p());
            if (matchesBoolean != null) {
                return matchesBoolean.booleanValue();
            }
        } else if (fg1Var.A()) {
            jsonElement.getClass();
            boolean isPrimitive = jsonElement instanceof JsonPrimitive;
            // Numbers compare directly, booleans as 1.0 or 0.0, and strings (or other JSON text)
            // only if they parse after lower-casing; anything unparseable ends in false.
            if (isPrimitive && jsonElement.getAsJsonPrimitive().value instanceof Number) {
                return matchesNumber(fg1Var, jsonElement.getAsNumber().doubleValue());
            }
            if (isPrimitive && jsonElement.getAsJsonPrimitive().value instanceof Boolean) {
                return matchesNumber(fg1Var, jsonElement.getAsBoolean() ? 1.0d : 0.0d);
            }
            Double parsed = NumberParsing.toDoubleOrNull((isPrimitive && jsonElement.getAsJsonPrimitive().value instanceof String
                    ? jsonElement.getAsString() : jsonElement.toString()).toLowerCase(Locale.ROOT));
            if (parsed != null) {
                return matchesNumber(fg1Var, parsed.doubleValue());
            }
        } else if (!fg1Var.v()) {
            return true;
        } else {
            // The nested rule o is applied to the elements; a value that is not an array does not
            // match.
            fg1 o = fg1Var.o();
            jsonElement.getClass();
            if (jsonElement instanceof JsonArray) {
                JsonArray array = jsonElement.getAsJsonArray();
                // An empty array gives false, either here or because the loop finds no element.
                if ((Object) array instanceof Collection && ((Collection) (Object) array).isEmpty()) {
                    return false;
                }
                ArrayList arrayList = array.elements;
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    JsonElement jsonElement2 = (JsonElement) arrayList.get(index);
                    index++;
                    // With no path on the nested rule each element is tested itself; with a path,
                    // only object elements are tried, and the resolved value is tested. The first
                    // match returns true.
                    if (o.t().isEmpty()) {
                        if (matchesRule(jsonElement2, o)) {
                            return true;
                        }
                    } else {
                        jsonElement2.getClass();
                        if (jsonElement2 instanceof JsonObject) {
                            JsonObject itemObject = jsonElement2.getAsJsonObject();
                            JsonElement jsonElement3;
                            boolean matched;
                            if (!o.t().isEmpty() && (jsonElement3 = resolvePath(itemObject, o.t())) != null) {
                                matched = matchesRule(jsonElement3, o);
                            } else {
                                matched = false;
                            }
                            if (matched) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Compares the value, read as a boolean, with z, and returns null when it cannot be read that
     * way. Numbers count as true only when their long value is above 0, so -1 and 0.9 are both
     * false. Strings match "1", "t", "true" or "0", "f", "false" after lower-casing, so "TRUE"
     * equals true.
     */
    public static Boolean matchesBoolean(JsonElement jsonElement, boolean z) {
        jsonElement.getClass();
        boolean isPrimitive = jsonElement instanceof JsonPrimitive;
        if (isPrimitive && jsonElement.getAsJsonPrimitive().value instanceof Boolean) {
            return Boolean.valueOf(jsonElement.getAsBoolean() == z);
        } else if (isPrimitive && jsonElement.getAsJsonPrimitive().value instanceof Number) {
            if (z == (jsonElement.getAsJsonPrimitive().getAsNumber().longValue() > 0L)) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } else {
            // Non-string values use their JSON text, so an array or object never matches the lists
            // and yields null.
            String lowerCase = (isPrimitive && jsonElement.getAsJsonPrimitive().value instanceof String
                    ? jsonElement.getAsString() : jsonElement.toString()).toLowerCase(Locale.ROOT);
            boolean parsed;
            if (listOf("1", "t", "true").contains(lowerCase)) {
                parsed = true;
            } else {
                if (!listOf("0", "f", "false").contains(lowerCase)) {
                    return null;
                }
                parsed = false;
            }
            return Boolean.valueOf(z == parsed);
        }
    }

    /**
     * y tests greater-than and z less-than, each inclusive when r() is set; w tests whether the
     * long-truncated values share a set bit with a positive result; otherwise the test is exact
     * equality. For w, 6 and 3 give 6 & 3 = 2, true, while 4 and 3 give 0, false.
     */
    public static boolean matchesNumber(fg1 fg1Var, double d) {
        boolean r = fg1Var.r();
        double s = fg1Var.s();
        if (fg1Var.y()) {
            if (r) {
                return d >= s;
            }
            return d > s;
        } else if (fg1Var.z()) {
            if (r) {
                return d <= s;
            }
            return d < s;
        } else if (fg1Var.w()) {
            // Both sides are truncated to long first, so 6.9 is treated as 6, and a negative AND
            // result counts as no match.
            return (((long) d) & ((long) s)) > 0;
        } else {
            // Exact double comparison: 0.1 + 0.2 does not equal 0.3 here.
            return s == d;
        }
    }

    public static GrowableList createBuffer() {
        // Starts with an initial capacity of 10.
        return new GrowableList(10);
    }

    /**
     * Calls checkMutable, then marks the list read-only. A non-empty list is returned as is; an
     * empty one is swapped for the shared GrowableList.EMPTY, so callers must use the returned
     * reference.
     */
    public static GrowableList build(GrowableList list) {
        list.checkMutable();
        list.readOnly = true;
        if (list.length > 0) {
            return list;
        }
        return GrowableList.EMPTY;
    }

    // Flattens objects and arrays into separator-joined text, dropping parts longer than the configured limit.
    public static String flattenToString(JsonElement element, oy0 options) {
        // Objects become key + v() + value parts joined by u(); arrays join their flattened
        // elements with o(). Strings are returned raw, booleans as "1" or "0", and other values as
        // JSON text. For {"a":1,"b":"x"} with v() "=" and u() "&", the result is "a=1&b=x".
        CharSequence sequence = "";
        if (element instanceof JsonObject) {
            JsonObject object = element.getAsJsonObject();
            // When G() is set, x() is passed as the join limit; otherwise -1 is passed.
            int limit = options.G() ? options.x() : -1;
            Iterable keys = object.members.keySet();
            ArrayList parts = new ArrayList<>();
            for (String key : (Iterable<String>) keys) {
                String valueText = flattenToString(object.get(key), options);
                String part;
                // When r() is positive, any part whose value text exceeds r() characters is left
                // out entirely, so no separator is emitted for it; zero or less disables the
                // filter.
                if (options.r() > 0 && valueText.length() > options.r()) {
                    part = null;
                } else {
                    part = StringJoining.join(key, options.v(), valueText);
                }
                if (part != null) {
                    parts.add(part);
                }
            }
            String joined = CollectionJoining.joinToString(parts, options.u(), null, null, limit, null, 38);
            // Trailing characters equal to the first character of o() are cut from the end:
            // "a,b,," with o() "," gives "a,b". If every character matches, the result stays "".
            int end = joined.length() - 1;
            if (end >= 0) {
                while (true) {
                    int previous = end - 1;
                    if (joined.charAt(end) != options.o().charAt(0)) {
                        end++;
                        sequence = joined.subSequence(0, end);
                        break;
                    }
                    if (previous < 0) {
                        break;
                    }
                    end = previous;
                }
            }
            return sequence.toString();
        }
        if (element instanceof JsonArray) {
            JsonArray array = element.getAsJsonArray();
            int limit = options.G() ? options.x() : -1;
            ArrayList parts = new ArrayList<>();
            ArrayList elements = array.elements;
            int size = elements.size();
            int index = 0;
            while (index < size) {
                Object item = elements.get(index);
                index++;
                String part = flattenToString((JsonElement) item, options);
                // The length limit applies to each flattened element, so an element dropped here
                // contributes nothing, not even an empty slot.
                if (options.r() > 0 && part.length() > options.r()) {
                    part = null;
                }
                if (part != null) {
                    parts.add(part);
                }
            }
            String joined = CollectionJoining.joinToString(parts, options.o(), null, null, limit, null, 38);
            int end = joined.length() - 1;
            if (end >= 0) {
                while (true) {
                    int previous = end - 1;
                    if (joined.charAt(end) != options.o().charAt(0)) {
                        end++;
                        sequence = joined.subSequence(0, end);
                        break;
                    }
                    if (previous < 0) {
                        break;
                    }
                    end = previous;
                }
            }
            return sequence.toString();
        }
        // A JSON null is not a JsonPrimitive and falls through to toString.
        boolean isPrimitive = element instanceof JsonPrimitive;
        if (isPrimitive && element.getAsJsonPrimitive().value instanceof String) {
            return element.getAsString();
        }
        if (isPrimitive && element.getAsJsonPrimitive().value instanceof Boolean) {
            if (element.getAsJsonPrimitive().getAsBoolean()) {
                return "1";
            }
            return "0";
        }
        return element.toString();
    }

    // Maps 0-61 to 0-9, A-Z and a-z; 62 maps to '{' and anything above to '}'.
    public static char toDigitChar(int i) {
        // Worked values: 5 gives 5 + 48 = '5', 12 gives 12 + 55 = 'C', 40 gives 40 + 61 = 'e'.
        // Negative input takes the first branch, so -1 gives '/'.
        int code;
        if (i < 10) {
            code = i + 48;
        } else if (i < 36) {
            code = i + 55;
        } else {
            if (i >= 62) {
                if (i == 62) {
                    return '{';
                }
                return '}';
            }
            code = i + 61;
        }
        return (char) code;
    }

    /**
     * Appends the parameter only for a non-null, non-empty value; null and "" leave the builder
     * unchanged, while " " is appended.
     */
    public static final void appendIfNotEmpty(Uri.Builder builder, String name, String value) {
        if (value != null && (value.length() > 0 ? value : null) != null) {
            builder.appendQueryParameter(name, value);
        }
    }

    /**
     * An empty list becomes the shared ContextDefaults.EMPTY and a one-element list a
     * singletonList of that element; larger lists are returned as the same instance, so later
     * changes to them remain visible.
     */
    public static final List optimizeReadOnlyList(List list) {
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            }
            return Collections.singletonList(list.get(0));
        }
        return ContextDefaults.EMPTY;
    }

    /**
     * The only abstract member; each concrete subclass decides what to do with a Payload, while
     * every other member is static and needs no instance.
     */
    public abstract void handle(Payload payload);

}
