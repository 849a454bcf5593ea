/*
 * Creates a Play Core AppUpdateManager from the context that ActivityProvider.get returns. A
 * static helper shows an indefinite update snackbar at most once per AppUpdateViewModel instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class InAppUpdateHelper {
    public final AppUpdateManager updateManager;

    public InAppUpdateHelper() {
        BaseApplication app = BaseApplication.instance;
        this.updateManager = AppUpdateManagerFactory.create(ActivityProvider.get());
    }

    public static void showUpdateSnackbar(FragmentActivity fragmentActivity) {
        AppUpdateViewModel appUpdateViewModel = AppUpdateViewModel.getInstance(fragmentActivity);
        // The flag is checked and set before the snackbar is built, so later calls with an
        // activity that shares this view model return early.
        if (appUpdateViewModel.updateStarted) {
            return;
        }
        appUpdateViewModel.updateStarted = true;
        // A duration of -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays on screen until it is
        // dismissed.
        Snackbar snackbar = Snackbar.make(fragmentActivity.findViewById(android.R.id.content), fragmentActivity.getString(2131886213), -2);
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        // The action label is upper-cased with the app's locale, not the system default.
        String actionText = fragmentActivity.getString(2131886297).toUpperCase(LocaleManager2.getAppLocale());
        ActionClickListener4 actionListener = new ActionClickListener4(7, fragmentActivity);
        Button actionView = ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView();
        snackbar.setAction(actionText, actionListener);
        new SnackbarPauser(fragmentActivity, snackbar);
        Context context = snackbar.getContext();
        // The action text color comes from a theme attribute, falls back to a color resource, and
        // is then given alpha 0.7 before being applied to the action view.
        int color = ActivityProvider.applyAlpha(MaterialColors.getColor(context, 2130968886, context.getColor(2131099840)), 0.7f);
        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(color);
        snackbar.show();
    }
}
