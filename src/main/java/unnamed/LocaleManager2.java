/*
 * One class covers several roles chosen by kind, all sharing the value slot: a logger front end, a
 * main-looper handler holder, a list holder and a locale holder. Its static helpers read and
 * change the app's locale. applyLocale parses a tag with splitLocaleTag and compares it with the
 * context's locale from getLocaleFromConfiguration. If the two differ, it sets the JVM default and
 * rewrites the application resources' configuration through setConfigLocales. getSavedLocaleTag
 * decides whether value remembers the chosen locale, and localeToTag and localeDisplayName map a
 * Locale back to a tag or a readable name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The meaning of value depends on kind: 4 holds a MmkvLogger, 3 an AsyncAwareHandler and 1 a
 * List. Each method casts value to the type it expects, so calling it on an instance of another
 * kind throws ClassCastException.
 */
public abstract class LocaleManager2 implements PrefHost, HandlerPoster2 {
    /**
     * Volatile, so a manager written by one thread is seen by other threads without locking.
     */
    public static volatile LocaleManager2 cachedManager;
    /**
     * Filled lazily by localeDisplayName and matched to localeNames by index, so both arrays must
     * have the same order and length.
     */
    public static String[] localeCodes;
    public static String[] localeNames;
    public final int kind;
    public Object value;

    public LocaleManager2(int kind) {
        this.kind = kind;
        // Only kind 4 gets a value here; every other kind starts with value null until a method or
        // constructor sets it.
        switch (kind) {
            case 4:
                value = new MmkvLogger(this);
                return;
            default:
                return;
        }
    }

    /**
     * When a locale is configured, the first entry of the platform's adjusted default list wins;
     * otherwise it returns the Locale that applyLocale stored, which is null when no tag was
     * saved.
     */
    public Locale getLocaleOrDefault() {
        BaseApplication app = BaseApplication.instance;
        if (ResourceUtils.isLocaleConfigured(ActivityProvider.getContext())) {
            return LocaleListCompat.wrap(LocaleList.getAdjustedDefault()).get(0);
        }
        return (Locale) this.value;
    }

    /**
     * Locking the logger makes the swap of disabled, the write and the restore one step for any
     * thread that locks the same logger. Without a throwable the result is writeLine's; with one
     * it is always true.
     */
    public boolean logMessageWithContext(Context context, String message, Throwable throwable, boolean detailed) {
        MmkvLogger log = (MmkvLogger) this.value;
        synchronized (log) {
            boolean written;
            if (throwable == null) {
                written = log.writeLine(context, message, 0L);
            } else {
                // Errors are always written, even while logging is disabled
                boolean disabled = log.disabled;
                log.disabled = false;
                log.writeLine(context, log.describeThrowable(message, throwable, detailed), 0L);
                // Restoring the earlier flag keeps later plain messages under the caller's
                // setting.
                log.disabled = disabled;
                written = true;
            }
            return written;
        }
    }

    @Override
    public AsyncAwareHandler getHandler() {
        return (AsyncAwareHandler) this.value;
    }

    @Override
    public boolean isEnabled() {
        List list = (List) this.value;
        // For example, an empty list or a single static AudienceInfo gives true, while two entries
        // give false.
        return list.isEmpty() || list.size() == 1 && ((AudienceInfo) list.get(0)).isStatic();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1: {
                // An empty list gives an empty string; a list of a and b gives "values=[a, b]".
                StringBuilder stringBuilder = new StringBuilder();
                List list = (List) this.value;
                if (!list.isEmpty()) {
                    stringBuilder.append("values=");
                    stringBuilder.append(Arrays.toString(list.toArray()));
                }
                return stringBuilder.toString();
            }
            default:
                return super.toString();
        }
    }

    public LocaleManager2(boolean async) {
        // Kind 3 holds a handler bound to the main looper, with async passed through.
        this.kind = 3;
        this.value = new AsyncAwareHandler(Looper.getMainLooper(), async);
    }

    // Puts the given locale first, followed by the remaining system locales
    public static void setConfigLocales(Configuration configuration, Locale locale) {
        ArrayList list = new ArrayList<>();
        list.add(locale);
        LocaleList localeList = LocaleList.getDefault();
        for (int i = 0; i < localeList.size(); i++) {
            Locale systemLocale = localeList.get(i);
            // Null entries and duplicates are skipped, so with system locales [en_US, fr_FR] and
            // locale fr_FR the result is [fr_FR, en_US].
            if (systemLocale != null && !list.contains(systemLocale)) {
                list.add(systemLocale);
            }
        }
        configuration.setLocales(new LocaleList((Locale[]) list.toArray(new Locale[0])));
    }

    /**
     * Used for kinds whose value is supplied by the caller, such as the list of kind 1.
     */
    public LocaleManager2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    // Network failures give an empty trace
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        // Walks the whole cause chain, so an UnknownHostException wrapped at any depth also gives
        // an empty string.
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Same flow as logMessageWithContext, but writes through logAndFlush; a call with a throwable
     * also reports true.
     */
    public boolean logMessage(BaseApplication baseApplication, String message, Throwable throwable, boolean detailed) {
        MmkvLogger log = (MmkvLogger) this.value;
        synchronized (log) {
            boolean written;
            if (throwable == null) {
                written = log.logAndFlush(baseApplication, message);
            } else {
                boolean disabled = log.disabled;
                log.disabled = false;
                log.logAndFlush(baseApplication, log.describeThrowable(message, throwable, detailed));
                log.disabled = disabled;
                written = true;
            }
            return written;
        }
    }

    /**
     * Writes the full log text followed by a line of 30 equals signs. It returns null when
     * getLogFile gives none or a write fails; a failed flush is ignored and the file is still
     * returned.
     */
    public File writeLogToFile(Context context) {
        MmkvLogger log = (MmkvLogger) this.value;
        synchronized (log) {
            File file = log.getLogFile(context, log.textFileName);
            if (file != null) {
                BufferedOutputStream stream = null;
                try {
                    stream = new BufferedOutputStream(new FileOutputStream(file), 2048);
                    stream.write(log.readAll(context).getBytes());
                    stream.write("==============================".getBytes());
                } catch (Throwable e) {
                    if (stream != null) {
                        AndroidUtils.closeQuietly(stream);
                    }
                    return null;
                }
                try {
                    stream.flush();
                } catch (Throwable e) {
                }
                AndroidUtils.closeQuietly(stream);
                return file;
            }
        }
        return null;
    }

    @Override
    public List getItems() {
        return (List) this.value;
    }

    /**
     * Only the keyframe kinds have an animation state; they override this.
     */
    @Override
    public BaseKeyframeAnimation getState() {
        throw new IllegalStateException("kind " + this.kind + " has no animation state");
    }

    /**
     * Tag must be non-null. The result is true only when a new configuration was applied; a
     * matching or unparsable tag gives false.
     */
    public boolean applyLocale(Context context, String tag) {
        if (tag.equals("zh")) {
            // Mapping "zh" to "zh_TW" makes both tags select the same locale, matching
            // localeTagsMatch.
            tag = "zh_TW";
        }
        Locale current = LocaleManager2.getLocale(context);
        String language;
        String country;
        // An empty tag means following the system, taken from the module resources' configuration.
        if (TextUtils.isEmpty(tag)) {
            Locale systemLocale = LocaleManager2.getCurrentLocale();
            language = systemLocale.getLanguage();
            country = systemLocale.getCountry();
        } else {
            Pair pair = LocaleManager2.splitLocaleTag(tag);
            language = (String) pair.first;
            country = (String) pair.second;
            // A malformed tag such as "e" or "eng" splits into an empty language and is rejected
            // here.
            if (TextUtils.isEmpty(language) || TextUtils.isEmpty(current.getLanguage())) {
                return false;
            }
        }
        // The context already uses the requested locale, for example current en_US against tag
        // "en_US", so nothing is applied and only value is updated.
        if (current.getLanguage().equals(language) && current.getCountry().equals(country)) {
            if (TextUtils.isEmpty(LocaleManager2.getSavedLocaleTag(context))) {
                this.value = null;
                return false;
            }
            this.value = current;
            return false;
        }
        Locale locale;
        if (TextUtils.isEmpty(country)) {
            locale = new Locale(language);
        } else {
            locale = new Locale(language, country);
        }
        // The copy keeps the context's own configuration unchanged until updateConfiguration
        // applies the new one.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        try {
            Locale.setDefault(locale);
        } catch (Throwable throwable) {
        }
        LocaleManager2.setConfigLocales(configuration, locale);
        // With no saved tag, value stays null, so getLocaleOrDefault gives null unless a locale is
        // configured.
        if (TextUtils.isEmpty(LocaleManager2.getSavedLocaleTag(context))) {
            this.value = null;
        } else {
            this.value = locale;
        }
        Context applicationContext = context.getApplicationContext();
        // Only the application context's resources are updated, and the method reports true even
        // when they are unavailable.
        if (applicationContext != null) {
            Resources resources = applicationContext.getResources();
            if (resources != null) {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return true;
    }

    public static Locale getCurrentLocale() {
        Locale locale = LocaleManager2.getLocaleFromConfiguration(ResourceUtils.getModuleResources().getConfiguration());
        return locale == null ? Locale.getDefault() : locale;
    }

    public static Locale getAppLocale() {
        BaseApplication app = BaseApplication.instance;
        return LocaleManager2.getLocale(ActivityProvider.getContext());
    }

    // "zh" and "zh_TW" count as the same locale
    public static boolean localeTagsMatch(String tag, String otherTag) {
        if (tag.equals(otherTag)) {
            return true;
        }
        // For example ("zh", "zh_TW") matches, while ("zh_TW", "zh_CN") does not.
        return (tag.equals("zh") || otherTag.equals("zh")) && (tag.equals("zh_TW") || otherTag.equals("zh_TW"));
    }

    // Splits "ll_CC" into language and country; a bare "ll" gives an empty country
    public static Pair splitLocaleTag(String tag) {
        int length = tag.length();
        // "en_US" gives ("en", "US"); the country is everything from index 3, so "zh_Hant_TW"
        // gives ("zh", "Hant_TW"). Lengths 0, 1, 3 and 4 give two empty strings.
        if (length >= 5) {
            return new Pair<>(tag.substring(0, 2), tag.substring(3));
        }
        if (length == 2) {
            return new Pair<>(tag, "");
        }
        return new Pair<>("", "");
    }

    /**
     * Two locale tags name the same locale; case does not matter, so "en-us" matches "en-US".
     */
    public static boolean localeMatches(String tag, String other) {
        return tag.equalsIgnoreCase(other);
    }

    public static String localeToTag(Locale locale) {
        // Gives the form splitLocaleTag reads, for example Locale("en", "US") gives "en_US" and
        // Locale("fr") gives "fr".
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (TextUtils.isEmpty(country)) {
            return language;
        }
        return ConcatHashUtils.concat3Plain(language, "_", country);
    }

    public static String getSavedLocaleTag(Context context) {
        try {
            // Mode 0 opens a private preferences file; a missing key or any failure gives the
            // empty string, which callers treat as no saved choice.
            return context.getSharedPreferences("MyLocalePicker", 0).getString("locale", "");
        } catch (Exception exception) {
            return "";
        }
    }

    public static Locale getLocale(Context context) {
        // Falls back to the JVM default when the configuration yields no locale at all.
        Locale locale = LocaleManager2.getLocaleFromConfiguration(context.getResources().getConfiguration());
        return locale == null ? Locale.getDefault() : locale;
    }

    public static String localeDisplayName(Locale locale) {
        // Both arrays are loaded once and then reused for every later call.
        if (localeCodes == null) {
            BaseApplication app = BaseApplication.instance;
            Context context = ActivityProvider.getContext();
            localeCodes = context.getResources().getStringArray(2130903055);
            localeNames = context.getResources().getStringArray(2130903056);
        }
        String name = null;
        if (localeCodes != null) {
            String tag = LocaleManager2.localeToTag(locale);
            // A tag with no entry in localeCodes falls through to the locale's own display name,
            // capitalized for that locale.
            for (int i = 0; i < localeCodes.length; i++) {
                if (localeCodes[i].equals(tag)) {
                    name = localeNames[i];
                    break;
                }
            }
        }
        if (name != null) {
            return name;
        }
        return MiscAppUtils.capitalizeFirst(locale.getDisplayName(locale), locale);
    }

    public static void openAppLocaleSettings(FragmentActivity fragmentActivity) {
        // Opens the system's per-app language screen for this package.
        Intent intent = new Intent("android.settings.APP_LOCALE_SETTINGS",
                Uri.parse("package:" + fragmentActivity.getPackageName()));
        try {
            fragmentActivity.startActivity(intent);
        } catch (Exception exception) {
            ConfirmDialogFragment2.show(fragmentActivity, null, fragmentActivity.getString(2131886267));
        }
    }

    public static Locale getLocaleFromConfiguration(Configuration configuration) {
        // An empty locale list yields null here, so the older single locale field is used instead.
        Locale locale = configuration.getLocales().get(0);
        if (locale != null) {
            return locale;
        }
        return configuration.locale;
    }
}
