/*
 * Handles a choice in the locale dialog. The dialog closes, the chosen name is saved in
 * SharedPreferences, and if LocaleManager2 reports the locale as applied, the provider is
 * refreshed and AppHostActivity is launched again.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

/**
 * Click listener for the in-app locale picker.
 */
public final class LocalePickerClickListener
implements DialogInterface.OnClickListener {

    public final LocaleManager2 localeManager;
    public final FragmentActivity activity;
    public final Locale[] locales;
    public final String[] localeNames;

    public LocalePickerClickListener(LocaleManager2 localeManager, FragmentActivity fragmentActivity, Locale[] locales, String[] strings) {
        this.localeManager = localeManager;
        this.activity = fragmentActivity;
        this.locales = locales;
        this.localeNames = strings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LocaleManager2 localeManager = this.localeManager;
        Context context = this.activity;
        // locales and localeNames are parallel arrays indexed by which, so which must be in range
        // for both or the lookup throws.
        Locale item = this.locales[which];
        String name = this.localeNames[which];
        // The name is stored before applyLocale runs, so it stays saved even when applying the
        // locale reports failure.
        SharedPreferences.Editor editor = context.getSharedPreferences("MyLocalePicker", 0).edit();
        editor.putString("locale", name);
        ObjectUtils.apply(editor);
        if (localeManager.applyLocale(context, name)) {
            BaseApplication app = BaseApplication.instance;
            BaseApplication2 provider = ActivityProvider.getInstance();
            provider.refresh();
            AppHostActivity.launch(context);
        }
    }
}
