package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import java.util.Locale;

/**
 * Click listener implementation for the LicWnd activity.
 * Depending on its mode it opens the About window or a web page.
 */
public final class LicWndClickListener implements View.OnClickListener {
    /**
     * Mode that opens the About window.
     */
    private static final int MODE_INFO_BUTTON = 0;
    
    /**
     * The type of click event mode.
     */
    public final int mode;

    // The LicWnd activity instance
    public final LicWnd activity;

    /**
     * Constructor for LicWndClickListener.
     * @param activity The parent LicWnd activity instance.
     * @param mode The mode indicating the type of click event.
     */
    public LicWndClickListener(LicWnd activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Opens the About window in the info mode, otherwise opens a web page whose
     * address may contain language and region placeholders.
     * Displays an error dialog if the page cannot be opened.
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        int i = this.mode;
        LicWnd wnd = this.activity;
        switch (i) {
        // Mode 0 opens the About window; every other mode opens the web page.
        case MODE_INFO_BUTTON:
            AboutWnd.startForResult(wnd, 9, -1);
            return;
        default:
            try {
                String url = wnd.getString(2131886493);
                // Placeholders are filled from the default locale in lower case; for en_US, %lang%
                // becomes en and %region% becomes us.
                if (url.contains("%lang%") || url.contains("%region%")) {
                    Locale locale = Locale.getDefault();
                    url = url.replace("%lang%", locale.getLanguage().toLowerCase()).replace("%region%", locale.getCountry().toLowerCase());
                }
                wnd.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                // Any failure, such as no app able to show the page, shows an error dialog instead
                // of crashing.
                DialogUtils.showMessage(wnd, null, wnd.getString(2131886267));
            }
            return;
        }
        
    }
}
