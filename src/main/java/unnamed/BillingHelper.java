/*
 * A multi-role holder whose behaviour depends on kind and on what its two untyped fields, store
 * and value, hold. Each constructor sets kind and fills those fields for one role. Kind 10 sends
 * billing log events through an EventSink, with value holding the current configuration. Kind 5
 * holds names together with Options of their JSON-quoted forms, and kind 6 behaves as a pair of
 * strings. Other methods cast the fields to BillingManager, PurchaseManager, Preference,
 * SavedStateHandle, ad types or a lock object, so each method works only on an instance built for
 * its role and throws ClassCastException otherwise.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import android.content.Context;
import android.content.pm.Signature;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.lifecycle.SavedStateHandle;
import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.WeakLicWndListener;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzfq;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziw;
import com.google.android.gms.internal.play_billing.zzja;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjr;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzkf;
import com.google.android.gms.internal.play_billing.zzkh;
import com.google.android.gms.internal.play_billing.zzkn;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.cert.Certificate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import kotlin.reflect.KProperty;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public final class BillingHelper implements ResultListener, AdOwner, StartupConstants {
    /**
     * volatile is what makes the double-checked locking in getInstance work: another thread sees
     * the instance only after it is fully constructed.
     */
    public static volatile BillingHelper instance;
    /**
     * Only the constructor(int), equals, hashCode and toString branch on kind; the other methods
     * assume the matching role without checking it.
     */
    public final int kind;
    /**
     * Depending on the role, this holds an EventSink, a BillingManager, a PurchaseManager, a
     * Preference, a RewardedAdLoader, an Options, a lock object or a String.
     */
    public Object store;
    /**
     * Depending on the role, this holds the logging configuration, a LicWnd, a Toast, an
     * AdFragmentBase, the names array, a SavedStateHandle, a String or the cached signature bytes.
     */
    public Object value;
    /**
     * getSignatureBytes caches and returns this same array instance when no signature is found, so
     * every such caller shares it.
     */
    public static final byte[] emptyBytes = new byte[]{0, 0, 0, 0};

    /**
     * Kind 10 logging instance; configuration becomes value and is replaced by the log methods
     * that take an int.
     */
    public BillingHelper(Context context, zzjr configuration) {
        this.kind = 10;
        EventSink eventSink = new EventSink();
        try {
            TransportRuntime.initialize(context);
            eventSink.target = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                    .getTransport("PLAY_BILLING_LIBRARY", zzkh.class, Encoding.of("proto"), new TransformFunction(22));
        } catch (Throwable th) {
            // A failure while initializing the transport does not abort construction; the sink is
            // marked closed instead, and its target stays unset.
            eventSink.closed = true;
        }
        this.store = eventSink;
        this.value = configuration;
    }

    public static BillingHelper getInstance() {
        if (instance == null) {
            synchronized (BillingHelper.class) {
                if (instance == null) {
                    // The constructor(int) with kind 0 takes the default branch, so the singleton
                    // gets a fresh Object as store, which getSignatureBytes uses as its lock.
                    instance = new BillingHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * Builds kind 5, holding a copy of the names and an Options of their encoded forms in the same
     * order. Characters below 0x80 are replaced only when JsonReader2.escapeChars has an entry for them.
     * U+2028 and U+2029 are always escaped, and everything else is copied as is.
     */
    public static BillingHelper optionsOf(String... names) {
        try {
            ByteString[] strings = new ByteString[names.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String[] replacements = JsonReader2.escapeChars;
                // write the name as a quoted, escaped JSON string
                buffer.writeByte(34);
                int length = name.length();
                int last = 0;
                for (int j = 0; j < length; j++) {
                    char c = name.charAt(j);
                    String replacement;
                    if (c < '\u0080') {
                        replacement = replacements[c];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (c == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (c != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    // Characters that need no escaping are not written one by one; the unescaped
                    // run since last is flushed just before each replacement.
                    if (last < j) {
                        buffer.writeUtf8(name, last, j);
                    }
                    buffer.writeUtf8(replacement);
                    // Moving last past j keeps the replaced character from being copied again by a
                    // later flush.
                    last = j + 1;
                }
                // Flushes the trailing run that follows the last replaced character.
                if (last < length) {
                    buffer.writeUtf8(name, last, length);
                }
                buffer.writeByte(34);
                // drop the leading quote
                buffer.readByte();
                // Reading all the remaining bytes empties the buffer, so each name starts from an
                // empty buffer.
                strings[i] = buffer.readByteString(buffer.size());
            }
            // The names array is cloned, so later changes to the caller's array do not affect this
            // instance. value gets the names and store gets the Options, and the boolean argument
            // is not used.
            return new BillingHelper(5, names.clone(), Options.Companion.of(strings), false);
        } catch (IOException e) {
            // Buffer operations declare IOException; null is returned only if propagate itself
            // returns.
            ErrorHelper.propagate(e);
            return null;
        }
    }

    public static BillingHelper of(String... names) {
        return optionsOf(names);
    }

    public static BillingHelper ofStrings(String... names) {
        return optionsOf(names);
    }

    @Override
    public void onResult(BillingResult billingResult, List list) {
        // In this role store is the BillingManager and value is the LicWnd that started the
        // purchase.
        BillingManager billingManager = (BillingManager) this.store;
        if (AdsUtil.isSuccess(billingResult)) {
            ProductDetails details = null;
            // Picks the first product whose id is exactly "level1", and the loop stops there.
            for (Object element : list) {
                ProductDetails candidate = (ProductDetails) element;
                if (candidate.getProductId().equals("level1")) {
                    details = candidate;
                    break;
                }
            }
            if (details == null) {
                // When no product matches, a result with code 4 and that message is built, logged
                // and passed to the purchase listener.
                BillingResult result = AdsUtil.createResult(billingManager.context, 4, "no prod details for level1");
                billingManager.logBillingResult(result, 2);
                billingManager.purchaseListener.handleResult(result, null);
                return;
            }
            // Details and product type are cached under "level1" before the task is posted.
            billingManager.detailsCache.put("level1", details);
            billingManager.purchasesBySignature.put("level1", details.getProductType());
            LicWnd licWnd = (LicWnd) this.value;
            // A WeakReference lets the window be garbage-collected while the posted purchase task
            // is still waiting.
            WeakReference weakReference = new WeakReference<>(licWnd);
            billingManager.postTask(new PurchaseFlowTask(billingManager, weakReference, details, 0));
            return;
        }
        // A failed query result is passed on to the purchase listener unchanged, without details.
        billingManager.purchaseListener.handleResult(billingResult, null);
    }

    /**
     * Logs the event with the configuration currently held in value. Any failure is swallowed and
     * only noted under the BillingLogger tag.
     */
    public void logEvent(zziw event) {
        try {
            dispatchEvent(event, (zzjr) this.value);
        } catch (Throwable unused) {
            zzc.zzo("BillingLogger", "");
        }
    }

    public void dispatchEvent(zziw event, zzjr configuration) {
        // A null event is dropped silently, with no log call.
        if (event == null) {
            return;
        }
        try {
            zzkf builder = zzkh.zza();
            builder.zzd(configuration);
            builder.zza(event);
            ((EventSink) this.store).sendEvent((zzkh) builder.zzi());
        } catch (Throwable th) {
            zzc.zzo("BillingLogger", "");
        }
    }

    /**
     * The configuration rebuilt with i is stored back into value, so later events also carry i.
     * The j override goes only into this event's copy and is skipped when j is 0.
     */
    public void logPurchaseEvent(zziw event, int i, long j) {
        try {
            zzjp elvis = (zzjp) ((zzjr) this.value).zzq();
            elvis.zzc(i);
            zzjr config = (zzjr) elvis.zzi();
            this.value = config;
            if (j != 0L) {
                zzjp zzfqVar = (zzjp) config.zzq();
                zzfqVar.zze(j);
                config = (zzjr) zzfqVar.zzi();
            }
            dispatchEvent(event, config);
        } catch (Throwable th) {
            zzc.zzo("BillingLogger", "");
        }
    }

    public void sendSettings(zzja settings, zzjr configuration) {
        if (settings == null) {
            return;
        }
        try {
            zzkf builder = zzkh.zza();
            builder.zzd(configuration);
            builder.zzb(settings);
            ((EventSink) this.store).sendEvent((zzkh) builder.zzi());
        } catch (Throwable th) {
            zzc.zzo("BillingLogger", "");
        }
    }

    public void logSetup(zzkn setupEvent) {
        try {
            EventSink eventSink = (EventSink) this.store;
            zzkf builder = zzkh.zza();
            builder.zzd((zzjr) this.value);
            builder.zze(setupEvent);
            eventSink.sendEvent((zzkh) builder.zzi());
        } catch (Throwable th) {
            zzc.zzo("BillingLogger", "");
        }
    }

    /**
     * Like logPurchaseEvent, but it also rebuilds the event with flag z set on its nested message.
     */
    public void logWithFlags(zziw event, int i, long j, boolean z) {
        zziw updatedEvent;
        zzjr configuration;
        try {
            zzjp basePrimary = (zzjp) ((zzjr) this.value).zzq();
            basePrimary.zzc(i);
            // value is updated before the event is rebuilt, so a failure at the next steps returns
            // early without sending anything, yet the new i stays in effect.
            this.value = (zzjr) basePrimary.zzi();
            zziu basePrimary2 = (zziu) event.zzq();
            zzjz basePrimary3 = (zzjz) event.zze().zzq();
            basePrimary3.zza(z);
            basePrimary2.zzd(basePrimary3);
            updatedEvent = (zziw) basePrimary2.zzi();
        } catch (Throwable th) {
            zzc.zzo("BillingLogger", "");
            return;
        }
        configuration = (zzjr) this.value;
        try {
            if (j != 0) {
                zzjp basePrimary4 = (zzjp) configuration.zzq();
                basePrimary4.zze(j);
                configuration = (zzjr) basePrimary4.zzi();
            }
            dispatchEvent(updatedEvent, configuration);
        } catch (Throwable th2) {
            zzc.zzo("BillingLogger", "");
        }
    }

    /**
     * Same as logWithFlags, except that the stored configuration is left unchanged.
     */
    public void logEventWithFlag(zziw event, long j, boolean z) {
        zziw updatedEvent;
        zzjr configuration;
        try {
            zziu basePrimary = (zziu) event.zzq();
            zzjz basePrimary2 = (zzjz) event.zze().zzq();
            basePrimary2.zza(z);
            basePrimary.zzd(basePrimary2);
            updatedEvent = (zziw) basePrimary.zzi();
        } catch (Throwable th) {
            zzc.zzo("BillingLogger", "");
            return;
        }
        configuration = (zzjr) this.value;
        try {
            if (j != 0) {
                zzjp basePrimary3 = (zzjp) configuration.zzq();
                basePrimary3.zze(j);
                configuration = (zzjr) basePrimary3.zzi();
            }
            dispatchEvent(updatedEvent, configuration);
        } catch (Throwable th2) {
            zzc.zzo("BillingLogger", "");
        }
    }

    /**
     * Here store is the key and value a SavedStateHandle: the value saved under the key.
     */
    public Object getSavedValue(Object thisRef, KProperty property) {
        // thisRef and property are ignored; the lookup uses only the stored key.
        return ((SavedStateHandle) this.value).get((String) this.store);
    }

    /**
     * Kind 6 leaves both fields null. Every other kind gets a new Object as store, which serves as
     * the lock in getSignatureBytes.
     */
    public BillingHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                break;
            default:
                this.store = new Object();
                break;
        }
    }

    /**
     * Here the first argument goes into store. The four-argument constructor puts its first object
     * argument into value instead.
     */
    public BillingHelper(int kind, Object first, Object second) {
        this.kind = kind;
        this.store = first;
        this.value = second;
    }

    /**
     * marker is not used; only the argument order differs from the three-argument constructor.
     */
    public BillingHelper(int kind, Object value, Object store, boolean marker) {
        this.kind = kind;
        this.value = value;
        this.store = store;
    }

    /**
     * Kind 1 keeps the host only through a WeakReference and gives OwnerCallback this instance.
     */
    public BillingHelper(HostComponent host) {
        this.kind = 1;
        this.value = new WeakReference<>(host);
        this.store = new OwnerCallback(0, this);
    }

    /**
     * Kind 8 pairs the loader with the fragment that receives the ad callbacks; context is not
     * stored.
     */
    public BillingHelper(RewardedAdLoader loader, AdFragmentBase adFragment, Context context) {
        this.kind = 8;
        this.store = loader;
        this.value = adFragment;
    }

    @Override
    public boolean equals(Object o) {
        switch (kind) {
            case 6: {
                // A kind 6 instance compares equal to an androidx Pair whose first equals value
                // and whose second equals store, with null matching only null.
                if (!(o instanceof Pair)) return false;
                Pair pair = (Pair) o;
                Object o1 = pair.first;
                String f = (String) this.value;
                if (o1 == f || (o1 != null && o1.equals(f))) {
                    Object o2 = pair.second;
                    String s = (String) this.store;
                    if (o2 == s || (o2 != null && o2.equals(s))) return true;
                }
                return false;
            }
            default:
                return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        switch (kind) {
            case 6: {
                String first = (String) this.value;
                int hash0 = first == null ? 0 : first.hashCode();
                String second = (String) this.store;
                // XOR of the two hashes, with null counting as 0, so a kind 6 instance's hash
                // depends only on its two strings.
                return hash0 ^ (second == null ? 0 : second.hashCode());
            }
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 6:
                // For example, value "a" and store "b" give "Pair{a b}".
                return "Pair{" + ((String) this.value) + " " + ((String) this.store) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Lazily computes the app-signing bytes and caches them in value under the store lock, so it
     * needs an instance whose store is non-null. A found-nothing result is cached as well and is
     * not retried.
     */
    public byte[] getSignatureBytes(Context context) {
        if ((byte[]) this.value == null) {
            synchronized (this.store) {
                if ((byte[]) this.value == null) {
                    // API 24 and above read the signature through PackageInfoUtils; a null
                    // signature yields the shared empty array.
                    if (DeviceInfo.getApiLevel(context) >= 24) {
                        Signature signature = PackageInfoUtils.getAppSignature(context);
                        byte[] signatureBytes;
                        if (signature == null) {
                            signatureBytes = emptyBytes;
                        } else {
                            signatureBytes = signature.toByteArray();
                        }
                        this.value = signatureBytes;
                        return signatureBytes;
                    }
                    // older platforms: read the certificate of a signed entry in the APK
                    byte[] localBytes = emptyBytes;
                    JarFile jarFile = null;
                    try {
                        // The entry name is decoded at run time; if decoding gives null, no jar is
                        // opened and the empty array is kept.
                        String entryName = Base64Codec.decode("AgsWBgYPDS4AGgwlAAEARx4EDw", "Certificate");
                        if (entryName != null) {
                            jarFile = new JarFile(context.getPackageCodePath());
                            JarEntry jarEntry = jarFile.getJarEntry(entryName);
                            if (jarEntry != null) {
                                Certificate[] certificates = null;
                                byte[] buffer = new byte[2048];
                                InputStream inputStream = null;
                                try {
                                    inputStream = new BufferedInputStream(jarFile.getInputStream(jarEntry), 2048);
                                    // the entry must be read fully before its certificates are known
                                    while (inputStream.read(buffer, 0, 2048) != -1) {
                                    }
                                    // JarFile reports an entry's certificates only after its data
                                    // has been read to the end, which is why the loop above drains
                                    // the stream.
                                    certificates = jarEntry.getCertificates();
                                } catch (Throwable th) {
                                    certificates = null;
                                } finally {
                                    if (inputStream != null) {
                                        AndroidUtils.closeQuietly(inputStream);
                                    }
                                }
                                // Only an entry signed by exactly one certificate is used; zero or
                                // several certificates leave the empty array.
                                if (certificates != null && certificates.length == 1) {
                                    Certificate certificate = certificates[0];
                                    if (certificate != null) {
                                        localBytes = certificate.getEncoded();
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // keep the bytes found so far
                    } finally {
                        if (jarFile != null) {
                            AndroidUtils.closeQuietly(jarFile);
                        }
                    }
                    this.value = localBytes;
                }
            }
        }
        return (byte[]) this.value;
    }

    /**
     * Cancels the pending toast, refreshes the preference's summary and hides
     * it when no privacy options are required.
     */
    public void updatePreference(boolean isVisible) {
        // In this role store is the Preference and value is a Toast that may be null.
        Preference preference = (Preference) this.store;
        Toast toast = (Toast) this.value;
        if (null != toast) {
            toast.cancel();
        }
        ProtectionSummary.updateSummary(preference);
        // This method can only hide the preference; it never makes it visible again.
        if (!ConsentHelper.isPrivacyOptionsRequired()) {
            preference.setVisible(false);
        }
    }

    public void handleResult(BillingResult billingResult, List list) {
        boolean isSuccess = AdsUtil.isSuccess(billingResult);
        // In this role store is the PurchaseManager.
        PurchaseManager purchaseManager = (PurchaseManager) this.store;
        if (isSuccess) {
            // On success, purchases are queried, and this instance, the result and the list travel
            // on in a kind 4 CallbackHolder.
            purchaseManager.queryPurchases(new CallbackHolder(this, billingResult, list, 4));
            return;
        }
        WeakLicWndListener listener = purchaseManager.wndSettings;
        if (listener != null) {
            listener.onLicenseResult(billingResult, null);
            // Clearing the listener after notifying it means a failure reaches the window at most
            // once.
            purchaseManager.wndSettings = null;
        }
    }

    @Override
    public void showAds(final boolean isLicensed) {
        // In this role value is the fragment and store is the loader.
        AdFragmentBase adFragment = (AdFragmentBase) this.value;
        RewardedAdLoader loader = (RewardedAdLoader) this.store;

        if (!isLicensed) {
            // An unlicensed call only resumes the fragment; the loader and its callback are not
            // touched.
            adFragment.onResume2();
            return;
        }
        loader.callback = adFragment;

        // an ad loaded less than an hour ago is reused
        if (loader.rewardedAd != null) {
            final long now = System.currentTimeMillis();
            String rewardKey = loader.getRewardKey();
            // Example: with a stored time of 1,000,000 ms and now 4,000,000 ms, 4,000,000 is not
            // above 4,600,000, so the ad is reused. A missing key reads as 0, so the check fails
            // and a new ad is loaded.
            if (now <= loader.getPrefs().getLong("_lalt".concat(rewardKey), 0L) + 3600000L) {
                loader.callback.onDestroy2();
                loader.callback.onStop2();
                return;
            }
        }

        loader.rewardedAd = null;
        try {
            // Any exception from starting the load is reported to the callback through onResume2.
            RewardedAdLoader.loadAd(loader, loader.adUnitId);
        } catch (Throwable t) {
            loader.callback.onResume2();
        }
    }

}
